/*
 * Shows one image file whose path arrives in the launching intent's "imageID" extra, under a
 * banner ad, with an interstitial ad loaded in onCreate. The back, share and delete buttons all
 * route to onClick, which either shares the file through a chooser, opens a confirm dialog whose
 * OK and No buttons get DeleteClickListener and DismissClickListener, or goes back. onCreate must
 * run first, because onClick and onBackPressed both use the interstitial it creates. That
 * interstitial is shown after a share or on leaving, and only if it has finished loading.
 * deleteFromMediaStore is a static helper that removes a file's media index row.
 */
package selviria.photoedtior.tattooeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class DisplayImage extends Activity implements View.OnClickListener {

	Context context;
	public static GridView gridView;
	ImageButton shareButton, backButton,deleteButton;
	InterstitialAd interstitialAd;

	String appName;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_icon:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			// The same "imageID" path that onCreate decoded is wrapped here as a file Uri for the
			// share target.
			String s = getIntent().getExtras().getString("imageID");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(s)));

			DisplayImage.this.startActivity(Intent.createChooser(share,
					"Share Image"));

			// An interstitial still loading is not shown for this share; the chooser has already
			// been started either way.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			break;
		case R.id.delete_icon:
			{
				// Both button listeners below are given this activity and this dialog.
				final Dialog dialog = new Dialog(this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				View vView = getLayoutInflater().inflate(
						R.layout.custom_dialog, null);
				
				TextView msg_text=(TextView)vView.findViewById(R.id.popup_text);
				msg_text.setText("Do you Want to delete?");
				
				dialog.setContentView(vView);
				dialog.show();
				vView.findViewById(R.id.btn_ok).setOnClickListener(
						new DeleteClickListener(this, dialog));
				vView.findViewById(R.id.btn_no).setOnClickListener(
						new DismissClickListener(this, dialog));
			}

			break;
			
		case R.id.back:
			onBackPressed();
			break;
		}

	}

	@SuppressLint("NewApi")
	public static void deleteFromMediaStore(ContentResolver resolver, File file) {
		// Every exception inside is caught and dropped, so the caller gets neither a result nor an
		// error back.
		try {

			String canonicalPath;
			// The row is matched first by the canonical path, falling back to the absolute path
			// when resolving it throws.
			try {
				canonicalPath = file.getCanonicalPath();
			} catch (IOException e) {
				canonicalPath = file.getAbsolutePath();
			}

			final Uri uri = MediaStore.Files.getContentUri("external");
			final int result = resolver.delete(uri,
					MediaStore.Files.FileColumns.DATA + "=?",
					new String[] { canonicalPath });

			// When no row matched and the absolute path differs, for example through a symlinked
			// directory or "..", a second delete by absolute path is tried; identical paths skip
			// the repeat query.
			if (result == 0) {
				final String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(canonicalPath)) {
					resolver.delete(
							uri,
							MediaStore.Files.FileColumns.DATA + "=?",
							new String[] { absolutePath });
				}
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.display_image);

		context = this;

		Intent actIntent = getIntent();

		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.tattoofull));

		// Begin loading your interstitial.
		AdRequest interstitialRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest1);

		BitmapFactory.Options options = new BitmapFactory.Options();

		// Default options decode the file at full size; if the path can't be decoded the bitmap is
		// null and the ImageView shows nothing.
		Bitmap bmp = BitmapFactory.decodeFile(actIntent.getExtras().getString(
				"imageID"), options);

		ImageView ivImage = (ImageView) findViewById(R.id.displayimage);
		ivImage.setImageBitmap(bmp);

		appName = this.getResources().getString(R.string.app_name);

		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		shareButton = (ImageButton) findViewById(R.id.share_icon);
		shareButton.setOnClickListener(this);

		deleteButton = (ImageButton) findViewById(R.id.delete_icon);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {

		/**
		 * Show Interstitial Ad
		 * */
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		
		finish();
	}
}
