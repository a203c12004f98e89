/*
 * Handles the text-tattoo screen buttons: back, Done (saves text and returns RESULT_OK), Preview
 * (shows the typed text in the preview) and colour picker.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

class TextClickListener implements View.OnClickListener {
	final TattooTextActivity activity;

	TextClickListener(final TattooTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			activity.onBackPressed();
			break;
		case R.id.btnDone:

			// Uses the typed text if there is any, otherwise the preview's current text. It is not
			// trimmed here, so input of only spaces is saved as is.
			if (activity.textInput.getText().toString().length() > 0
					&& activity.textInput.getText().toString() != null
					&& !activity.textInput.getText().toString().equals("")) {
				TattooState.text = activity.textInput.getText().toString();
			} else {
				TattooState.text = activity.previewText.getText().toString();
			}

			activity.setResult(Activity.RESULT_OK);

			activity.finish();

			break;
		case R.id.btnPreview:

			// Preview trims first: "  rose " shows as "rose", and input of only spaces shows the
			// toast instead.
			if (activity.textInput.getText().toString().trim().length() > 0
					&& !activity.textInput.getText().toString().equals("")
					&& activity.textInput.getText().toString() != null) {

				activity.previewText.setText(activity.textInput.getText()
						.toString().trim());
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"Please Enter Tattoo Text!", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnColorPicker:
			activity.showColorPicker();
			break;
		default:
			break;
		}

	}
}
