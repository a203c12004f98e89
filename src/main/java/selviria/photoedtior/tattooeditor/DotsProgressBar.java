/*
 * Custom view that draws a horizontal row of dotsCount circles, painting the one at activeIndex
 * with activePaint and the rest with inactivePaint. Every constructor runs initPaints, which sets
 * the radius and paints and then calls startAnimation to post progressRunnable, built with this
 * view, to the view's Handler. onMeasure fixes the height to one dot's diameter plus vertical
 * padding, and onDraw centres the row inside that box.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private float dotRadius;
	private int viewWidth, viewHeight;

	Handler handler = new Handler();
	int activeIndex = 0;
	private int dotSpacing = 4;

	int dotsCount = 5;
	int step = 1;

	public DotsProgressBar(Context context) {
		super(context);
		initPaints(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}

	private void initPaints(Context context) {
		dotRadius = 10;
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(Color.WHITE);

		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(0x50ffffff);

		startAnimation();
	}

	public void startAnimation() {
		// -1 matches no index, so every dot draws inactive until activeIndex changes; removing the
		// callback first leaves a single pending post.
		activeIndex = -1;
		handler.removeCallbacks(progressRunnable);
		handler.post(progressRunnable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Centres the row horizontally; with the defaults (5 dots, radius 10, spacing 4) the row
		// spans 5*20 + 4*4 = 116 px, so it starts at (width - 116) / 2 and the first centre lies
		// one radius further in.
		float left = (viewWidth - dotsCount * dotRadius * 2 - (dotsCount - 1)
				* dotSpacing) / 2 + dotRadius;
		// The division is integer division before the cast, so a height of 21 puts the centre at
		// 10.
		float cy = (float) (viewHeight / 2);

		for (int i = 0; i < dotsCount; i++) {
			if (i == activeIndex)
				canvas.drawCircle(left, cy, dotRadius, activePaint);
			else
				canvas.drawCircle(left, cy, dotRadius, inactivePaint);

			left += dotRadius * 2 + dotSpacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The height spec is ignored; with radius 10 and no padding the view is 20 px tall.
		viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
		setMeasuredDimension(viewWidth, viewHeight);
	}

	Runnable progressRunnable = new ProgressRunnable(this);

	public void setDotsCount(int dotsCount) {
		// onDraw reads this field, so the new count appears on the next draw.
		this.dotsCount = dotsCount;
	}
}
