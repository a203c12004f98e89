/*
 * Shows the files in the app's folder on external storage as a grid of thumbnails loaded through
 * Universal Image Loader, with an empty-text view when the folder holds nothing. onCreate loads a
 * banner and an interstitial, sets up the loader and display options, fills the adapter from
 * loadImagePaths and publishes the grid through the static DisplayImage.gridView, which onDestroy
 * clears again. Back shows a loaded interstitial and then finishes.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class TattooGalleryActivity extends Activity {
	TextView emptyText;
	String folderName;
	File[] files;
	/**
	 * Untyped list of absolute paths; each loadImagePaths call clears and refills it, and the same
	 * list is handed to the adapter.
	 */
	ArrayList imagePaths = new ArrayList();
	DisplayImageOptions displayOptions;
	ImageButton backButton;
	InterstitialAd interstitialAd;

	/**
	 * Initialises the shared ImageLoader singleton with thread priority 3, one cached size per
	 * image in memory, MD5-named disk cache files and LIFO task order, so the most recently
	 * requested thumbnails load first.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Appends every entry in the folder, non-image files included, to imagePaths. An empty or
	 * missing folder shows emptyText.
	 */
	public ArrayList loadImagePaths() {
		imagePaths.clear();
		File file = new File(Environment.getExternalStorageDirectory(), folderName);
		if (file.isDirectory()) {
			files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				imagePaths.add(files[i].getAbsolutePath());
			}
		}

		if (imagePaths.size() >= 1) {
			emptyText.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.VISIBLE);
		}
		return imagePaths;
	}

	@Override
	public void onBackPressed() {
		if(interstitialAd.isLoaded())
		{
			interstitialAd.show();

		}
		// finish runs whether or not an ad was shown.
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_gallery);

		folderName = getResources().getString( R.string.app_name);
		AdRequest adWRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adWRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.tattoofull));
		AdRequest adRequestint = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestint);

		initImageLoader(getApplicationContext());
		emptyText = (TextView) findViewById(R.id.textView2);
		emptyText.setVisibility(View.GONE);

		// Thumbnails are cached both in memory and on disk and decoded as RGB_565.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(0)
				.showImageForEmptyUri(-16711936)
				.showImageOnFail(-16777216)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		GridView imageGrid = (GridView) findViewById(R.id.gridView1);
		// loadImagePaths sets emptyText's visibility, so emptyText must be looked up before this
		// line.
		imageGrid.setAdapter(new ImageGridAdapter(this, loadImagePaths()));

		DisplayImage.gridView = imageGrid;

		imageGrid.setOnItemClickListener(new GalleryItemClickListener(this));
		backButton = (ImageButton) findViewById(R.id.back_main);
		backButton.setOnClickListener(new GalleryBackListener(this));
	}

	@Override
	protected void onDestroy() {
		// Lets go of this screen's grid unless a newer gallery has already replaced it.
		if (DisplayImage.gridView == findViewById(R.id.gridView1)) {
			DisplayImage.gridView = null;
		}
		super.onDestroy();
	}
}
