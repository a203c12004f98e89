/*
 * Drives the tattoo editor end to end under Robolectric with native graphics. Each test builds the
 * editor on a plain grey photo, opens the image or text flow through the Tattoo popup, and hands
 * the started activity's result back with back(). It then checks the layer that lands on top of
 * the editor frame. The helpers chain in that order: popup, then build, then back or done. idle()
 * follows clicks so that posted work settles before the assertions, and the static TattooState is
 * reset in setUp and read directly by several checks.
 */
package selviria.photoedtior.tattooeditor;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import selviria.tattoo.view.TattooImageView;
import selviria.tattoo.view.TattooTextView;

/** Editor jobs 7-11: tattoo and text layers, touch and opacity, Save and Back, Share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
	/**
	 * The colour ColorPickerDialog gives for a touch at a quarter of the field's width and height:
	 * fx 0.25 gives hue 90, and fy 2 * 0.25 = 0.5 gives saturation 0.5 and value min(2 - 0.5, 1) =
	 * 1.
	 */
	static final int PICK = Color.HSVToColor(new float[] { 90, .5f, 1 });
	TattooEdiitorActivity a;
	Intent sent;

	@Before
	public void setUp() {
		// A 300 by 300 all-grey photo, so any saved pixel outside a layer should read back near
		// Color.GRAY.
		Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.GRAY);
		MainActivity.selectedBitmap = b;
		// TattooState fields are static, so a text left by an earlier test would otherwise carry
		// over.
		TattooState.text = "";
		a = Robolectric.buildActivity(TattooEdiitorActivity.class).setup().windowFocusChanged(true).get();
	}

	static void idle() {
		// Runs the tasks queued on the main looper, so work posted by a click has finished before
		// the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity x, int id) {
		x.findViewById(id).performClick();
		idle();
	}

	static void touch(View v, int act, float x, float y) {
		// A one-pointer event with down and event time 0; the drag check relies on its raw
		// position following x and y.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, x, y, 0));
	}

	/** A two-finger event: pointers at (0, 0) and (d, 0). */
	static void two(View v, int act, float d) {
		MotionEvent.PointerCoords p = new MotionEvent.PointerCoords(), q = new MotionEvent.PointerCoords();
		q.x = d;
		// Two pointers with ids 0 and 1, so the scale listener measures exactly d between them.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 2, new int[] { 0, 1 }, new MotionEvent.PointerCoords[] { p, q }, 0, 1, 1, 0, 0, 0, 0));
	}

	static <T extends Activity> T build(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static File dir() {
		return new File(Environment.getExternalStorageDirectory(), "Tattoo Editor");
	}

	/** Tattoo, then the popup's button id: the intent the editor started for code. */
	Intent popup(int id, int code) {
		click(a, R.id.btnTattoo);
		// The Tattoo button shows a popup window; the chosen button starts its flow, and the
		// request code tells which flow it was.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(code, r.requestCode);
		return sent = r.intent;
	}

	/** Hands RESULT_OK back to the editor; returns its top layer. */
	View back() {
		// Replays a RESULT_OK for the last started intent, which the editor turns into a new
		// layer; the newest layer is the frame's last child.
		shadowOf(a).receiveResult(sent, Activity.RESULT_OK, null);
		idle();
		ViewGroup f = a.findViewById(R.id.fl_Editor);
		return f.getChildAt(f.getChildCount() - 1);
	}

	/**
	 * Taps the first grid tattoo, which must finish the grid with RESULT_OK before its result is
	 * handed back.
	 */
	TattooImageView img() {
		((GridView) build(TattooGridActivity.class, popup(R.id.image_tattoo, 5656)).findViewById(R.id.tattooGrid)).performItemClick(null, 0, 0);
		return (TattooImageView) back();
	}

	TattooTextActivity text() {
		return build(TattooTextActivity.class, popup(R.id.text_tattoo, 6565));
	}

	static void type(Activity t, String s) {
		((EditText) t.findViewById(R.id.editText1)).setText(s);
	}

	TattooTextView done(Activity t) {
		// Done must set RESULT_OK before the result is handed back, or no text layer would be
		// expected.
		click(t, R.id.btnDone);
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
		return (TattooTextView) back();
	}

	/** Picks the field's colour at a quarter of its size: PICK. */
	static void pick(Activity t) {
		click(t, R.id.btnColorPicker);
		// The dialog content holds the picker's LinearLayout: child 0 is the colour field and
		// child 2 the OK button.
		ViewGroup l = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		View f = l.getChildAt(0);
		// The field is sized by layout, so a quarter of its real width and height yields PICK.
		touch(f, ACTION_DOWN, f.getWidth() / 4f, f.getHeight() / 4f);
		l.getChildAt(2).performClick();
	}

	@Test
	public void addsTattooImage() throws Exception {
		TattooGridActivity g = build(TattooGridActivity.class, popup(R.id.image_tattoo, 5656));
		GridView grid = g.findViewById(R.id.tattooGrid);
		assertEquals(3, grid.getCount());
		assertEquals("rose.png", grid.getItemAtPosition(1));
		ImageView cell = grid.getChildAt(1).findViewById(R.id.grid_item);
		// Cell pictures arrive later, so this polls up to 300 times, sleeping 10 ms and idling the
		// looper on each round.
		for (int n = 0; n < 300 && !(cell.getDrawable() instanceof BitmapDrawable); n++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(cell.getDrawable() instanceof BitmapDrawable);
		// Tapping position 1, rose.png, must finish the grid with RESULT_OK and leave an image
		// layer registered in TattooState.images.
		grid.performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
		View v = back();
		assertTrue(v instanceof TattooImageView);
		assertTrue(TattooState.images.contains(v));
	}

	@Test
	public void addsText() {
		TattooTextActivity t = text();
		type(t, "Ink");
		click(t, R.id.btnPreview);
		TextView p = t.findViewById(R.id.preview_text);
		assertEquals("Ink", p.getText().toString());
		((GridView) t.findViewById(R.id.tattooFontGrid)).performItemClick(null, 1, 1);
		// Font grid position 1 was tapped just above; the width check at the end shows that it is
		// DejaVuSerif.
		pick(t);
		assertEquals(PICK, p.getCurrentTextColor());
		assertEquals(PICK, TattooState.color);
		TattooTextView v = done(t);
		assertEquals("Ink", v.getText().toString());
		assertEquals(PICK, v.getCurrentTextColor());
		// Copies the layer's paint with DejaVuSerif forced, so equal widths show that the layer
		// uses that font.
		Paint q = new Paint(v.getPaint());
		q.setTypeface(Typeface.createFromAsset(t.getAssets(), "tattoofont/DejaVuSerif.ttf"));
		assertEquals(q.measureText("Ink"), v.getPaint().measureText("Ink"), .01);
	}

	@Test
	public void layersSelectDragAndFade() {
		TattooImageView im = img();
		TattooTextView tx = done(text());
		// Touching the text selects it as the sticker and clears the image choice; touching the
		// image then selects it, sets the sticker to 110 and removes the text's frame.
		touch(tx, ACTION_DOWN, 5, 5);
		assertEquals(tx.getId(), TattooState.selectedSticker);
		assertEquals(0, TattooState.selectedImage);
		touch(im, ACTION_DOWN, 10, 10);
		assertEquals(im.getId(), TattooState.selectedImage);
		assertEquals(110, TattooState.selectedSticker);
		assertNull(tx.getBackground());
		assertNotNull(im.getBackground());
		float x = im.getTranslationX();
		// Down at x 10 and a move to x 40 drag the layer by 30.
		touch(im, MotionEvent.ACTION_MOVE, 40, 10);
		assertEquals(x + 30, im.getTranslationX(), .01);
		// The second pointer goes down 20 apart at scale 1 and then moves to 40, so the scale
		// becomes 1 * 40 / 20 = 2.
		two(im, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 20);
		two(im, MotionEvent.ACTION_MOVE, 40);
		assertEquals(2, im.getScaleX(), .01);
		click(a, R.id.btnTrans);
		assertEquals(VISIBLE, a.findViewById(R.id.sliderview).getVisibility());
		SeekBar sb = a.findViewById(R.id.slider_view_seek_bar);
		// The slider opens at the image's full opacity of 255, and setting it to 90 sets the image
		// alpha to 90.
		assertEquals(255, sb.getProgress());
		sb.setProgress(90);
		assertEquals(90, im.getImageAlpha());
	}

	@Test
	public void savesPhotoWithLayers() {
		TattooImageView im = img();
		click(a, R.id.btnSave);
		File[] fs = dir().listFiles();
		assertEquals(1, fs.length);
		// The saved file's path is the one the editor registers in the media store under _data.
		assertEquals(fs[0].getPath(), shadowOf(a.getContentResolver()).getInsertStatements().get(0).getContentValues().get("_data"));
		Bitmap b = BitmapFactory.decodeFile(fs[0].getPath());
		// c is the middle of the image layer and must be dark; g near the corner is plain photo
		// and must stay close to the grey's green of 0x88, allowing for JPEG loss.
		int c = b.getPixel(im.getLeft() + im.getWidth() / 2, im.getTop() + im.getHeight() / 2), g = b.getPixel(3, 3);
		assertTrue(Color.red(c) + Color.green(c) + Color.blue(c) < 250);
		assertEquals(0x88, Color.green(g), 6);
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void saveKeepsEarlierImages() throws Exception {
		dir().mkdirs();
		// Fills every name from Image-1 to Image-9999 with empty files; saving must take the free
		// Image-0.jpg and leave the rest empty.
		for (int i = 1; i < 10000; i++) new File(dir(), "Image-" + i + ".jpg").createNewFile();
		click(a, R.id.btnSave);
		assertTrue(new File(dir(), "Image-0.jpg").length() > 0);
		for (File f : dir().listFiles()) assertTrue(f.getName().equals("Image-0.jpg") || f.length() == 0);
	}

	@Test
	public void screenKeptBrightOnlyInFront() {
		ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
		ActivityController<TattooEdiitorActivity> e = Robolectric.buildActivity(TattooEdiitorActivity.class).setup();
		// Both activities are paused first and neither may hold its wake lock then; resuming the
		// editor takes the lock again.
		m.pause();
		e.pause();
		assertFalse(m.get().wakeLock.isHeld());
		assertFalse(e.get().wakeLock.isHeld());
		e.resume();
		assertTrue(e.get().wakeLock.isHeld());
		// Torn down so that the lock taken on resume is released.
		e.pause().stop().destroy();
	}

	@Test
	public void backAsksBeforeLeaving() {
		a.onBackPressed();
		assertFalse(a.isFinishing());
		// No leaves without saving, so the folder is never made, and list() on a missing folder
		// returns null.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
		assertTrue(a.isFinishing());
		assertNull(dir().list());
		// A fresh editor is built for the second run; Ok saves one picture and then leaves.
		setUp();
		a.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(a.isFinishing());
		assertEquals(1, dir().list().length);
	}

	@Test
	public void sharesComposedPicture() {
		click(a, R.id.btnShare);
		Intent c = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, s.getAction());
		assertEquals("image/*", s.getType());
		assertNotNull(s.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void transNeedsASelectedLayer() {
		click(a, R.id.btnTrans);
		// With no layers the first message appears; with layers but none selected, the second one
		// does.
		assertEquals("Please Select Tattoo from Tattoo List!", ShadowToast.getTextOfLatestToast());
		TattooImageView im = img();
		TattooTextActivity t = text();
		pick(t);
		TattooTextView tx = done(t);
		click(a, R.id.btnTrans);
		assertEquals("Please Select Tattoo!", ShadowToast.getTextOfLatestToast());
		View s = a.findViewById(R.id.sliderview);
		SeekBar sb = a.findViewById(R.id.slider_view_seek_bar);
		touch(tx, ACTION_DOWN, 1, 1);
		click(a, R.id.btnTrans);
		assertEquals(VISIBLE, s.getVisibility());
		sb.setProgress(100);
		// A slider opacity of 100 goes into the text colour's alpha, keeping PICK's red, green and
		// blue.
		assertEquals(PICK & 0xFFFFFF | 100 << 24, tx.getCurrentTextColor());
		click(a, R.id.btnTrans);
		assertEquals(GONE, s.getVisibility());
		touch(im, ACTION_DOWN, 1, 1);
		click(a, R.id.btnTrans);
		assertEquals(VISIBLE, s.getVisibility());
		// Reselecting each layer shows its own opacity: 255 for the untouched image and 100 for
		// the text.
		assertEquals(255, sb.getProgress());
		touch(tx, ACTION_DOWN, 1, 1);
		click(a, R.id.btnTrans);
		assertEquals(100, sb.getProgress());
	}

	@Test
	public void textRules() {
		TattooTextActivity t = text();
		GridView g = t.findViewById(R.id.tattooFontGrid);
		g.performItemClick(null, 1, 1);
		// Only the tapped font row, row 1, shows its tick image.
		for (int i = 0; i < 2; i++)
			assertEquals(i == 1 ? VISIBLE : GONE, g.getAdapter().getView(i, null, g).findViewById(R.id.imageView1).getVisibility());
		type(t, "   ");
		click(t, R.id.btnPreview);
		// Blank text is refused on preview, which keeps its default Tattoo; an empty text on Done
		// gives a layer with that same default.
		assertEquals("Please Enter Tattoo Text!", ShadowToast.getTextOfLatestToast());
		assertEquals("Tattoo", ((TextView) t.findViewById(R.id.preview_text)).getText().toString());
		type(t, "");
		assertEquals("Tattoo", done(t).getText().toString());
	}
}
