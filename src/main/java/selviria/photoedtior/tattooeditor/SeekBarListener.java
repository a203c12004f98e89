/*
 * Applies the transparency slider value to the selected image and the selected sticker in
 * TattooState. The value is also saved in the matching alpha list, so each item keeps its own
 * level.
 */
package selviria.photoedtior.tattooeditor;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final TattooEdiitorActivity activity;

	SeekBarListener(final TattooEdiitorActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// selectedImage 0 means no image is selected; ids start at 1, so id 1 refers to list index
		// 0.
		if (TattooState.images.size() > 0 && TattooState.selectedImage != 0) {
			TattooState.images.get(TattooState.selectedImage - 1).setTransparency(progress);
			TattooState.imageAlphas.set(TattooState.selectedImage - 1, progress);
		}

		// sticker selection ids are offset by 110
		if (TattooState.stickers.size() > 0
				&& TattooState.selectedSticker != 110) {
			// Sticker ids start after 110, so an id of 112 becomes index 112 - 1 - 110 = 1.
			int selectedColor = TattooState.stickerColors.get(
					TattooState.selectedSticker - 1 - 110);

			// Keeps the sticker's stored RGB colour and changes only its alpha to the slider
			// value.
			int r = Color.red(selectedColor);
			int g = Color.green(selectedColor);
			int b = Color.blue(selectedColor);

			TattooState.stickers.get(
					TattooState.selectedSticker - 1 - 110).setColorWithAlpha(progress,
					r, g, b);
			TattooState.stickerAlphas.set(TattooState.selectedSticker - 1
					- 110, progress);
		}

		Log.d("main", "progress:" + progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
