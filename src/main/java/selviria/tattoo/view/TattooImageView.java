package selviria.tattoo.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A tattoo picture layer of the editor, shown at its natural size in the middle of the photo frame
 * and moved and scaled by touch.
 */
public class TattooImageView extends ImageView {
	private String ownerId;

	public TattooImageView(Context context) {
		super(context);
		// Centred in the photo frame; translation and scale then apply from that centre.
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// A separate listener per layer keeps touch state from being shared between layers.
		setOnTouchListener(new LayerTouchListener());
	}

	/**
	 * Keeps the asset name of the tattoo shown.
	 */
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * Removes the selection frame.
	 */
	@SuppressWarnings("deprecation")
	public void deselect() {
		// Drops the frame that LayerTouchListener sets as the background on touch.
		setBackgroundDrawable(null);
	}

	/**
	 * Sets the picture's opacity, 0 to 255; setAlpha(int) is setImageAlpha before API 16.
	 */
	@SuppressWarnings("deprecation")
	public void setTransparency(int alpha) {
		setAlpha(alpha);
	}
}
