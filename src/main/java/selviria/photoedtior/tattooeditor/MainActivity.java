/*
 * Home screen that gets a photo from the gallery or the camera, sends it through CropImage, and
 * opens TattooEdiitorActivity with the cropped result; it also shows a banner slider of promoted
 * packages and links to store pages. Requests go out from openGallery with code 98, openCamera
 * with 99 and the crop step with cropRequestCode, and onActivityResult dispatches on those codes.
 * A gallery pick is resolved to a file path and copied to a temp file, a camera shot is read from
 * cameraOutputFile, and a finished crop is decoded into the static selectedBitmap. A bright-screen
 * wake lock is held from onCreate and onResume until onPause.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import selviria.tattoeditor.crop.image.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity implements
		ViewPagerEx.OnPageChangeListener,
		BaseSliderView.OnSliderClickListener {

	RippleView galleryButton, cameraButton, rateButton, tattooGalleryButton,
			moreButton, linkButton;

	/**
	 * Static, so this image state is reached through the class; selectedBitmap is set after a crop
	 * and, for an unrotated camera shot, also before cropping.
	 */
	static Bitmap selectedBitmap;
	static int imageRotation;
	static boolean isPortrait;

	int screenWidth, screenHeight;

	PowerManager.WakeLock wakeLock;

	private SliderLayout slider;

	/**
	 * Chosen in onCreate; the camera writes its shot here and the 99 branch of onActivityResult
	 * reads it back.
	 */
	File cameraOutputFile;
	/**
	 * Checked in onActivityResult after the 98 and 99 branches.
	 */
	private int cropRequestCode = 786;

	/**
	 * Copy of the gallery pick that is handed to CropImage; deleted in onDestroy.
	 */
	File tempFile;

	/**
	 * One MainClickListener, given this activity, is attached to all six buttons in initButtons.
	 */
	private View.OnClickListener clickListener = new MainClickListener(this);

	public static int getExifRotation(String path) {
		// A missing tag reads as 1; that value, the flip values and any read error all give 0. For
		// example, ORIENTATION_ROTATE_270 returns 270.
		int degree = 0;
		try {
			File jpegFile = new File(path);
			ExifInterface exif = new ExifInterface(jpegFile.getAbsolutePath());

			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return degree;
	}

	private void initButtons() {
		galleryButton = (RippleView) findViewById(R.id.GalleryBtn);
		cameraButton = (RippleView) findViewById(R.id.CameraBtn);
		rateButton = (RippleView) findViewById(R.id.RateBtn);
		tattooGalleryButton = (RippleView) findViewById(R.id.TattooGalBtn);
		moreButton = (RippleView) findViewById(R.id.MoreBtn);
		linkButton = (RippleView) findViewById(R.id.LinkBtn);

		galleryButton.setOnClickListener(clickListener);
		cameraButton.setOnClickListener(clickListener);
		rateButton.setOnClickListener(clickListener);
		tattooGalleryButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		linkButton.setOnClickListener(clickListener);
	}

	public static boolean isAppInstalled(Context context, String uri) {
		// The uri parameter holds a package name. On Lollipop and newer, installed means a launch
		// intent exists and at least one activity resolves it, so a package without a launcher
		// activity reports false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			PackageManager pm = context.getPackageManager();
			boolean app_installed = false;
			Intent intent = pm.getLaunchIntentForPackage(uri);
			if (intent != null) {
				List<ResolveInfo> list = pm.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
				app_installed = list.size() > 0;
			}
			return app_installed;
		} else {
			// Older versions count the package as installed when getPackageInfo finds it, and any
			// exception means false.
			PackageManager pm = context.getPackageManager();
			try {
				pm.getPackageInfo(uri, PackageManager.GET_META_DATA);
				return true;
			} catch (Exception e) {
				return false;
			}
		}

	}

	final void openGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The result arrives in onActivityResult under code 98, where data carries the picked
		// content Uri.
		startActivityForResult(intent, 98);

	}

	final void openPlayStore(String packageName) {
		try {
			// The market scheme is tried first; if no activity handles it, the web store page
			// opens instead, and if that also throws, the outer catch shows a toast.
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ packageName)));
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Please Install Google Play Store", Toast.LENGTH_LONG)
					.show();
		}

	}

	private Bitmap decodeScaledBitmap(String file) {
		// The first pass reads only the bounds, and then the file is decoded at a power-of-two
		// inSampleSize. For example, 8000x6000 against 1080x1876 halves to 3000 and 4000, both
		// over the limits, so scale becomes 2; then 1500 is not above 1876, so the result is
		// 4000x3000.
		int scale = 1;
		BitmapFactory.Options optionsForScale = new BitmapFactory.Options();
		optionsForScale.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, optionsForScale);

		int REQUIRED_WIDTH = screenWidth;
		int REQUIRED_HIGHT = screenHeight;

		int originalHeight = optionsForScale.outHeight;
		int originalWidth = optionsForScale.outWidth;

		// Square images count as portrait, and this static flag is updated as a side effect of
		// every call.
		if (originalHeight < originalWidth) {
			isPortrait = false;
		} else {
			isPortrait = true;
		}

		// The loop needs both halves over their limits, so an image that is large on one side
		// only, like 4000x1000 against 1080x1876, stays at scale 1 and loads at full size.
		if (originalHeight > REQUIRED_HIGHT || originalWidth > REQUIRED_WIDTH) {
			// Decides the scale that is to be taken
			final int half_height = originalHeight / 2;
			final int half_width = originalWidth / 2;

			while ((half_height / scale) > REQUIRED_HIGHT
					&& (half_width / scale) > REQUIRED_WIDTH) {
				scale *= 2;
			}
		}
		optionsForScale = new BitmapFactory.Options();
		optionsForScale.inSampleSize = scale;
		return BitmapFactory.decodeFile(file, optionsForScale);
	}

	final void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The camera writes the full photo to this file instead of returning it, which is why the
		// 99 branch doesn't read data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraOutputFile));
		startActivityForResult(intent, 99);
	}

	final void openTattooGallery() {
		Intent intent = new Intent(getApplicationContext(),
				TattooGalleryActivity.class);
		startActivity(intent);
		// Zero animations make the switch instant.
		overridePendingTransition(0, 0);
	}

	/**
	 * Follows the same pattern as openPlayStore, but both attempts open the same web page; the
	 * retry goes without the flags.
	 */
	final void openDeveloperPage() {

		try {
			Uri devPgURI = Uri
					.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
			Intent intent = new Intent(Intent.ACTION_VIEW, devPgURI);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException exp) {
				startActivity(new Intent(Intent.ACTION_VIEW, devPgURI));
			}
		} catch (Exception exp) {
			Toast.makeText(getApplicationContext(),
					"Please Install Google Play Store", Toast.LENGTH_LONG)
					.show();
		}

	}

	final void shareApp() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				getResources().getString(R.string.app_name));

		String msg1 = getResources().getString(R.string.sharemsg);
		// The text is the sharemsg string followed by this app's store listing URL, built from its
		// own package name.
		sendIntent.putExtra(
				Intent.EXTRA_TEXT,
				msg1
						+ "https://play.google.com/store/apps/details?id="
						+ getApplicationContext().getPackageName() + " \n\n");

		startActivity(Intent.createChooser(sendIntent, "Choose one"));

	}

	/**
	 * Returns the DATA column of the first row, or null when the query has no rows; the gallery
	 * branch stops when it gets null.
	 */
	public String getRealPathFromUri(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, // Which
																		// columns
																		// to
																		// return
				null, // WHERE clause; which rows to return (all rows)
				null, // WHERE clause selection arguments (none)
				null); // Order-by clause (ascending by name)

		String path = null;
		if (cursor.moveToFirst()) {
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(columnIndex);

		}
		cursor.close();
		return path;
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Descriptions come from the slide map keys built in onCreate. The four promoted names map
		// to promotedPackages indexes 0 to 3, and every other key, including each spaced "Tattoo
		// Editor" variant, opens this app's own listing.
		if (slider.getDescription().equals("Selviria Keyboard")) {
			openPlayStore(TattooState.promotedPackages[0]);
		} else if (slider.getDescription().equals("Photo Blender")) {
			openPlayStore(TattooState.promotedPackages[1]);
		} else if (slider.getDescription().equals("Profile Maker")) {
			openPlayStore(TattooState.promotedPackages[2]);
		} else if (slider.getDescription().equals("Computer Terms")) {
			openPlayStore(TattooState.promotedPackages[3]);
		} else {
			openPlayStore(this.getPackageName());
		}
	}

	/**
	 * Copies the whole file through channels; the streams are closed even when it fails.
	 */
	public void copyFile(File src, File dst) throws IOException {
		// The input opens outside the try, so a missing source throws with nothing open; if the
		// destination can't be opened, outStream stays null and only the input is closed.
		FileInputStream inStream = new FileInputStream(src);
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(dst);
			FileChannel inChannel = inStream.getChannel();
			FileChannel outChannel = outStream.getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			inStream.close();
			if (outStream != null) {
				outStream.close();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Gallery branch: data must be present because it carries the picked Uri.
		if (data != null && resultCode == RESULT_OK
				&& requestCode == 98) {

			String path = getRealPathFromUri(data.getData());
			if (path == null) {
				return;
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			BitmapFactory.decodeFile(path, options);

			int degree = getExifRotation(path);

			MainActivity.imageRotation = degree;

			Log.d("size", "ori1: " + degree);

			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/temp");

			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The pick is copied into one fixed temp file, so each pick replaces the last copy,
			// and CropImage receives the copy's path rather than the picked file's.
			tempFile = new File(Environment.getExternalStorageDirectory()
					+ "/temp/photo987654.jpg");
			File fileFrom = new File(path);
			try {

				if (!tempFile.exists()) {
					tempFile.createNewFile();
				}
				copyFile(fileFrom, tempFile);
			} catch (IOException e) {
				// A failed copy returns before super is called.
				e.printStackTrace();
				return;
			}

			Intent intent = new Intent(getApplicationContext(),
					CropImage.class);
			intent.putExtra("image-path", tempFile.getAbsolutePath());
			intent.putExtra("aspectX", 3);
			// Both extras are 3, a 1:1 ratio.
			intent.putExtra("aspectY", 3);
			startActivityForResult(intent, cropRequestCode);

		} else if (resultCode == RESULT_OK && requestCode == 99) {

			// The camera branch does not read data, since the photo is in cameraOutputFile.
			try {
				int degree = getExifRotation(cameraOutputFile
						.getAbsolutePath());

				Log.d("size", "ori_cam: " + degree);

				// Both paths start CropImage with the same extras. An unrotated shot (0 degrees)
				// is first decoded into selectedBitmap, scaled to the screen. A rotated shot
				// returns early and so skips the zero transition and the call to super.
				if (degree > 0) {
					Intent intent = new Intent(getApplicationContext(),
							CropImage.class);
					intent.putExtra("image-path",
							cameraOutputFile.getAbsolutePath());
					intent.putExtra("aspectX", 3);
					intent.putExtra("aspectY", 3);
					startActivityForResult(intent, cropRequestCode);
					return;
				} else {

					selectedBitmap = decodeScaledBitmap(cameraOutputFile
							.getAbsolutePath());

					Intent intent = new Intent(getApplicationContext(),
							CropImage.class);
					intent.putExtra("image-path",
							cameraOutputFile.getAbsolutePath());
					intent.putExtra("aspectX", 3);
					intent.putExtra("aspectY", 3);
					startActivityForResult(intent, cropRequestCode);
				}
			} catch (Exception exp) {

			}

			overridePendingTransition(0, 0);

		} else if (resultCode == RESULT_OK
				&& requestCode == cropRequestCode) {
			// The cropped file's path comes back in the "image-path" extra; without it nothing
			// more happens.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// The decode is copied to RGB_565, two bytes per pixel, and is immutable because the
			// second argument is false.
			selectedBitmap = BitmapFactory.decodeFile(path).copy(
					Bitmap.Config.RGB_565, false);

			Intent intent = new Intent(getApplicationContext(),
					TattooEdiitorActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
		// Reached by every branch that doesn't return early, and when no request code matches.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// keeps the screen on and bright
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "lock");
		// Not counted, so the one release in onPause frees both this acquire and onResume's.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();

		ImageView privacyButton = (ImageView) findViewById(R.id.imageView7);
		privacyButton.setOnClickListener(new PrivacyPolicyClickListener(this));

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// These two values are the decode limits that decodeScaledBitmap uses.
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels - 44;

		// When external storage is mounted, the camera writes to its root; otherwise it writes to
		// the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cameraOutputFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			cameraOutputFile = new File(getFilesDir(), "temp_photo.jpg");
		}

		// ad
		// Slide Banner
		slider = (SliderLayout) findViewById(R.id.slider);

		// Keys are slide descriptions and values are drawable ids, and a repeated key replaces the
		// earlier drawable. Names meant to coexist differ only by trailing spaces. For example,
		// when the first promoted package is installed, "Tattoo Editor" gets adv1 and then
		// tattoad1 below, which leaves one slide.
		HashMap<String, Integer> file_maps = new HashMap<String, Integer>();

		boolean availability = ConnectivityChecker.getInstance(
				getApplicationContext()).isConnected(getApplicationContext());
		if (availability == true) {

			/* Keyboard App Banner */
			if (!isAppInstalled(getApplicationContext(),
					TattooState.promotedPackages[0])) {
				file_maps.put("Selviria Keyboard", R.drawable.ad1);
			} else {
				file_maps.put("Tattoo Editor", R.drawable.adv1);
			}
			/* Photo Blender App Banner */
			if (!isAppInstalled(getApplicationContext(), TattooState.promotedPackages[1])) {
				file_maps.put("Photo Blender", R.drawable.ad2);
			} else {
				file_maps.put("Tattoo Editor ", R.drawable.adv2);
			}
			/* Profile Maker App Banner */
			if (!isAppInstalled(getApplicationContext(), TattooState.promotedPackages[2])) {
				file_maps.put("Profile Maker", R.drawable.ad3);
			} else {
				file_maps.put("Tattoo Editor  ", R.drawable.adv3);
			}
			/* Computer Terms App Banner */
			if (!isAppInstalled(getApplicationContext(), TattooState.promotedPackages[3])) {
				file_maps.put("Computer Terms", R.drawable.ad4);
			} else {
				file_maps.put("Tattoo Editor  ", R.drawable.adv4);
			}
			file_maps.put("Tattoo Editor", R.drawable.tattoad1);

		} else {
			file_maps.put("Tattoo Editor ", R.drawable.adv1);
			file_maps.put("Tattoo Editor  ", R.drawable.adv2);
			file_maps.put("Tattoo Editor   ", R.drawable.adv3);
			file_maps.put("Tattoo Editor    ", R.drawable.adv4);
			file_maps.put("Tattoo Editor     ", R.drawable.tattoad1);
		}

		// HashMap iteration order is unspecified, so the slides don't follow the order of the puts
		// above.
		for (String name : file_maps.keySet()) {
			TextSliderView textSliderView = new TextSliderView(this);

			textSliderView.description(name).image(file_maps.get(name).intValue())
					.setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);

			// Each slide carries its own description under "extra" in a fresh bundle.
			textSliderView.bundle(new Bundle());
			textSliderView.getBundle().putString("extra", name);

			slider.addSlider(textSliderView);
		}

		slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
		slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		slider.setCustomAnimation(new DescriptionAnimation());
		slider.setDuration(4000);

		slider.setPresetTransformer(SliderLayout.Transformer.ZoomOut.toString());

		slider.addOnPageChangeListener(this);

		initButtons();

	}

	@Override
	protected void onDestroy() {
		// Only the gallery copy is deleted; the camera file stays.
		if (tempFile != null && tempFile.exists()) {
			tempFile.delete();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (wakeLock != null) {
			wakeLock.release();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The lock is reacquired on each return to the foreground, so the screen is kept bright
		// while this activity is resumed.
		if (wakeLock != null) {
			wakeLock.acquire();
		}
		super.onResume();
	}
}
