package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped tattoo's asset name back to the editor through TattooState.text.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final TattooGridActivity activity;

	GridItemClickListener(final TattooGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes tattooNames directly, so the grid must list tattoos in that order.
		TattooState.text = activity.tattooNames[position];
		// The result carries no data; the editor reads TattooState.text.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
