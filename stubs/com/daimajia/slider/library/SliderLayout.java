// Stand-in for the slider library's SliderLayout: shows one slide at a time and moves to the next
// every duration ms, with no transition drawn.
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner slide show. The shown slide is this layout's only child; once a duration is set and there
 * are two or more slides, the next slide (wrapping to the first after the last) replaces it every
 * duration ms and each page listener is told its position. Transformer, indicator and animation are
 * only kept.
 */
public class SliderLayout extends FrameLayout {
	private final List<BaseSliderView> slides = new ArrayList<>();
	private final List<ViewPagerEx.OnPageChangeListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable next = this::showNext;
	private int position;
	/**
	 * This stays zero until setDuration is called, so no cycling happens before then. The library
	 * cycles by default.
	 */
	private long duration;
	private Transformer transformer;
	private PresetIndicators indicator;
	private DescriptionAnimation animation;

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a slide; the first one added is shown. */
	public void addSlider(BaseSliderView slide) {
		slides.add(slide);
		if (slides.size() == 1) {
			show(0);
		}
		schedule();
	}

	/** Adds a page listener. */
	public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
		listeners.add(listener);
	}

	public void setPresetTransformer(Transformer transformer) {
		this.transformer = transformer;
	}

	/** Sets the transformer by its constant's name. */
	public void setPresetTransformer(String name) {
		// An unknown name throws here, while the library ignores it.
		setPresetTransformer(Transformer.valueOf(name));
	}

	public void setPresetIndicator(PresetIndicators indicator) {
		this.indicator = indicator;
	}

	public void setCustomAnimation(DescriptionAnimation animation) {
		this.animation = animation;
	}

	/** Sets how many ms each slide is shown, and starts cycling. */
	public void setDuration(long duration) {
		this.duration = duration;
		schedule();
	}

	private void schedule() {
		handler.removeCallbacks(next);
		if (duration > 0 && slides.size() > 1) {
			handler.postDelayed(next, duration);
		}
	}

	private void show(int index) {
		position = index;
		removeAllViews();
		addView(slides.get(index), new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	private void showNext() {
		show((position + 1) % slides.size());
		for (ViewPagerEx.OnPageChangeListener listener : listeners) {
			listener.onPageSelected(position);
		}
		schedule();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		schedule();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}

	/**
	 * Named slide transitions; the stand-in slider keeps the chosen one but switches slides
	 * without any transition.
	 */
	public enum Transformer {
		Accordion,
		ZoomOut
	}

	/**
	 * Where the page indicator would sit; it is never drawn.
	 */
	public enum PresetIndicators {
		Center_Bottom
	}
}
