package selviria.tattoeditor.crop.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import selviria.photoedtior.tattooeditor.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen: shows the JPEG at the "image-path" extra upright, lets the user frame a part of it
 * in the "aspectX":"aspectY" ratio, and on Save writes that part back to the same path and
 * returns the path as "image-path".
 */
public class CropImage extends Activity implements View.OnClickListener {
	private String path;
	private CropImageView cropView;
	private Button saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		path = intent.getStringExtra("image-path");
		// Both aspect extras default to 1, giving a square frame.
		cropView = new CropImageView(this, decodeUpright(path),
				intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1));

		Button cancelButton = new Button(this);
		cancelButton.setText("Cancel");
		cancelButton.setOnClickListener(this);
		saveButton = new Button(this);
		saveButton.setText("Save");
		saveButton.setOnClickListener(this);

		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(saveButton, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		root.addView(cropView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	/**
	 * Decodes the file with the largest power-of-two sample size that keeps its longer side at
	 * least the screen's longer side, and turns it by its EXIF rotation.
	 */
	private Bitmap decodeUpright(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(file, options);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screen = Math.max(metrics.widthPixels, metrics.heightPixels);
		int side = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Example: a 4000 px side on a 1920 px screen. 4000/2 = 2000 ≥ 1920 gives sample 2. 4000/4
		// = 1000 stops the loop. The decoded side is never below the screen.
		while (side / (sample * 2) >= screen) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(file, options);

		int degree = MainActivity.getExifRotation(file);
		if (degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// This is a rotated copy; a turn of 90 or 270 swaps its width and height.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
				true);
	}

	@Override
	public void onClick(View v) {
		if (v == saveButton) {
			try {
				// Overwrites the source file in place; the same path is returned.
				FileOutputStream out = new FileOutputStream(path);
				cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 95, out);
				out.close();
				setResult(RESULT_OK, new Intent().putExtra("image-path", path));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Cancel and Save both finish. Without setResult (Cancel or an IOException), the caller
		// gets RESULT_CANCELED.
		finish();
	}
}
