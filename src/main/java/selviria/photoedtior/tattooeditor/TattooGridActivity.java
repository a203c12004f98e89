/*
 * Lists every file name in the tattoo assets folder in a grid, under a banner ad; item clicks and
 * the back button go to listeners constructed with this activity.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class TattooGridActivity extends Activity {
	String tattooNames[];

	GridView tattooGrid;
	ImageButton backButton;

	private void initViews() {
		tattooGrid = (GridView) findViewById(R.id.tattooGrid);
		backButton = (ImageButton) findViewById(R.id.btnBack);

		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Returns the entry names relative to the folder, not full asset paths.
	 */
	private String[] listAssets(String folderName) throws IOException {
		return getAssets().list(folderName);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_grid);

		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);
		initViews();

		try {
			// On an IOException the trace is only printed and tattooNames stays null.
			tattooNames = listAssets("tattoo");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The names are copied into a new ArrayList for the adapter.
		AssetGridAdapter tattooAdapter = new AssetGridAdapter(
				getApplicationContext(), new ArrayList<String>(
						Arrays.asList(tattooNames)));

		tattooGrid.setAdapter(tattooAdapter);
		tattooGrid.setOnItemClickListener(new GridItemClickListener(this));

	}
}
