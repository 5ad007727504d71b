/*
 * Explore's row adapter, but taps go to the Deals screen.
 */
package com.torvofen.goaapp;

import android.content.Context;

import java.util.List;

/**
 * Adapter for the Deals rows: shown as Explore's, but a tap goes to DealsMainActivity.onItemClick.
 */
public class CustomAdapterDeals extends CustomAdapter {

	CustomAdapterDeals(Context context, List<RowItemExplore> rowItems, List<String> icons) {
		super(context, rowItems, icons);
	}

	/**
	 * The cast needs the context to be a DealsMainActivity; any other host throws
	 * ClassCastException on a tap.
	 */
	@Override
	void onRowClick(int position) {
		((DealsMainActivity) context).onItemClick(position);
	}
}
