/*
 * Lists the bundled tattoo fonts, drawing each cell as the word "Tattoo" in that font with a check
 * mark on the current one. The current font is read from TattooState.fontIndex, which
 * FontItemClickListener updates before calling notifyDataSetChanged, so the check mark moves on
 * the next redraw.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {

	ArrayList fonts;

	Context context;

	LayoutInflater inflater;

	Typeface typeface;

	final int itemWidth = 110;

	public FontAdapter(Context context, ArrayList fontList) {

		this.context = context;
		fonts = fontList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public String getFontName(int index) {
		return (String) fonts.get(index);
	}

	@Override
	public int getCount() {
		return fonts.size();
	}

	@Override
	public Object getItem(int i) {
		return getFontName(i);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup vg) {
		View view = convertView;

		// A new view gets its holder only when inflated; recycled views keep their holder in the
		// tag.
		if (convertView == null) {
			FontViewHolder holder = new FontViewHolder(this);
			view = inflater.inflate(R.layout.custom_tattoo_text_item, null);
			holder.label = (TextView) view.findViewById(R.id.textView1);
			holder.check = (ImageView) view.findViewById(R.id.imageView1);
			view.setTag(holder);
		}

		FontViewHolder holder = (FontViewHolder) view.getTag();

		// Views are recycled, so visibility must be set both ways or a reused cell would keep an
		// old check mark.
		if (TattooState.fontIndex == index) {
			holder.check.setVisibility(View.VISIBLE);
		} else {
			holder.check.setVisibility(View.GONE);
		}

		// Loads the typeface from the "tattoofont/" asset folder each time a cell is bound, for
		// example "tattoofont/gothic.ttf" for an entry "gothic.ttf".
		typeface = Typeface.createFromAsset(context.getAssets(), "tattoofont/"
				+ fonts.get(index));
		holder.label.setTypeface(typeface);
		holder.label.setText("Tattoo");

		return view;
	}
}
