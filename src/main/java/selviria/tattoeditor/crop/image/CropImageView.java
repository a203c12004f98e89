package selviria.tattoeditor.crop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted and centred, with a crop frame of a fixed aspect ratio over it that is
 * moved by dragging inside it and resized by dragging one of its corners. The frame is kept in
 * bitmap coordinates, so it stays within the picture and maps straight onto its pixels.
 */
public class CropImageView extends View {
	/**
	 * Mode 0 means the gesture began outside the frame and is ignored.
	 */
	private static final int MOVE = 1, RESIZE = 2;

	private final Bitmap bitmap;
	private final float ratio;
	final RectF crop = new RectF();

	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint dimPaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;

	/** Bitmap to view mapping: view = offset + bitmap * scale. */
	private float scale = 1, offsetX, offsetY;

	private int mode;
	private final RectF startCrop = new RectF();
	private float downX, downY, anchorX, anchorY, signX, signY;

	public CropImageView(Context context, Bitmap bitmap, int aspectX, int aspectY) {
		super(context);
		this.bitmap = bitmap;
		ratio = aspectX / (float) aspectY;
		density = context.getResources().getDisplayMetrics().density;
		dimPaint.setColor(0x99000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * density);

		// The first frame is the largest of the ratio that fits the picture, centred.
		float w = bitmap.getWidth(), h = bitmap.getHeight();
		// Example: a 400x300 bitmap at ratio 1. Since 4/3 > 1, w = 300, and the frame is 300x300
		// at (50, 0).
		if (w / h > ratio) {
			w = h * ratio;
		} else {
			h = w / ratio;
		}
		crop.set(0, 0, w, h);
		crop.offset((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Fits the whole bitmap. Example: a 1000x600 view and a 400x300 bitmap give scale 2,
		// offsetX 100 and offsetY 0.
		scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
		offsetX = (w - bitmap.getWidth() * scale) / 2;
		offsetY = (h - bitmap.getHeight() * scale) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float right = offsetX + bitmap.getWidth() * scale;
		float bottom = offsetY + bitmap.getHeight() * scale;
		RectF frame = new RectF(offsetX + crop.left * scale, offsetY + crop.top * scale,
				offsetX + crop.right * scale, offsetY + crop.bottom * scale);

		canvas.drawBitmap(bitmap, null, new RectF(offsetX, offsetY, right, bottom), bitmapPaint);
		// The four dim bands do not overlap. Top and bottom span the full width; the sides lie
		// only between frame.top and frame.bottom.
		canvas.drawRect(offsetX, offsetY, right, frame.top, dimPaint);
		canvas.drawRect(offsetX, frame.bottom, right, bottom, dimPaint);
		canvas.drawRect(offsetX, frame.top, frame.left, frame.bottom, dimPaint);
		canvas.drawRect(frame.right, frame.top, right, frame.bottom, dimPaint);
		canvas.drawRect(frame, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch points are worked in bitmap coordinates.
		float x = (event.getX() - offsetX) / scale;
		float y = (event.getY() - offsetY) / scale;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			startCrop.set(crop);
			// A 24 dp reach on screen, converted to bitmap units.
			float reach = 24 * density / scale;
			boolean nearLeft = Math.abs(x - crop.left) < reach;
			// When the frame is narrower than two reaches, both edges qualify, and the left edge
			// wins; nearBottom works the same way.
			boolean nearRight = !nearLeft && Math.abs(x - crop.right) < reach;
			boolean nearTop = Math.abs(y - crop.top) < reach;
			boolean nearBottom = !nearTop && Math.abs(y - crop.bottom) < reach;
			if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
				// The corner opposite the touched one stays put.
				mode = RESIZE;
				signX = nearRight ? 1 : -1;
				signY = nearBottom ? 1 : -1;
				anchorX = nearRight ? crop.left : crop.right;
				anchorY = nearBottom ? crop.top : crop.bottom;
			} else {
				mode = crop.contains(x, y) ? MOVE : 0;
			}
			// Returning false for a touch outside the frame means no MOVE events follow for it.
			return mode != 0;
		case MotionEvent.ACTION_MOVE:
			if (mode == MOVE) {
				// Measured from startCrop, so the frame tracks the total drag without drift. The
				// clamp keeps every edge inside the bitmap.
				float dx = Math.max(-startCrop.left,
						Math.min(x - downX, bitmap.getWidth() - startCrop.right));
				float dy = Math.max(-startCrop.top,
						Math.min(y - downY, bitmap.getHeight() - startCrop.bottom));
				crop.set(startCrop);
				crop.offset(dx, dy);
			} else if (mode == RESIZE) {
				resize(x - downX, y - downY);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Ends the gesture; later MOVE events change nothing until the next DOWN.
			mode = 0;
			return true;
		}
		return false;
	}

	/**
	 * Moves the dragged corner by (dx, dy) from where it started, keeping the ratio and the
	 * anchor corner, with the width between a minimum and what the picture has room for.
	 */
	private void resize(float dx, float dy) {
		// The sign turns the drag into growth. Dragging right grows a frame held by a right corner
		// and shrinks one held by a left corner.
		float w = startCrop.width() + dx * signX;
		float h = startCrop.height() + dy * signY;
		// The larger of the two sizes wins, so dragging along either axis can grow the frame. From
		// here on, w alone sets the size.
		w = Math.max(w, h * ratio);

		float roomX = signX > 0 ? bitmap.getWidth() - anchorX : anchorX;
		float roomY = signY > 0 ? bitmap.getHeight() - anchorY : anchorY;
		// The widest frame that fits between the anchor and the picture's edges in both
		// directions.
		float max = Math.min(roomX, roomY * ratio);
		// A 48 dp minimum on screen, capped at max so a frame near an edge still has a valid
		// range.
		float min = Math.min(48 * density / scale, max);
		w = Math.max(min, Math.min(w, max));
		h = w / ratio;

		float left = signX > 0 ? anchorX : anchorX - w;
		float top = signY > 0 ? anchorY : anchorY - h;
		crop.set(left, top, left + w, top + h);
	}

	/** The framed part of the bitmap, rounded to whole pixels with the ratio kept. */
	Bitmap getCroppedBitmap() {
		int w = Math.round(crop.width());
		// h comes from w to keep the ratio, but never exceeds the bitmap height.
		int h = Math.min(Math.round(w / ratio), bitmap.getHeight());
		// Clamping x and y keeps rounding from pushing the rectangle past the bitmap; createBitmap
		// rejects that.
		int x = Math.min(Math.round(crop.left), bitmap.getWidth() - w);
		int y = Math.min(Math.round(crop.top), bitmap.getHeight() - h);
		return Bitmap.createBitmap(bitmap, x, y, w, h);
	}
}
