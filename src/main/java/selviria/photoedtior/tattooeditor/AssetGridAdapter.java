package selviria.photoedtior.tattooeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

import java.util.ArrayList;

/**
 * Grid of tattoo images from the "tattoo" asset folder, loaded through the image loader set up in
 * configureImageLoader.
 */
public class AssetGridAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList paths;
	final int thumbSize = 110;

	public AssetGridAdapter(Context context, ArrayList paths) {
		this.context = context;
		this.paths = paths;
		configureImageLoader(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Runs on every construction and sets up the shared loader instance again.
	 */
	public static void configureImageLoader(Context context) {
		d_2 options = new f_2().a(true).b(true)
				.a(android.R.drawable.stat_sys_download)
				.b(android.R.drawable.ic_dialog_alert)
				.c(android.R.drawable.stat_notify_error).d(true)
				.a(Bitmap.Config.RGB_565)
				.a(com.b.a.b.a.e.EXACTLY_STRETCHED).a();
		com.b.a.b.h config = new com.b.a.b.j(context).a(3)
				.a().a(new com.b.a.a.a.b.c())
				.a(com.b.a.b.a.h.LIFO).a(options).b();
		g_2.a().a(config);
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

		if (convertView == null) {
			holder = new AssetGridHolder(this);
			view = inflater.inflate(R.layout.custom_gallery_grid_item, null);
			holder.thumb = (ImageView) view.findViewById(R.id.grid_item);
			view.setTag(holder);
		}

		holder = (AssetGridHolder) view.getTag();
		String path = "assets://tattoo/" + (String) paths.get(index);
		g_2.a().a(path, holder.thumb);

		return view;
	}
}
