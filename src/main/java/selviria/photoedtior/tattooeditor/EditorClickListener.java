/*
 * Sends clicks from the editor toolbar buttons to the matching editor action, chosen by view id.
 */
package selviria.photoedtior.tattooeditor;

import android.view.View;

class EditorClickListener implements View.OnClickListener {
	final TattooEdiitorActivity activity;

	EditorClickListener(final TattooEdiitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.BtnPickImage:
			// Clearing the selection first keeps the selection marker off a picked, shared or
			// saved image.
			activity.clearSelection();
			activity.showImageSourceDialog();
			break;
		case R.id.btnTattoo:
			activity.clearSelection();
			activity.showTattooMenu();
			break;
		case R.id.btnTrans:
			// Leaves the selection in place, because the transparency slider works on the selected
			// image or sticker.
			activity.toggleSlider();
			break;
		case R.id.btnSave:
			activity.clearSelection();
			activity.saveImage();
			break;
		case R.id.btnShare:
			activity.clearSelection();
			activity.shareImage();
			break;
		case R.id.btnBack:
			activity.onBackPressed();
			break;
		default:
			break;
		}
	}
}
