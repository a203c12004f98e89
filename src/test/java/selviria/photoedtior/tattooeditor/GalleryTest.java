/*
 * Covers the My tattoos gallery and the single picture screen against real files in the Tattoo
 * Editor folder of external storage. setUp empties and removes that folder, so each test decides
 * whether it exists. jpeg() writes blank pictures of a given size into the folder, and display()
 * opens DisplayImage on one of them by path through the imageID extra. The tests then check the
 * started intents, the dialogs and whether the files survive.
 */
package selviria.photoedtior.tattooeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

/** Jobs 13 (My tattoos grid) and 14 (DisplayImage: share, delete, back), with their rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
	File dir;

	@Before
	public void setUp() {
		dir = new File(Environment.getExternalStorageDirectory(), "Tattoo Editor");
		File[] old = dir.listFiles();
		// listFiles() returns null when the folder is missing, and the folder itself can only be
		// deleted once it is empty.
		if (old != null) for (File f : old) f.delete();
		dir.delete();
	}

	File jpeg(String name, int w, int h) throws Exception {
		dir.mkdirs();
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A blank w by h bitmap written as JPEG at quality 90, so the size the screen decodes
			// can be checked against it.
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	<T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	DisplayImage display(File f) {
		return start(DisplayImage.class, new Intent().putExtra("imageID", f.getPath()));
	}

	Dialog askDelete(DisplayImage d) {
		d.findViewById(R.id.delete_icon).performClick();
		// The delete icon must show a confirmation dialog before anything is removed.
		Dialog dlg = ShadowDialog.getLatestDialog();
		assertTrue(dlg.isShowing());
		return dlg;
	}

	@Test
	public void myTattoosGridOpensPictureAndBack() throws Exception {
		File a = jpeg("a.jpg", 40, 30), b = jpeg("b.jpg", 20, 50);
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.TattooGalBtn).performClick();
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(TattooGalleryActivity.class.getName(), i.getComponent().getClassName());
		TattooGalleryActivity g = start(TattooGalleryActivity.class, i);
		GridView grid = g.findViewById(R.id.gridView1);
		assertEquals(2, grid.getAdapter().getCount());
		// Compared as sets, because the grid's file order is not checked.
		assertEquals(Set.of(a.getPath(), b.getPath()), Set.of(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1)));
		// textView2 is the empty-folder notice and stays hidden while pictures exist.
		assertEquals(View.GONE, g.findViewById(R.id.textView2).getVisibility());
		grid.performItemClick(null, 1, 1);
		Intent show = shadowOf(g).getNextStartedActivity();
		assertEquals(DisplayImage.class.getName(), show.getComponent().getClassName());
		// Tapping a cell opens DisplayImage on that cell's path and leaves the grid unchanged.
		assertEquals(grid.getAdapter().getItem(1), show.getStringExtra("imageID"));
		assertEquals(2, grid.getAdapter().getCount());
		g.findViewById(R.id.back_main).performClick();
		assertTrue(g.isFinishing());
	}

	@Test
	public void displayShowsSharesDeletesAndGoesBack() throws Exception {
		File f = jpeg("a.jpg", 40, 30);
		DisplayImage back = display(f);
		back.findViewById(R.id.back).performClick();
		assertTrue(back.isFinishing());
		DisplayImage d = display(f);
		Bitmap shown = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.displayimage)).getDrawable()).getBitmap();
		// A picture this small is expected to be shown at full size.
		assertEquals(40, shown.getWidth());
		assertEquals(30, shown.getHeight());
		d.findViewById(R.id.share_icon).performClick();
		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Sharing sends the file's own Uri and inserts nothing into the media store.
		assertTrue(shadowOf(d.getContentResolver()).getInsertStatements().isEmpty());
		Dialog dlg = askDelete(d);
		assertEquals("Do you Want to delete?", ((TextView) dlg.findViewById(R.id.popup_text)).getText().toString());
		// No closes the dialog and keeps both the file and the screen.
		dlg.findViewById(R.id.btn_no).performClick();
		assertFalse(dlg.isShowing());
		assertTrue(f.exists());
		assertFalse(d.isFinishing());
		askDelete(d).findViewById(R.id.btn_ok).performClick();
		assertFalse(f.exists());
		Intent gal = shadowOf(d).getNextStartedActivity();
		assertEquals(TattooGalleryActivity.class.getName(), gal.getComponent().getClassName());
		// Ok deletes the file, returns to the gallery with CLEAR_TOP and closes this screen.
		assertTrue((gal.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(d.isFinishing());
	}

	@Test
	public void emptyOrMissingFolderShowsEmptyText() {
		for (int run = 0; run < 2; run++) {
			// The first run has no folder and the second an empty one; both show the empty notice
			// and no items.
			if (run == 1) dir.mkdirs();
			TattooGalleryActivity g = start(TattooGalleryActivity.class, null);
			assertEquals(View.VISIBLE, g.findViewById(R.id.textView2).getVisibility());
			assertEquals(0, ((GridView) g.findViewById(R.id.gridView1)).getAdapter().getCount());
		}
	}

	@Test
	public void deletingGoneFileOnlyCloses() throws Exception {
		File f = jpeg("a.jpg", 10, 10);
		DisplayImage d = display(f);
		Dialog dlg = askDelete(d);
		// The file is removed while the dialog is open, so Ok only closes the dialog and the
		// screen and starts nothing.
		f.delete();
		dlg.findViewById(R.id.btn_ok).performClick();
		assertNull(shadowOf(d).getNextStartedActivity());
		assertFalse(dlg.isShowing());
		assertTrue(d.isFinishing());
	}
}
