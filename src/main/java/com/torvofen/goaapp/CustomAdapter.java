/*
 * Builds each Explore row from two parallel lists: the title comes from rowItems and the icon URL
 * from icons at the same index. The icon is fetched through one shared ImageLoader. A tap on a row
 * goes through onRowClick, which subclasses override to send it to their own screen.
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
 * Adapter for Explore's rows: a title and an icon loaded from its URL. rowItems and icons are read
 * by the same position. Tapping a row hands its position to Explore.onItemClick.
 */
public class CustomAdapter extends BaseAdapter {
	Context context;
	List<RowItemExplore> rowItems;
	List<String> icons;
	ImageLoader imageLoader;

	CustomAdapter(Context context, List<RowItemExplore> rowItems, List<String> icons) {
		this.context = context;
		this.rowItems = rowItems;
		this.icons = icons;
		// One loader per adapter, so its memory cache is shared by every row of this list.
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		// Only rowItems sets the count, so icons needs at least as many entries, or getView fails
		// at the last positions.
		return rowItems.size();
	}

	@Override
	public Object getItem(int position) {
		return rowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position; rows carry their backend id in RowItemExplore instead.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one, and inflates only the first time.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
		((TextView) convertView.findViewById(R.id.title)).setText(rowItems.get(position).getTitle());
		imageLoader.DisplayImage(icons.get(position), (ImageView) convertView.findViewById(R.id.icon));
		// The listener is set again on every call, so a recycled row reports its new position, not
		// the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onRowClick(position);
			}
		});
		return convertView;
	}

	/**
	 * The cast needs the context to be an Explore; any other host throws ClassCastException on a
	 * tap.
	 */
	void onRowClick(int position) {
		((Explore) context).onItemClick(position);
	}
}
