package selviria.color.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Dialog with a hue/lightness field, a swatch that follows the finger and an
 * OK button that hands the swatch's colour to an {@link OnColorPickedListener}.
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener {
	/**
	 * Set once; OK always reports to this listener.
	 */
	final OnColorPickedListener listener;
	final View swatch;
	/**
	 * The last colour touched in the field, or initialColor if the field was never touched.
	 */
	int color;

	public ColorPickerDialog(final Context context, final int initialColor,
			final OnColorPickedListener listener) {
		super(context);
		this.listener = listener;
		color = initialColor;
		final float dp = context.getResources().getDisplayMetrics().density;
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The children are in the order field, swatch, OK. The editor tests' pick() reaches them
		// by child index 0 and 2.
		layout.addView(new Field(context), LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (200 * dp));
		swatch = new View(context);
		swatch.setBackgroundColor(color);
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp));
		final Button ok = new Button(context);
		ok.setText("OK");
		ok.setOnClickListener(this);
		layout.addView(ok, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setContentView(layout);
	}

	@Override
	public void onClick(final View view) {
		// Reports only on OK. Closing the dialog any other way reports nothing.
		listener.onColorPicked(color);
		dismiss();
	}

	/**
	 * Hues left to right; white to the full hue over the upper half, the full
	 * hue to black over the lower half.
	 */
	class Field extends View {
		final Paint hues = new Paint();
		final Paint shades = new Paint();

		Field(final Context context) {
			super(context);
		}

		/** The colour drawn at (x, y) for the current size. */
		int colorAt(final float x, final float y) {
			// Clamped to 0..1, so a drag past an edge keeps the edge colour.
			final float fx = Math.max(0, Math.min(x / getWidth(), 1));
			// fy runs 0..2. Over the upper half, saturation rises with value 1. Over the lower
			// half, value falls with saturation 1. At a quarter of the width and height, fy is 0.5
			// and the hue is 90, giving HSV (90, 0.5, 1).
			final float fy = Math.max(0, Math.min(2 * y / getHeight(), 2));
			// HSVToColor takes hue in [0, 360), so the right edge is held just under 360.
			return Color.HSVToColor(new float[] { Math.min(360 * fx, 359.9f),
					Math.min(fy, 1), Math.min(2 - fy, 1) });
		}

		@Override
		protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
			// The gradients are in pixel coordinates, so they are rebuilt for every size.
			hues.setShader(new LinearGradient(0, 0, w, 0, new int[] { Color.RED,
					Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA,
					Color.RED }, null, Shader.TileMode.CLAMP));
			// The two stops at 0.5 switch from clear white to clear black with no blend, so the
			// middle row shows the pure hue, as colorAt computes.
			shades.setShader(new LinearGradient(0, 0, 0, h, new int[] { Color.WHITE,
					0x00FFFFFF, 0x00000000, Color.BLACK }, new float[] { 0, 0.5f, 0.5f, 1 },
					Shader.TileMode.CLAMP));
		}

		@Override
		protected void onDraw(final Canvas canvas) {
			// Order matters: the shades are drawn over the hues.
			canvas.drawPaint(hues);
			canvas.drawPaint(shades);
		}

		@Override
		public boolean onTouchEvent(final MotionEvent event) {
			color = colorAt(event.getX(), event.getY());
			swatch.setBackgroundColor(color);
			// Returning true keeps MOVE events coming, so the swatch follows the finger.
			return true;
		}
	}
}
