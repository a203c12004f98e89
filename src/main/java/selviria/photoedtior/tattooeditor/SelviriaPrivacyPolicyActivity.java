/*
 * Full-screen page that keeps the screen on and shows the privacy policy in a WebView with
 * JavaScript enabled. It loads the remote page when ConnectivityChecker reports a connection and
 * the bundled asset copy otherwise. A progress dialog is shown before either load, and
 * PrivacyWebViewClient is given this activity, which holds that dialog.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class SelviriaPrivacyPolicyActivity extends Activity {
	WebView webView;
	ProgressDialog progressDialog;
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_privacy_policy_selviria);
		progressDialog = new ProgressDialog(this,
				ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		// Not cancelable, so the back key doesn't dismiss it while it shows.
		progressDialog.setCancelable(false);

		backButton = (ImageView) findViewById(R.id.fback);
		webView = (WebView) findViewById(R.id.webView1);
		backButton.setOnClickListener(new PrivacyBackClickListener(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new PrivacyWebViewClient(this, this));

		boolean isOnline = ConnectivityChecker.getInstance(
				getApplicationContext()).isConnected(getApplicationContext());

		if (isOnline == true) {

			progressDialog.show();

			webView.loadUrl("http://www.sample-studio.example/privacy_policy.html");
		} else {
			// Offline, the asset copy loads under the same dialog and a toast asks for a
			// connection.
			progressDialog.show();

			webView.loadUrl("file:///android_asset/Privacypolicy.html");

			Toast.makeText(getApplicationContext(),
					"Please connect to internet! ", Toast.LENGTH_LONG).show();

		}

	}
}
