/*
 * Moves the DotsProgressBar highlight one dot at a time, reversing at each end, and reschedules
 * itself every 300 ms through the bar's handler.
 */
package selviria.photoedtior.tattooeditor;

class ProgressRunnable implements Runnable {
	final DotsProgressBar bar;

	ProgressRunnable(final DotsProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		this.bar.activeIndex = this.bar.activeIndex + this.bar.step;

		// Going below the first dot bounces back: with dots 0 to 2, index -1 becomes 1 and the
		// step becomes +1.
		if (this.bar.activeIndex < 0) {
			this.bar.activeIndex = 1;
			this.bar.step = 1;
		} else if (this.bar.activeIndex > this.bar.dotsCount - 1) {
			if (this.bar.dotsCount - 2 >= 0) {
				this.bar.activeIndex = this.bar.dotsCount - 2;
				this.bar.step = -1;
			} else {
				this.bar.activeIndex = 0;
				this.bar.step = 1;
			}
		}
		this.bar.invalidate();
		// Posts the bar's stored progressRunnable, so the animation keeps running until that
		// callback is removed from the handler.
		this.bar.handler.postDelayed(this.bar.progressRunnable, 300L);
	}
}
