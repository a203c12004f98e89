/*
 * Tracks loading in the privacy policy WebView: it closes the activity's progress dialog when a
 * page finishes and shows a toast when loading fails.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
	PrivacyWebViewClient(final SelviriaPrivacyPolicyActivity activity,
			final Activity host) {
		this.activity = activity;
		this.host = host;
	}

	final SelviriaPrivacyPolicyActivity activity;
	private final Activity host;

	@Override
	public void onPageFinished(WebView view, String url) {
		// Assumes progressDialog was created and shown before loading started; it is closed on
		// every finished page, including after a redirect.
		this.activity.progressDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The toast uses the WebView's own error description text, shown on the host activity.
		Toast.makeText(host, description, Toast.LENGTH_SHORT).show();
	}
}
