/*
 * Runs the tattoo editing screen: a base photo sits in imageView, and tattoo image layers and text
 * stickers are stacked as children of editorLayout, with their bookkeeping kept in the static
 * TattooState lists and counters. onCreate resets that shared state, measures the screen, takes a
 * wake lock, wires the buttons and shows MainActivity.selectedBitmap as the base. onActivityResult
 * takes each returning screen: a gallery pick or camera shot is sent to CropImage, a crop result
 * replaces the base image, and a tattoo or text result appends a new layer with alpha 255.
 * saveImage and shareImage flatten editorLayout through its drawing cache into a JPEG.
 * toggleSlider maps the selected layer's id back to its alpha index for the opacity SeekBar.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import selviria.tattoo.view.TattooImageView;
import selviria.tattoo.view.TattooTextView;
import selviria.tattoeditor.crop.image.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Random;

public class TattooEdiitorActivity extends Activity {
	FrameLayout editorLayout;

	SeekBar opacitySeekBar;
	LinearLayout sliderLayout;

	/**
	 * Set to true only after saveImage writes its file. onBackPressed then leaves at once; while
	 * it is false, it asks for confirmation instead.
	 */
	boolean saved = false;

	/**
	 * Display size taken in onCreate, with 44 pixels subtracted from the height.
	 * decodeSampledBitmap uses these values as the bound for downsampling.
	 */
	int screenWidth;
	int screenHeight;

	/**
	 * Public static reference set to the newest editor in onCreate; nothing in this class clears
	 * it.
	 */
	public static TattooEdiitorActivity instance;

	/**
	 * EXIF rotation in degrees (0, 90, 180 or 270) of the most recent gallery pick, set in
	 * onActivityResult.
	 */
	static int imageOrientation;

	InterstitialAd interstitialAd;

	/**
	 * Latest flattened copy of editorLayout. saveImage and shareImage each recycle the previous
	 * copy before they build a new one.
	 */
	Bitmap drawingBitmap;

	/**
	 * One listener instance is attached to all six toolbar buttons in initViews and is constructed
	 * with this activity.
	 */
	private View.OnClickListener clickListener = new EditorClickListener(this);

	RippleView backButton, tattooButton, transButton, saveButton, shareButton, pickImageButton;
	/**
	 * Folder name on external storage, read from app_name; saveImage writes there and the gallery
	 * screen reads the same folder.
	 */
	String folderName;

	ImageView imageView;

	Animation menuAnimation;
	/**
	 * cameraFile is the fixed temp_photo.jpg path chosen in onCreate; pickedImageFile is the temp
	 * copy of a gallery pick whose path is handed to CropImage.
	 */
	File cameraFile, pickedImageFile;

	SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);


	Bitmap currentBitmap;


	PowerManager.WakeLock wakeLock;
	/**
	 * On-screen position of the tattoo button, refreshed on each window focus change.
	 * showTattooPopup reads its x and y, so it must be set before the popup opens.
	 */
	Point anchorPoint;
	/**
	 * Current base photo after cropping, held as an immutable RGB_565 copy.
	 */
	Bitmap croppedBitmap;
	Uri imageUri;

	/**
	 * Multiplies dp by the display density and adds 0.5, so a later int cast rounds to the nearest
	 * pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which casts to 5.
	 */
	public static float getPxFromDp(Resources r,float dp) {
		float DENSITY = r.getDisplayMetrics().density;
		return (dp * DENSITY + 0.5f);
	}


	/**
	 * Reads the EXIF orientation tag and maps only the three rotate values to 90, 180 or 270
	 * degrees. Every other value, including flips and a missing tag (which defaults to 1), gives
	 * 0. An unreadable file also gives 0; its IOException is only printed.
	 */
	public static int getImageRotation(String imagePath) {
		int rotation = 0;
		try {
			File imageFile = new File(imagePath);
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}

	/**
	 * Inserts a MediaStore row that points at the file's absolute path with a JPEG MIME type. Any
	 * exception is swallowed, so the caller gets no signal of a failed insert.
	 */
	private void addToMediaStore(File f) {
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			ContentResolver cr = getContentResolver();
			cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception ex) {}
	}

	/**
	 * Written by decodeSampledBitmap: true when height is at least width, so a square image counts
	 * as portrait.
	 */
	static boolean isPortrait;
	/**
	 * Decodes in two passes: a bounds-only pass to read the size, then a real decode with a
	 * power-of-two inSampleSize. The factor doubles while both half-dimensions divided by it still
	 * exceed the screen, so the result stays at least about screen size. Example: a 3000-wide,
	 * 4000-high image on a 1080x1800 screen has halves 1500 and 2000; at factor 1, 2000 > 1800 and
	 * 1500 > 1080, so the factor becomes 2. At factor 2, 1000 > 1800 fails, so decoding gives
	 * 1500x2000.
	 */
	private Bitmap decodeSampledBitmap(String imgDir) {
		int inSampleSize = 1;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgDir, options);

		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;
		if (imageHeight < imageWidth) {
			isPortrait = false;
		} else {
			isPortrait = true;
		}
		if (imageHeight > screenHeight || imageWidth > screenWidth) {
			final int halfHeight = imageHeight / 2;
			final int halfWidth = imageWidth / 2;

			while ((halfHeight / inSampleSize) > screenHeight && (halfWidth / inSampleSize) > screenWidth) {
				inSampleSize *= 2;
			}
		}

		// A new Options object is needed so that inJustDecodeBounds from the first pass is off and
		// real pixels are decoded.
		options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeFile(imgDir, options);
	}
	/**
	 * Opens a focusable popup offering text or image tattoos, placed at the tattoo button's x and
	 * 100 dp above its top edge. Each choice's listener receives this activity and the popup
	 * window.
	 */
	@SuppressWarnings("deprecation")
	private void showTattooPopup() {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.popup_layout, null);
		PopupWindow popupWindow = new PopupWindow(TattooEdiitorActivity.this);
		popupWindow.setContentView(popupView);

		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.showAtLocation(tattooButton, Gravity.NO_GRAVITY, anchorPoint.x, (int) (anchorPoint.y - getPxFromDp(getResources(),100)));
		RippleView text = (RippleView) popupView.findViewById(R.id.text_tattoo);
		RippleView image = (RippleView) popupView.findViewById(R.id.image_tattoo);

		text.setOnClickListener(new TextToolClickListener(TattooEdiitorActivity.this, popupWindow));
		image.setOnClickListener(new GridToolClickListener(TattooEdiitorActivity.this, popupWindow));
	}

	/**
	 * Looks up the views and attaches their listeners. The SeekBar range 0 to 255 matches the
	 * alpha values stored in TattooState, and it starts at 255.
	 */
	private void initViews() {
		imageView 		= (ImageView) findViewById(R.id.imageView1);

		backButton 		= (RippleView) findViewById(R.id.btnBack);
		backButton.setOnClickListener(clickListener);

		tattooButton 	= (RippleView) findViewById(R.id.btnTattoo);
		tattooButton.setOnClickListener(clickListener);

		transButton   	= (RippleView) findViewById(R.id.btnTrans);
		transButton.setOnClickListener(clickListener);

		saveButton 		= (RippleView) findViewById(R.id.btnSave);
		saveButton.setOnClickListener(clickListener);

		shareButton   	= (RippleView) findViewById(R.id.btnShare);
		shareButton.setOnClickListener(clickListener);

		pickImageButton = (RippleView) findViewById(R.id.BtnPickImage);
		pickImageButton.setOnClickListener(clickListener);

		opacitySeekBar 	= (SeekBar) findViewById(R.id.slider_view_seek_bar);
		opacitySeekBar.setOnSeekBarChangeListener(seekListener);
		opacitySeekBar.setMax(255);
		opacitySeekBar.setProgress(255);

		sliderLayout = (LinearLayout) findViewById(R.id.sliderview);
	}

	/**
	 * Opens or closes the opacity slider with a 200 ms animation, after loading the selected
	 * layer's stored alpha into the SeekBar. It requires a layer in TattooState and more than one
	 * child in editorLayout. A selected image is checked before a selected sticker; if neither is
	 * selected, a toast asks for a selection.
	 */
	final void toggleSlider()
	{
		if ((TattooState.images.size() > 0 && editorLayout.getChildCount() > 1)
				|| (TattooState.stickers.size() > 0 && editorLayout.getChildCount() > 1)) {
			if (TattooState.selectedImage != 0){
				// Image ids start at 1 while list indexes start at 0, so image id 3 reads
				// imageAlphas index 2.
				int position = TattooState.selectedImage - 1;

				opacitySeekBar.setProgress(TattooState.imageAlphas.get(position));
				if (sliderLayout.getVisibility() == View.GONE) {
					sliderLayout.setVisibility(View.VISIBLE);
					menuAnimation = AnimationUtils.loadAnimation(this, R.anim.open_menu);
					menuAnimation.setDuration(200);
					sliderLayout.startAnimation(menuAnimation);
				} else {
					sliderLayout.setVisibility(View.GONE);
					menuAnimation = AnimationUtils.loadAnimation(this, R.anim.close_menu);
					menuAnimation.setDuration(200);
					sliderLayout.startAnimation(menuAnimation);
				}
			} else {
				// 110 is the no-sticker value that clearSelection and onCreate set.
				if (TattooState.selectedSticker != 110) {

					// text tattoo ids are counted on from 110
					int position = TattooState.selectedSticker - 1 - 110;
					// For example, the first sticker gets id 111, which gives index 111 - 1 - 110
					// = 0.
					opacitySeekBar.setProgress(TattooState.stickerAlphas.get(position));
					if (sliderLayout.getVisibility() == View.GONE) {
						sliderLayout.setVisibility(View.VISIBLE);
						menuAnimation = AnimationUtils.loadAnimation(this, R.anim.open_menu);
						menuAnimation.setDuration(200);
						sliderLayout.startAnimation(menuAnimation);
					} else {
						sliderLayout.setVisibility(View.GONE);
						menuAnimation = AnimationUtils.loadAnimation(this, R.anim.close_menu);
						menuAnimation.setDuration(200);
						sliderLayout.startAnimation(menuAnimation);
					}
				} else {
					Toast.makeText(getApplicationContext(),"Please Select Tattoo!",Toast.LENGTH_LONG).show();
				}
			}
		} else {
			Toast.makeText(getApplicationContext(),"Please Select Tattoo from Tattoo List!",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Resets both selections to the none values that toggleSlider tests for (0 for images, 110 for
	 * stickers) and hides the slider without animation.
	 */
	final void clearSelection(){
		deselectAll();
		TattooState.selectedImage = 0;
		TattooState.selectedSticker = 110;
		hideSlider();
	}




	final void showTattooMenu()
	{
		showTattooPopup();
	}





	/**
	 * Shows a full-screen translucent dialog with gallery and camera buttons that slide in from
	 * opposite sides. Each option's listener receives this activity and the dialog.
	 */
	final void showImageSourceDialog() {

		final Dialog d = new Dialog(TattooEdiitorActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.select_img_dialog_bg, null);

		Animation animation_left = AnimationUtils.loadAnimation(TattooEdiitorActivity.this, R.anim.left_anim);
		Animation animation_right = AnimationUtils.loadAnimation(TattooEdiitorActivity.this, R.anim.right_anim);

		ImageButton fromGallery = (ImageButton) v.findViewById(R.id.PopGallery);
		ImageButton fromCamera = (ImageButton) v.findViewById(R.id.PopCamera);
		fromGallery.setOnClickListener(new GalleryOptionListener(TattooEdiitorActivity.this, d));
		fromCamera.setOnClickListener(new CameraOptionListener(TattooEdiitorActivity.this, d));
		fromGallery.setAnimation(animation_right);
		fromCamera.setAnimation(animation_left);
		d.setContentView(v);
		d.show();
	}


	/**
	 * Deselects every layer held in both TattooState lists.
	 */
	public void deselectAll() {
		for (TattooImageView image : TattooState.images) {
			image.deselect();
		}
		for (TattooTextView sticker : TattooState.stickers) {
			sticker.deselect();
		}
	}
	

	/**
	 * Flattens editorLayout through its drawing cache into a JPEG under a folder named after
	 * app_name, using a random name from 0 to 9999. A name already taken is drawn again, so no
	 * earlier image is overwritten. Any failure is only logged, and saved stays false.
	 */
	final void saveImage()
	{

		String path = Environment.getExternalStorageDirectory().toString();
		File file = new File(path + "/" + folderName);
		file.mkdirs();
		Random random = new Random();
		int imageNumber = random.nextInt(10000);
		String fileName = "Image-"+ imageNumber+".jpg";
		File fileWithinMyDir = new File(file,fileName);
		while (fileWithinMyDir.exists()) {
			fileName = "Image-" + random.nextInt(10000) + ".jpg";
			fileWithinMyDir = new File(file, fileName);
		}
		try {
			if (drawingBitmap != null) {
				drawingBitmap.recycle();
				drawingBitmap = null;
			}
			editorLayout.setDrawingCacheEnabled(true);
			editorLayout.refreshDrawableState();
			editorLayout.buildDrawingCache();
			// The next line replaces this bitmap with a copy of the drawing cache, so the saved
			// image uses the cache's content.
			drawingBitmap = Bitmap.createBitmap(editorLayout.getWidth(), editorLayout.getHeight(), Bitmap.Config.RGB_565);
			// Copies the cache so the bitmap stays usable after caching is turned off below.
			drawingBitmap = Bitmap.createBitmap(editorLayout.getDrawingCache());


			FileOutputStream out = new FileOutputStream(fileWithinMyDir);
			drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			Toast.makeText(getApplicationContext(),"Your Image:"+fileName+" is stored in "+folderName+" Folder in sd card",Toast.LENGTH_LONG).show();
			out.flush();
			out.close();
			editorLayout.setDrawingCacheEnabled(false);
			saved = true;
			addToMediaStore(fileWithinMyDir);


			// Shows the interstitial only if one has finished loading; no new ad is requested
			// here, unlike after a layer is added.
			if(interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sends a media-mounted broadcast with the folder's file Uri; any exception is ignored.
		try {
			this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/" + folderName)));
		} catch (Exception e) { }

	}
	

	/**
	 * Flattens editorLayout the same way saveImage does, but writes the JPEG into a new MediaStore
	 * entry instead of a named file, then opens a chooser with that entry's Uri. A write failure
	 * is only printed, the chooser still opens, and saved is not changed.
	 */
	final void shareImage()
	{
		if (drawingBitmap != null) {
			drawingBitmap.recycle();
			drawingBitmap = null;
		}
		editorLayout.setDrawingCacheEnabled(true);
		editorLayout.refreshDrawableState();
		editorLayout.buildDrawingCache();
		drawingBitmap = Bitmap.createBitmap(editorLayout.getDrawingCache());

		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("image/*");

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "title");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// The inserted row's Uri is both the target of the write and the EXTRA_STREAM passed to
		// the share intent.
		Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		OutputStream outStream;
		try {
			outStream = getContentResolver().openOutputStream(uri);

			drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.close();
		} catch (Exception e) {
			System.err.println(e.toString());
		}

		it.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(it, "Share Image"));

		editorLayout.setDrawingCacheEnabled(false);
	}


	/**
	 * Queries the DATA column for the content Uri and returns the path from the first row, or null
	 * when the query has no rows.
	 */
	public String getPathFromUri(Uri contentUri)
	{
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
		String path = null;
		if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(column_index);
		}
		cursor.close();
		return path;
	}


	/**
	 * Shows the bitmap held in MainActivity.selectedBitmap, stretched to fill imageView (FIT_XY
	 * ignores aspect ratio). cameraFile must already be set, which onCreate does before calling
	 * this.
	 */
	public void loadBaseImage()
	{
		currentBitmap = MainActivity.selectedBitmap;
		imageView.setImageBitmap(currentBitmap);
		imageView.setScaleType(ScaleType.FIT_XY);
		imageUri = Uri.parse("file://" + cameraFile.getAbsolutePath());

	}

	/**
	 * Copies the whole source file through a channel transfer, overwriting destFile. The streams
	 * are closed even if the transfer throws.
	 */
	public void copyFile(File sourceFile, File destFile) throws IOException {
		FileInputStream fIn = new FileInputStream(sourceFile);
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(destFile);
			FileChannel source = fIn.getChannel();
			FileChannel destination = fOut.getChannel();
			source.transferTo(0, source.size(), destination);
		} finally {
			fIn.close();
			if (fOut != null) {
				fOut.close();
			}
		}
	}


	/**
	 * Hides the slider at once, without the animation that toggleSlider plays.
	 */
	public void hideSlider() {
		sliderLayout.setVisibility(View.GONE);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((null != data) && (resultCode == RESULT_OK) && (requestCode == 98)) {
			Uri selectedImagePath = data.getData();
			String selectedImageAbsPath = getPathFromUri(selectedImagePath);
			if (selectedImageAbsPath == null) {
				return;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			BitmapFactory.decodeFile(selectedImageAbsPath, options);

			imageOrientation = getImageRotation(selectedImageAbsPath);
			Log.d("size", "ori1: " + imageOrientation);

			File d = new File(Environment.getExternalStorageDirectory()+ "/temp");
			if(!d.exists())
			{
				d.mkdirs();
			}
			// The pick is copied to one fixed temp file whose path is given to CropImage, so each
			// pick overwrites the previous copy.
			pickedImageFile = new File(Environment.getExternalStorageDirectory() + "/temp/photo987654.jpg");

			File mainFile = new File(selectedImageAbsPath);
			try {
				if (!pickedImageFile.exists()) {

					pickedImageFile.createNewFile();
				}
				copyFile(mainFile, pickedImageFile);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			Intent intent = new Intent(getApplicationContext(), CropImage.class);
			intent.putExtra("image-path", pickedImageFile.getAbsolutePath());
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 3);

			startActivityForResult(intent, cropRequest);

		} else if ((resultCode == RESULT_OK) && (requestCode == 99)) {
			try {

				// Both branches send cameraFile to CropImage; only an unrotated photo is also
				// decoded into croppedBitmap first, at its screen-bounded size. Exceptions in this
				// branch are swallowed.
				int ori = getImageRotation(cameraFile.getAbsolutePath());
				Log.d("size", "ori_cam: " + ori);
				if (ori > 0) {
					Intent intent = new Intent(getApplicationContext(),	CropImage.class);
					intent.putExtra("image-path", cameraFile.getAbsolutePath());
					intent.putExtra("aspectX", 3);
					intent.putExtra("aspectY", 3);

					startActivityForResult(intent, cropRequest);
					return;
				} else {
					croppedBitmap = decodeSampledBitmap(cameraFile.getAbsolutePath());
					Intent intent = new Intent(getApplicationContext(),	CropImage.class);
					intent.putExtra("image-path", cameraFile.getAbsolutePath());
					intent.putExtra("aspectX", 3);
					intent.putExtra("aspectY", 3);

					startActivityForResult(intent, cropRequest);
				}

			} catch (Exception e) {
			}

		} else if ((resultCode == RESULT_OK) && (requestCode == cropRequest)) {
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// The cropped file is decoded and copied as an immutable RGB_565 bitmap before it
			// replaces the base image.
			croppedBitmap = BitmapFactory.decodeFile(path).copy(Bitmap.Config.RGB_565, false);
			imageView.setImageBitmap(croppedBitmap);

		} else if ((resultCode == RESULT_OK) && (requestCode == tattooImageRequest)) {

			// A null or empty text adds nothing. Otherwise the asset tattoo/<text> becomes a new
			// image layer, and that asset name is stored as its owner id.
			TattooImageView tv = new TattooImageView(getApplicationContext());
			try {


				if(TattooState.text!=null)
				{
					if (TattooState.text.length()>0)
					{


						tv.setImageDrawable(Drawable.createFromStream(getAssets().open("tattoo/"+TattooState.text), null));
						tv.setOwnerId(TattooState.text);

						TattooState.lastImageId++;
						// Image ids count up from 1 with lastImageId. toggleSlider derives alpha
						// indexes from these ids, so removing layers would break that mapping.
						tv.setId(TattooState.lastImageId);

						TattooState.images.add(tv);
						// imageAlphas grows in step with images, so each layer has the same index
						// in both lists.
						TattooState.imageAlphas.add(255);
						editorLayout.addView(tv);


						TattooState.selectedImage = 0;
						TattooState.selectedSticker = 110;
						hideSlider();
						deselectAll();
						// Clearing text means that a repeat of this result without a new choice
						// adds no layer.
						TattooState.text = "";
					}
				}

			} catch (IOException e) {

				e.printStackTrace();
			}

			// After a loaded interstitial is shown, a fresh one is created and requested, because
			// an InterstitialAd object can be shown only once.
			if(interstitialAd.isLoaded())
			{
				interstitialAd.show();
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(getString(R.string.tattoofull));
				AdRequest adRequestint = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequestint);
			}

		}
		else if ((resultCode == RESULT_OK) && (requestCode == tattooTextRequest))
		{
			// Sticker ids continue counting from 110, so the first sticker is 111. The font comes
			// from tattoofont/<fontName>, and the color is also stored in stickerColors, which
			// runs parallel to stickers and stickerAlphas.
			TattooTextView sticker = new TattooTextView(getApplicationContext());
			try {


				if(TattooState.text!=null)
				{
					if (TattooState.text.length()>0)
					{
						TattooState.lastStickerId++;
						sticker.setId(TattooState.lastStickerId);

						sticker.setTypeFace(Typeface.createFromAsset(getAssets(), "tattoofont/"+TattooState.fontName));
						sticker.setTextColor(TattooState.color);
						TattooState.stickerColors.add(TattooState.color);
						sticker.setText(TattooState.text);
						TattooState.stickers.add(sticker);
						TattooState.stickerAlphas.add(255);
						editorLayout.addView(sticker);

						TattooState.selectedSticker = 110;
						TattooState.selectedImage = 0;
						hideSlider();
						deselectAll();
						TattooState.text = "";
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			if(interstitialAd.isLoaded())
			{
				interstitialAd.show();
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(getString(R.string.tattoofull));
				AdRequest adRequestint = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequestint);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Request codes used for the image tattoo, text tattoo and crop screens; onActivityResult
	 * matches on them.
	 */
	final int tattooImageRequest = 5656;
    final int tattooTextRequest = 6565;
    private int cropRequest = 786;


	@Override
	public void onBackPressed() {
		if (saved) {
			if(interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}
			super.onBackPressed();
		} else {
			clearSelection();
			final Dialog d = new Dialog(TattooEdiitorActivity.this,	android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.custom_dialog, null);

			Animation anim = AnimationUtils.loadAnimation(this, R.anim.top_anim);
			v.setAnimation(anim);
			d.setContentView(v);
			d.show();
			v.findViewById(R.id.btn_ok).setOnClickListener(new ConfirmDoneClickListener(TattooEdiitorActivity.this, d));
			v.findViewById(R.id.btn_no).setOnClickListener(new DialogDismissClickListener(TattooEdiitorActivity.this, d));
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_ediitor);

		instance = this;


		AdRequest adWRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adWRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.tattoofull));
		AdRequest adRequestint = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestint);




		folderName = getResources().getString( R.string.app_name);

		editorLayout = (FrameLayout) findViewById(R.id.fl_Editor);
		editorLayout.setOnClickListener(new PopupClickListener(this));


		// TattooState is static and outlives this activity, so every list and counter is reset
		// here. Without this, ids and alpha indexes from an earlier editor would carry over.
		TattooState.images.clear();
		TattooState.stickers.clear();
		TattooState.imageAlphas.clear();
		TattooState.stickerAlphas.clear();
		TattooState.stickerColors.clear();
		TattooState.lastImageId = 0;

		// Sticker ids start above 110, the value that marks no sticker as selected.
		TattooState.lastStickerId = 110;
		TattooState.selectedImage = 0;
		TattooState.selectedSticker = 110;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels - 44;

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
		// The wake lock keeps the screen bright while editing. It is released in onPause and taken
		// again in onResume; it is not counted, so one release frees it.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();

		// Falls back to app-private storage when external storage is not mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cameraFile = new File( Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		} else {
			cameraFile = new File(getFilesDir(), "temp_photo.jpg");
		}



		// initViews must run before loadBaseImage, which uses imageView.
		initViews();




		loadBaseImage();

	}



	@Override
	public void onDestroy() {
		this.wakeLock.release();
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onPause() {
		if (this.wakeLock != null) {
			this.wakeLock.release(); }
		super.onPause();
	}

	@Override
	public void onResume() {
		if (this.wakeLock != null) {
			this.wakeLock.acquire();
		}
		super.onResume();
	}



	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		int[] loc = new int[2];
		RippleView sample = (RippleView) findViewById(R.id.btnTattoo);
		sample.getLocationOnScreen(loc);
		anchorPoint = new Point();
		anchorPoint.x = loc[0];
		anchorPoint.y = loc[1];
	}
}
