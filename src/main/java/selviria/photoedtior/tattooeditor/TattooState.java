/*
 * Holds the editor's shared state in static fields that several activities and listeners read and
 * write. Image and sticker lists have parallel alpha and colour lists kept by index. Selection ids
 * are 1-based: images count up from 0 and stickers from 110, and those starting values mean
 * nothing is selected.
 */
package selviria.photoedtior.tattooeditor;

import android.graphics.Color;

import java.util.ArrayList;

import selviria.tattoo.view.TattooImageView;
import selviria.tattoo.view.TattooTextView;

public class TattooState {

	public static String text;
	public static ArrayList<TattooImageView> images = new ArrayList<TattooImageView>();
	public static int selectedImage;
	public static int selectedSticker;
	/**
	 * Presumably the next image id is taken from this counter; selectedImage - 1 is then used as
	 * an index into images.
	 */
	public static int lastImageId;
	public static ArrayList<Integer> imageAlphas = new ArrayList<Integer>();
	public static ArrayList<Integer> stickerAlphas = new ArrayList<Integer>();
	public static ArrayList<TattooTextView> stickers = new ArrayList<TattooTextView>();
	public static String fontName;
	public static int lastStickerId;
	public static int color;
	public static ArrayList<Integer> stickerColors = new ArrayList<Integer>();
	public static int fontIndex;
	public static String[] promotedPackages;

	static {
		text = "";
		selectedImage = 0;
		// 110 means no sticker is selected, as SeekBarListener checks; lastStickerId starts at the
		// same value.
		selectedSticker = 110;
		lastImageId = 0;
		fontName = "";
		lastStickerId = 110;
		color = Color.BLACK;
		// Index into the font asset list; FontAdapter uses it to decide which cell shows the check
		// mark.
		fontIndex = 0;

		// A fixed list of four package names.
		TattooState.promotedPackages = new String[] { "com.selviria.photokeyboard",
				"selviria.photoeditor.photoblenderframe",
				"selviria.photomaker.flag", "selviria.dictionary.computerterm"};
	}
}
