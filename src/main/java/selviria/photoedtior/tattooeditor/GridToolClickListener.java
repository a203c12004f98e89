/*
 * Opens the tattoo image grid from the editor's tattoo popup and closes the popup.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class GridToolClickListener implements View.OnClickListener {
	final TattooEdiitorActivity activity;
	private final PopupWindow popup;

	GridToolClickListener(final TattooEdiitorActivity activity,
			final PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View arg0) {
		// open tattoo grid activity
		Intent intent = new Intent(activity.getApplicationContext(),
				TattooGridActivity.class);
		// The chosen tattoo returns to the editor's onActivityResult under request code 5656, so
		// that handler must check the same number.
		activity.startActivityForResult(intent, 5656);

		// dismiss popup menu
		popup.dismiss();
	}
}
