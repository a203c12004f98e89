package selviria.tattoo.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import selviria.photoedtior.tattooeditor.TattooEdiitorActivity;
import selviria.photoedtior.tattooeditor.TattooState;

/**
 * Touch handling shared by the editor layers: a touch selects the layer and frames it, one finger
 * drags it and two fingers scale it.
 */
class LayerTouchListener implements View.OnTouchListener {
	/**
	 * Each layer gets its own listener, so each has its own frame drawable and drag state.
	 */
	private final GradientDrawable frame = new GradientDrawable();
	private float downX, downY, startX, startY, startDistance, startScale;

	LayerTouchListener() {
		frame.setStroke(3, Color.WHITE);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View layer, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Clears every other layer's frame first, so only one layer is framed.
			TattooEdiitorActivity.instance.deselectAll();
			// Image and text layers keep their ids in separate TattooState fields.
			boolean image = layer instanceof TattooImageView;
			TattooState.selectedImage = image ? layer.getId() : 0;
			TattooState.selectedSticker = image ? 110 : layer.getId();
			layer.setBackgroundDrawable(frame);
			TattooEdiitorActivity.instance.hideSlider();
			// Raw screen coordinates are used because local ones shift as the layer moves under
			// the finger.
			anchor(layer, event.getRawX(), event.getRawY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// The scale baseline is taken when the second finger lands.
			startDistance = distance(layer, event);
			startScale = layer.getScaleX();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The drag goes on with the finger left down; getRawX/Y only tell pointer 0, and local
			// offsets are shrunk by the layer's scale.
			int other = event.getActionIndex() == 0 ? 1 : 0;
			anchor(layer, event.getRawX() + (event.getX(other) - event.getX(0)) * layer.getScaleX(),
					event.getRawY() + (event.getY(other) - event.getY(0)) * layer.getScaleY());
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1) {
				// Translation equals the starting translation plus the finger's screen travel
				// since anchor().
				layer.setTranslationX(startX + event.getRawX() - downX);
				layer.setTranslationY(startY + event.getRawY() - downY);
			} else {
				// Example: fingers 20 px apart at scale 1, now 40 px apart, give scale 2.
				float scale = startScale * distance(layer, event) / startDistance;
				layer.setScaleX(scale);
				layer.setScaleY(scale);
			}
			break;
		}
		// Consumes every event so the layer receives the whole gesture.
		return true;
	}

	/**
	 * Drags from here on move the layer by the distance from this screen position.
	 */
	private void anchor(View layer, float rawX, float rawY) {
		downX = rawX;
		downY = rawY;
		startX = layer.getTranslationX();
		startY = layer.getTranslationY();
	}

	/**
	 * The distance between the first two pointers on screen; pointer positions are local to the
	 * layer, which shrinks them by its scale.
	 */
	private static float distance(View layer, MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
				* layer.getScaleX();
	}
}
