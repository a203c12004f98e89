/*
 * Shows the bundled tattoo images from the app's assets in a grid, using Universal Image Loader
 * for async loading and caching. The constructor initializes the loader's global singleton before
 * any cell is drawn, and each cell's position is turned into an asset URI that the loader fetches.
 * Recycled cells keep their ImageView in an AssetGridHolder tag, so inflation only happens for new
 * cells.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class AssetGridAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList paths;
	final int thumbSize = 110;

	/**
	 * Takes the list of file names under the tattoo assets folder. Entries are read back as
	 * Strings, so a non-String entry would throw ClassCastException in getPath or getView.
	 */
	public AssetGridAdapter(Context context, ArrayList paths) {
		this.context = context;
		this.paths = paths;
		// Runs before any getView call, because displayImage needs the ImageLoader singleton to be
		// initialized first.
		configureImageLoader(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Sets up the shared ImageLoader with memory and disk caching, stock system icons for the
	 * loading, empty and failed states, RGB_565 bitmaps and EXIF-aware decoding. LIFO ordering
	 * loads the most recently requested cells first, which favours what the user has just scrolled
	 * to.
	 */
	public static void configureImageLoader(Context context) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(android.R.drawable.stat_sys_download)
				.showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
				.showImageOnFail(android.R.drawable.stat_notify_error)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
	}

	public String getPath(int index) {
		return (String) paths.get(index);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int i) {
		return getPath(i);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup vg) {
		View view = convertView;
		AssetGridHolder holder;

		// Inflates a layout and attaches a holder only when no recycled view is given; a recycled
		// view already carries its holder in its tag.
		if (convertView == null) {
			holder = new AssetGridHolder(this);
			view = inflater.inflate(R.layout.custom_gallery_grid_item, null);
			holder.thumb = (ImageView) view.findViewById(R.id.grid_item);
			view.setTag(holder);
		}

		holder = (AssetGridHolder) view.getTag();
		String path = "assets://tattoo/" + paths.get(index);
		ImageLoader.getInstance().displayImage(path, holder.thumb);

		return view;
	}
}
