/*
 * Feeds an expandable list in which each group is a header string and its children are the
 * RowItemsNumbers stored under that header in numCollection. Every lookup goes from the group
 * position to the header in groups, then to the list in the map, then to the child position. So
 * each entry in groups needs a key in the map. Only the number text of a child row is clickable,
 * and a tap there hands the number to the hosting NumbersMainActivity.
 */
package com.torvofen.goaapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Adapter for Important Numbers: the group rows show the headers, the child rows their labels and
 * numbers. Touching a number dials it through NumbersMainActivity.onItemClick.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	/**
	 * Must be a NumbersMainActivity, because the number listener casts it to that class.
	 */
	private Activity context;
	private List<String> groups;
	/**
	 * Keyed by the same strings as groups; a header with no entry makes getRow and
	 * getChildrenCount throw NullPointerException.
	 */
	private Map<String, List<RowItemsNumbers>> numCollection;

	public ExpandableListAdapter(Activity context, List<String> groups, Map<String, List<RowItemsNumbers>> numCollection) {
		this.context = context;
		this.groups = groups;
		this.numCollection = numCollection;
	}

	/**
	 * Two-step lookup: for example, group 1 names the second header, and child 0 is the first
	 * RowItemsNumbers under that header.
	 */
	private RowItemsNumbers getRow(int groupPosition, int childPosition) {
		return numCollection.get(groups.get(groupPosition)).get(childPosition);
	}

	/**
	 * The child's label, which the child-click listener shows as a toast.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return getRow(groupPosition, childPosition).getLabel();
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Unique only within its group; the same id repeats across groups.
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = context.getLayoutInflater().inflate(R.layout.numbers_child_item, parent, false);
		// Final so the click listener below can capture it; each redraw captures the row now
		// shown.
		final RowItemsNumbers row = getRow(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.label)).setText(row.getLabel());
		TextView number = (TextView) convertView.findViewById(R.id.number);
		number.setText(row.getNumber());
		// The listener sits on the number view, not on the whole row, so the rest of the row is
		// left to the list's child-click handling.
		number.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((NumbersMainActivity) context).onItemClick(row.getNumber());
			}
		});
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return numCollection.get(groups.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = context.getLayoutInflater().inflate(R.layout.numbers_group_item, parent, false);
		((TextView) convertView.findViewById(R.id.group)).setText(groups.get(groupPosition));
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Returning true lets child taps reach the list's child-click listener.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
