/*
 * Shows saved image files from storage as square thumbnails in a grid, decoding each file when its
 * cell is bound. Cells keep their ImageView in an ImageGridHolder tag for reuse.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
	LayoutInflater inflater;
	/**
	 * The empty list is replaced by the constructor argument, so it only matters if that argument
	 * is null.
	 */
	ArrayList paths = new ArrayList();
	Context context;
	final int thumbSize = 110;

	public ImageGridAdapter(Context context, ArrayList paths) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.paths = paths;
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
		ImageGridHolder holder;

		if (convertView == null) {
			holder = new ImageGridHolder(this);
			view = inflater.inflate(R.layout.custom_gallery_grid_item, null);
			holder.thumb = (ImageView) view.findViewById(R.id.grid_item);
			view.setTag(holder);
		}

		holder = (ImageGridHolder) view.getTag();
		String path = (String) paths.get(index);
		// Decodes the whole file at full size on every bind; decodeFile returns null when the file
		// is missing or cannot be decoded.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// Scales and centre-crops to 110 by 110 pixels, so a 1200 by 800 photo loses its side
		// strips to become square.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbSize, thumbSize);
		holder.thumb.setImageBitmap(bitmap);

		return view;
	}
}
