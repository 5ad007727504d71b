/*
 * Supplies the rows of the action bar's list navigation on the Near Me screen, one per
 * SpinnerNavItem, each showing only the item's title. The position is the item's id.
 */
package com.torvofen.goaapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The action bar's list-navigation adapter for Near Me: one row per category, showing its title.
 */
public class TitleNavigationAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept as passed, so the caller's later changes to the list show at the next redraw.
	 */
	private ArrayList<SpinnerNavItem> spinnerNavItem;

	public TitleNavigationAdapter(Context context, ArrayList<SpinnerNavItem> spinnerNavItem) {
		this.context = context;
		this.spinnerNavItem = spinnerNavItem;
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int position) {
		return spinnerNavItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list navigation callback reports this position, which indexes back into the caller's
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and its title is always rewritten below.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_title_navigation, parent, false);
		((TextView) convertView.findViewById(R.id.txtTitle)).setText(spinnerNavItem.get(position).getTitle());
		return convertView;
	}
}
