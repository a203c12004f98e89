/*
 * Lets the user type tattoo text, pick a bundled font from a grid and choose a colour, showing the
 * result in a preview. On start it lists the "tattoofont" asset folder, resets colour and font
 * index in TattooState and applies the first font. Clicks go to TextClickListener, font picks to
 * FontItemClickListener and colour picks to ColorPickListener, which all write TattooState for the
 * editor to read.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import selviria.color.picker.ColorPickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class TattooTextActivity extends Activity {

	TextView previewText;

	EditText textInput;

	GridView fontGrid;

	String[] fontNames;

	Typeface typeface;

	ImageButton btnBack;
	ImageButton btnDone;
	ImageButton btnPreview;
	ImageButton btnColorPicker;
	/**
	 * Created when the activity object is built, but attached only in bindViews after the layout
	 * is set.
	 */
	private View.OnClickListener clickListener = new TextClickListener(this);

	private void bindViews() {
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnDone = (ImageButton) findViewById(R.id.btnDone);
		btnPreview = (ImageButton) findViewById(R.id.btnPreview);
		btnColorPicker = (ImageButton) findViewById(R.id.btnColorPicker);

		btnBack.setOnClickListener(clickListener);
		btnDone.setOnClickListener(clickListener);
		btnPreview.setOnClickListener(clickListener);
		btnColorPicker.setOnClickListener(clickListener);

		previewText = (TextView) findViewById(R.id.preview_text);
		textInput = (EditText) findViewById(R.id.editText1);
		fontGrid = (GridView) findViewById(R.id.tattooFontGrid);
	}

	/**
	 * Returns the file names in the given assets folder, for example "tattoofont" to font file
	 * names.
	 */
	private String[] listFontAssets(String fontPath) throws IOException {
		return getAssets().list(fontPath);
	}

	/**
	 * The dialog opens at white, while the starting text colour is black.
	 */
	final void showColorPicker() {
		ColorPickerDialog dialog = new ColorPickerDialog(this, Color.WHITE,
				new ColorPickListener(this));
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_text);

		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		// Resets the colour on every visit so an earlier session's colour does not carry over.
		TattooState.color = Color.BLACK;

		try {
			// If listing fails, fontNames stays null and the next lines that index it would throw.
			fontNames = listFontAssets("tattoofont");
		} catch (IOException e) {
			e.printStackTrace();
		}

		TattooState.fontIndex = 0;

		// The first listed font is the default, which matches fontIndex 0 and the check mark
		// FontAdapter draws.
		typeface = Typeface.createFromAsset(getAssets(), "tattoofont/"
				+ fontNames[0]);

		// Must run after setContentView and before previewText is used below.
		bindViews();

		previewText.setTypeface(typeface);

		// Seeds the shared text with the layout's default preview text, so Done with an empty
		// input still has text.
		TattooState.text = previewText.getText().toString();
		TattooState.fontName = fontNames[0];

		// Copies the font names into a new list for the adapter, whose order matches fontNames for
		// FontItemClickListener.
		FontAdapter fontAdapter = new FontAdapter(getApplicationContext(),
				new ArrayList<String>(Arrays.asList(fontNames)));

		fontGrid.setAdapter(fontAdapter);
		fontGrid.setOnItemClickListener(new FontItemClickListener(this,
				fontAdapter));
	}
}
