/*
 * Runs the app the way the launcher would: it opens the manifest's launch activity, lets the
 * splash delay pass, then builds whatever activity the splash started. It prints that activity's
 * class, renders its window into a bitmap, and saves the bitmap as a PNG for inspection.
 */
package selviria.photoedtior.tattooeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: launches the app as Android does (the manifest's launcher), lets the splash delay
 * pass, starts the screen the splash opens, prints its class and writes a picture of it to
 * target/screens/main.png. Run with mvn test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolved from the manifest's launcher entry, so the test follows whatever activity the
		// manifest names.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = start(launch);
		// Six seconds is long enough for the splash timer to fire and start the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		// start needs an explicit component, so the intent the splash started must name its target
		// class.
		Activity main = start(shadowOf(splash).getNextStartedActivity());
		System.out.println("Started " + main.getClass().getName());

		View window = main.getWindow().getDecorView();
		// The size comes from the decor view after setup has laid it out.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File file = new File("target/screens/main.png");
		// Creates target/screens if it is missing, so the output stream can open.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file.getAbsolutePath());
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// Loads the class named by the intent's component and throws ClassCastException if it is
		// not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The intent is passed in, so the activity's getIntent returns it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
