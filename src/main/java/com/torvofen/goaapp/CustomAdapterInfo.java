/*
 * Draws the home screens' menu rows, each with a drawable resource as icon and a text. Unlike the
 * Explore adapter, it sets no click listener, so taps reach the ListView's own OnItemClickListener
 * with the row position.
 */
package com.torvofen.goaapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for the home screens' rows: each row shows its icon and its text. Clicks are left to the
 * ListView's listener that the home screens set.
 */
public class CustomAdapterInfo extends BaseAdapter {
	Context context;
	/**
	 * Kept as passed, not copied, so changes the caller makes to this list show after the next
	 * redraw.
	 */
	List<RowItem> rowItems;

	CustomAdapterInfo(Context context, List<RowItem> rowItems) {
		this.context = context;
		this.rowItems = rowItems;
	}

	@Override
	public int getCount() {
		return rowItems.size();
	}

	@Override
	public Object getItem(int position) {
		return rowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so the home screens use the position to pick the section to
		// open.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both the icon and the text are overwritten below, so
		// no value from the old row shows.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
		// getIcon_id is a drawable resource id, which the home screens read from the icons typed
		// array.
		RowItem row_pos = rowItems.get(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(row_pos.getIcon_id());
		((TextView) convertView.findViewById(R.id.title)).setText(row_pos.getInfo());
		return convertView;
	}
}
