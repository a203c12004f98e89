/*
 * Clears the editor's current selection when the view it is attached to is clicked.
 */
package selviria.photoedtior.tattooeditor;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
	final TattooEdiitorActivity activity;

	PopupClickListener(final TattooEdiitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.clearSelection();
	}
}
