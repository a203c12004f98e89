/*
 * Tests the path a photo takes into the editor: gallery or camera request, then CropImage with a
 * square frame, then the editor's image view. Test photos are JPEGs drawn half red and half blue,
 * so q can read the crop's position and rotation from four sampled pixels. Each helper plays one
 * side of a result exchange: it consumes the host's next started intent, checks its request code,
 * and feeds a result back with receiveResult. MainActivity.selectedBitmap is static and read by
 * the editor, so reset clears it before every test.
 */
package selviria.photoedtior.tattooeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import selviria.tattoeditor.crop.image.CropImage;

/** Jobs 4, 5, 6, 12: new photo from gallery or camera, square crop, into the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFlowTest {
	/**
	 * Cache directory where jpeg writes test images named by a String.
	 */
	File dir;

	@Before
	public void reset() {
		// Below target 30 Android sends a file:// EXTRA_OUTPUT through MediaStore.scanFile, which
		// Robolectric's media store lacks; from 30 the camera intent goes out as the app built it.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 30;
		// The bitmap is static and outlives activities, so a value left by one test would leak
		// into the next.
		MainActivity.selectedBitmap = null;
		dir = RuntimeEnvironment.getApplication().getCacheDir();
	}

	/** A w x h JPEG, first half (left if wide, top if tall) red, rest blue, EXIF orientation o. */
	File jpeg(Object name, int w, int h, int o) throws Exception {
		// A File is written as given, which is how the camera output path is used; a String is
		// taken as a name inside dir.
		File f = name instanceof File ? (File) name : new File(dir, (String) name);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.BLUE);
		Paint p = new Paint();
		p.setColor(Color.RED);
		// The red rectangle covers the left half of a wide image, or else the top half; for
		// 400x200 that is (0,0)-(200,200).
		c.drawRect(0, 0, w > h ? w / 2 : w, w > h ? h : h / 2, p);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		ExifInterface e = new ExifInterface(f.getPath());
		// The orientation tag is written after the pixels, so the stored picture stays unrotated
		// and only the tag differs.
		e.setAttribute(ExifInterface.TAG_ORIENTATION, "" + o);
		e.saveAttributes();
		return f;
	}

	/** Colours of the quarter points (TL, TR, BL, BR) as r/b/?, then the size. */
	static String q(Bitmap b) {
		String s = "";
		for (int i = 0; i < 4; i++) {
			// i % 2 picks the x quarter and i / 2 the y quarter; for i = 3 on 200x200 the point is
			// (150,150).
			int c = b.getPixel(b.getWidth() * (1 + i % 2 * 2) / 4, b.getHeight() * (1 + i / 2 * 2) / 4);
			// The loose thresholds absorb JPEG colour noise; any other colour gives "?".
			s += Color.red(c) > 200 && Color.blue(c) < 60 ? "r" : Color.blue(c) > 200 && Color.red(c) < 60 ? "b" : "?";
		}
		return s + b.getWidth() + "x" + b.getHeight();
	}

	static View part(Activity a, int... at) {
		// Walks from the first child of the content root down the given child indices; in these
		// tests (c, 0) is the crop view and (c, 1, 0) and (c, 1, 1) are cancel and save.
		View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		for (int i : at) {
			v = ((ViewGroup) v).getChildAt(i);
		}
		return v;
	}

	static CropImage crop(File f) {
		// An aspect of 3 by 3 asks CropImage for a square frame.
		Intent i = new Intent().putExtra("image-path", f.getPath()).putExtra("aspectX", 3).putExtra("aspectY", 3);
		return Robolectric.buildActivity(CropImage.class, i).setup().get();
	}

	/** Drags the frame from the view's centre by (dx, dy) view widths. */
	static void drag(CropImage c, float dx, float dy) {
		View v = part(c, 0);
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f, w = v.getWidth();
		// Actions 0, 2 and 1 are down, move and up: down at the centre, then move and up at the
		// centre plus the offset.
		for (int a : new int[] {0, 2, 1}) {
			// Both offsets are scaled by the view width, so dx 0.19 on a 400 px wide view moves
			// about 76 px.
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, a == 0 ? x : x + dx * w, a == 0 ? y : y + dy * w, 0));
		}
	}

	static Bitmap save(CropImage c) {
		part(c, 1, 1).performClick();
		// Save must end CropImage with RESULT_OK; the cropped file path comes back under
		// "image-path".
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		return BitmapFactory.decodeFile(shadowOf(c).getResultIntent().getStringExtra("image-path"));
	}

	/** Builds CropImage from the host's crop request, presses Save, hands the result back. */
	static void cropAndSave(Activity host) {
		IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
		// 786 is the crop request code; the same intent is used to build CropImage, so it receives
		// the host's extras.
		assertEquals(786, r.requestCode);
		assertEquals(CropImage.class.getName(), r.intent.getComponent().getClassName());
		CropImage c = Robolectric.buildActivity(CropImage.class, r.intent).setup().get();
		save(c);
		// Delivers CropImage's result to the host's onActivityResult, just as a real return would.
		shadowOf(host).receiveResult(r.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
	}

	/** Answers the host's gallery request (98) with a media-store Uri holding a copy of f. */
	static void pick(Activity host, File f) throws Exception {
		IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(98, r.requestCode);
		assertEquals(Intent.ACTION_PICK, r.intent.getAction());
		ContentResolver cr = host.getContentResolver();
		// Inserts an empty media row and writes f's bytes into it, so the Uri resolves to real
		// image data.
		Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		try (OutputStream o = cr.openOutputStream(uri)) {
			Files.copy(f.toPath(), o);
		}
		shadowOf(host).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** Answers the host's gallery request with a Uri whose row is gone, then with one whose file is gone. */
	static void pickNoFile(Activity host) {
		Intent req = shadowOf(host).getNextStartedActivityForResult().intent;
		Uri row = host.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		// First an id with no row, then a row with no data written; neither may lead to a crop
		// request.
		for (Uri u : new Uri[] {Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "999"), row}) {
			shadowOf(host).receiveResult(req, Activity.RESULT_OK, new Intent().setData(u));
			assertNull(shadowOf(host).getNextStartedActivityForResult());
		}
	}

	static TattooEdiitorActivity editor(MainActivity m) {
		// Consumes the next started intent, which must be the editor, and builds the editor with
		// it.
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(TattooEdiitorActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(TattooEdiitorActivity.class, i).setup().get();
	}

	static Bitmap shown(Activity e) {
		return ((BitmapDrawable) ((ImageView) e.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Job 4. */
	@Test
	public void galleryPhotoCroppedIntoEditor() throws Exception {
		MainActivity m = main();
		m.findViewById(R.id.GalleryBtn).performClick();
		// A 400x200 photo with the left half red; the default square frame is centred, x 100-300,
		// so the left quarter points fall on red.
		pick(m, jpeg("g.jpg", 400, 200, 1));
		cropAndSave(m);
		Bitmap b = shown(editor(m));
		// The editor must show the very bitmap MainActivity stored, not a copy.
		assertSame(MainActivity.selectedBitmap, b);
		assertEquals("rbrb200x200", q(b));
	}

	/** Job 5; EXIF normal (1) and ROTATE_90 (6) take both camera branches; the crop is upright. */
	@Test
	public void cameraPhotoCroppedUprightIntoEditor() throws Exception {
		MainActivity m = main();
		for (int o : new int[] {1, 6}) {
			m.findViewById(R.id.CameraBtn).performClick();
			IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
			assertEquals(99, r.requestCode);
			Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// The photo is written where the camera intent asked, and the result carries no data.
			jpeg(new File(out.getPath()), 400, 200, o);
			shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, null);
			cropAndSave(m);
			// Tag 6 turns the picture upright as 200x400, with the red half moved to the top, so
			// the centred square reads rrbb.
			assertEquals(o == 1 ? "rbrb200x200" : "rrbb200x200", q(shown(editor(m))));
		}
	}

	@Test
	public void pickWithoutFileOpensNoCrop() {
		MainActivity m = main();
		m.findViewById(R.id.GalleryBtn).performClick();
		pickNoFile(m);
		// Gives the editor a bitmap before it is built.
		MainActivity.selectedBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
		TattooEdiitorActivity e = Robolectric.buildActivity(TattooEdiitorActivity.class).setup().get();
		e.findViewById(R.id.BtnPickImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.PopGallery).performClick();
		pickNoFile(e);
	}

	/** Job 6. */
	@Test
	public void cropSavesFramedSquareCancelKeepsFile() throws Exception {
		assertEquals("rbrb200x200", q(save(crop(jpeg("l.jpg", 400, 200, 1)))));
		// Tall 200x400 with the top half red; the centred frame, y 100-300, reads rrbb.
		assertEquals("rrbb200x200", q(save(crop(jpeg("p.jpg", 200, 400, 1)))));
		CropImage c = crop(jpeg("l.jpg", 400, 200, 1));
		drag(c, 0.19f, 0); // 75 of 400 px: the frame now starts on the blue half
		// After the drag the frame spans about x 175-375, so both quarter columns (225 and 325)
		// are blue.
		assertEquals("bbbb200x200", q(save(c)));
		File f = jpeg("l.jpg", 400, 200, 1);
		byte[] before = Files.readAllBytes(f.toPath());
		c = crop(f);
		part(c, 1, 0).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
		// Cancel must return RESULT_CANCELED and leave the source file byte for byte unchanged.
		assertArrayEquals(before, Files.readAllBytes(f.toPath()));
	}

	@Test
	public void dragFarBeyondEdgeKeepsFrameInPicture() throws Exception {
		CropImage c = crop(jpeg("l.jpg", 400, 200, 1));
		// A drag of 50 view widths up and left must stop at the picture's edge: the frame sits at
		// x 0-200, all red.
		drag(c, -50, -50);
		assertEquals("rrrr200x200", q(save(c)));
	}

	@Test
	public void exifOrientationGivesDegrees() throws Exception {
		// EXIF tags 1, 6, 3 and 8 pair by index with 0, 90, 180 and 270 degrees.
		int[] tag = {1, 6, 3, 8}, deg = {0, 90, 180, 270};
		for (int i = 0; i < 4; i++) {
			assertEquals(deg[i], MainActivity.getExifRotation(jpeg("e.jpg", 8, 8, tag[i]).getPath()));
		}
	}

	/** Job 12. */
	@Test
	public void editorChangesPhotoThroughGalleryOrCamera() throws Exception {
		MainActivity.selectedBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
		TattooEdiitorActivity e = Robolectric.buildActivity(TattooEdiitorActivity.class).setup().get();
		e.findViewById(R.id.BtnPickImage).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.PopCamera).performClick();
		IntentForResult r = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(99, r.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
		// The camera request must write to the editor's cameraFile.
		assertEquals(Uri.fromFile(e.cameraFile), r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		e.findViewById(R.id.BtnPickImage).performClick();
		d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.PopGallery).performClick();
		// Choosing the gallery must close the picker dialog.
		assertFalse(d.isShowing());
		pick(e, jpeg("p.jpg", 200, 400, 1));
		cropAndSave(e);
		// The editor's own gallery path must show the new crop, rrbb for the tall photo.
		assertEquals("rrbb200x200", q(shown(e)));
	}
}
