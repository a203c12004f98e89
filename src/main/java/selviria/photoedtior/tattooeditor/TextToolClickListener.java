/*
 * Opens the text-tattoo screen from the editor's tattoo popup and closes the popup.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class TextToolClickListener implements View.OnClickListener {
	final TattooEdiitorActivity activity;
	private final PopupWindow popup;

	TextToolClickListener(final TattooEdiitorActivity activity,
			final PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.getApplicationContext(),
				TattooTextActivity.class);
		// The result comes back to the editor's onActivityResult under request code 6565, which
		// that handler must match.
		activity.startActivityForResult(intent, 6565);
		popup.dismiss();
	}
}
