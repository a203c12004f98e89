/*
 * Drives the splash, home and privacy-policy screens under Robolectric and checks what each of
 * them starts, shows or loads. net fakes the network state through the shadow ConnectivityManager,
 * and time moves only when idle advances the main looper, so the splash delay and banner cycling
 * fire only when a test idles past them. Started intents are read back from the activity or
 * application shadow, and each read consumes one, so a test sees them in the order they were
 * started. banners is shared by both banner tests: it walks the slider and checks each tap.
 */
package selviria.photoedtior.tattooeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;

/** Jobs 1, 2, 3, 15: splash, home banners, home buttons, privacy policy; plus their rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * OWN is the app's own package, used in store links for its own banners; TE is the prefix of
	 * those banners' descriptions.
	 */
	static final String OWN = "selviria.photoedtior.tattooeditor", TE = "Tattoo Editor";
	/**
	 * Banner descriptions of the promoted apps, in the same order as TattooState.promotedPackages,
	 * so index k in this list gives package k.
	 */
	static final List<String> APPS = List.of("Selviria Keyboard", "Photo Blender", "Profile Maker", "Computer Terms");
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * true installs a connected Wi-Fi network as the active one; false sets no active network at
	 * all.
	 */
	void net(boolean on) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Advances the main looper's clock by ms, running every task that falls due within that time.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Depth-first search in child order; returns the first view that is an instance of c, the root
	 * included, or null if none is.
	 */
	static <T> T find(View v, Class<T> c) {
		if (c.isInstance(v)) return c.cast(v);
		if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) {
			T t = find(g.getChildAt(i), c);
			if (t != null) return t;
		}
		return null;
	}

	static <T extends Activity> T start(Class<T> c) {
		// setup takes the activity through create, start and resume, so its views exist and its
		// timers are posted.
		return Robolectric.buildActivity(c).setup().get();
	}

	/** Titles of all slides; taps each one and checks the store page it opens. */
	static Set<String> banners() {
		MainActivity a = start(MainActivity.class);
		SliderLayout s = a.findViewById(R.id.slider);
		Set<String> seen = new HashSet<>();
		// idle runs after each read, so the first slide is read at time zero and each later one
		// 4000 ms after the previous read.
		for (int i = 0; i < 6; i++, idle(4000)) {
			// The slider keeps only the shown slide as its child, so it must have exactly one
			// child.
			assertEquals(1, s.getChildCount());
			BaseSliderView b = (BaseSliderView) s.getChildAt(0);
			String d = b.getDescription();
			seen.add(d);
			// The tap must start a store view intent, which getNextStartedActivity then consumes.
			b.performClick();
			int k = APPS.indexOf(d);
			// k is -1 for the app's own banners; for example "Photo Blender" gives k = 1 and the
			// link expects promotedPackages[1].
			assertTrue(d, k >= 0 || d.startsWith(TE));
			Intent it = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, it.getAction());
			assertEquals("market://details?id=" + (k < 0 ? OWN : TattooState.promotedPackages[k]), it.getDataString());
		}
		return seen;
	}

	@Test
	public void splashOpensMainAfter6sUnlessBack() {
		SplashActivity a = start(SplashActivity.class);
		assertNotNull(find(a.getWindow().getDecorView(), DotsProgressBar.class));
		// At 5900 ms nothing has started yet; the next 100 ms reach the 6000 ms mark, and only
		// then must MainActivity start.
		idle(5900);
		assertNull(shadowOf(a).getNextStartedActivity());
		idle(100);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a = start(SplashActivity.class);
		// Pressing back before the delay ends must cancel the pending start.
		a.onBackPressed();
		idle(6000);
		assertNull(shadowOf(a).getNextStartedActivity());
		// The recreated instance is not kept here, so the check reads the application shadow
		// instead.
		Robolectric.buildActivity(SplashActivity.class).setup().recreate();
		idle(6000);
		assertNotNull(shadowOf(app).getNextStartedActivity());
		// The second read must be null, so recreating must not leave a second launch pending.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void dotsGoBackAndForth() {
		DotsProgressBar d = find(start(SplashActivity.class).getWindow().getDecorView(), DotsProgressBar.class);
		StringBuilder sb = new StringBuilder();
		// activeIndex is sampled every 300 ms; the expected string rises from 0 to 4, falls back
		// to 0, then turns up again.
		for (int i = 0; i < 10; i++, idle(300)) sb.append(d.activeIndex);
		assertEquals("0123432101", sb.toString());
	}

	@Test
	public void bannersOfflineOwnOnlineOthersTapOpensStore() {
		net(false);
		Set<String> off = banners();
		// Offline, six reads must yield five different descriptions, each with the own-app prefix.
		assertEquals(5, off.size());
		off.forEach(d -> assertTrue(d, d.startsWith(TE)));
		net(true);
		Set<String> on = new HashSet<>(APPS);
		on.add(TE);
		// Online, the descriptions seen must be exactly the four promoted apps plus TE itself.
		assertEquals(on, banners());
	}

	@Test
	public void installedLaunchableAppLosesItsBanner() {
		net(true);
		String p = TattooState.promotedPackages[1];
		PackageInfo pi = new PackageInfo();
		pi.packageName = p;
		// A package plus an activity with a MAIN/LAUNCHER filter is what makes it count as
		// installed and launchable.
		shadowOf(app.getPackageManager()).installPackage(pi);
		ComponentName cn = new ComponentName(p, p + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, f);
		assertTrue(MainActivity.isAppInstalled(app, p));
		Set<String> s = banners();
		assertFalse(s.contains("Photo Blender"));
		// Collapsing every TE-prefixed description to TE must leave four: the three apps not
		// installed, plus TE.
		assertEquals(4, s.stream().map(d -> d.startsWith(TE) ? TE : d).distinct().count());
	}

	@Test
	public void homeButtonsStartTheirScreens() {
		// As in PhotoFlowTest: Robolectric cannot scan the file:// camera output that Android rewrites below target 30.
		app.getApplicationInfo().targetSdkVersion = 30;
		MainActivity a = start(MainActivity.class);
		// ids and want are matched by index; each expected entry is either the started class or
		// the action and data, followed by the request code.
		int[] ids = {R.id.GalleryBtn, R.id.CameraBtn, R.id.RateBtn, R.id.TattooGalBtn, R.id.MoreBtn, R.id.LinkBtn, R.id.imageView7};
		String[] want = {Intent.ACTION_PICK + " " + MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " 98",
				MediaStore.ACTION_IMAGE_CAPTURE + " null 99", "android.intent.action.VIEW market://details?id=" + OWN + " -1",
				TattooGalleryActivity.class.getName() + " -1",
				"android.intent.action.VIEW https://play.google.com/store/apps/developer?id=Sample+Studio -1",
				Intent.ACTION_CHOOSER + " null -1", SelviriaPrivacyPolicyActivity.class.getName() + " -1"};
		Intent[] got = new Intent[ids.length];
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
			Intent it = got[i] = r.intent;
			// -1 is the request code for a plain start; 98 and 99 mark the gallery and camera
			// requests that expect a result.
			assertEquals(want[i], (it.getComponent() != null ? it.getComponent().getClassName() : it.getAction() + " " + it.getDataString()) + " " + r.requestCode);
		}
		// The camera intent must say where the photo is to be written.
		assertNotNull(got[1].getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The chooser wraps the share intent, whose text must carry the store link for OWN.
		Intent send = got[5].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(": https://play.google.com/store/apps/details?id=" + OWN));
	}

	@Test
	public void privacyPolicyOnlineOfflineAndBack() {
		net(true);
		Activity a = start(SelviriaPrivacyPolicyActivity.class);
		assertEquals("http://www.sample-studio.example/privacy_policy.html", shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Online, the page loads from the web and no toast appears.
		assertEquals(0, ShadowToast.shownToastCount());
		net(false);
		a = start(SelviriaPrivacyPolicyActivity.class);
		// Offline, the bundled asset page loads instead and a toast asks for a connection.
		assertEquals("file:///android_asset/Privacypolicy.html", shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadedUrl());
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.fback).performClick();
		// The back button must finish the screen.
		assertTrue(a.isFinishing());
	}
}
