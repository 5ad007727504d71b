/*
 * Binds pairs of English and Konkani phrases to two-line list items, striping rows with two
 * alternating background colors and logging the row count and each bound position.
 */
package com.torvofen.goaapp;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterKonkani extends BaseAdapter  
{
	Context context;
	List<RowItemKonkani> rowItems;
	private final int[] bgColors = {R.color.list_bg_1, R.color.list_bg_2};
	CustomAdapterKonkani(Context context, List<RowItemKonkani> rowItems) 
	{
		this.context = context;
		this.rowItems = rowItems;
	}
	@Override
	public int getCount()
	{
		// rowItems is the caller's own list, so its size is read fresh on each call.
		int length=rowItems.size();
		Log.d("ROW SIZE",Integer.toString(length));
		return rowItems.size();
	}
	@Override
	public Object getItem(int position) 
	{
		return rowItems.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return rowItems.indexOf(getItem(position));
	}

	private static LayoutInflater inflater=null;
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A view is inflated only when none is recycled; reused views bring their ViewHolder in
		// the tag.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.konkani_list_items, null);
			holder = new ViewHolder();
			holder.eng = (TextView) convertView.findViewById(R.id.english);
			holder.konk = (TextView) convertView.findViewById(R.id.konkani);

			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Set data into the view
		RowItemKonkani row_pos = rowItems.get(position);
		holder.eng.setText(row_pos.getEnglish());
		holder.konk.setText(row_pos.getKonkani());
		Log.d("debug", Integer.toString(position));

		// Even positions get list_bg_1 and odd positions list_bg_2; for example, position 3 gives
		// 3 % 2 = 1.
		int colorPosition = position % bgColors.length;
		convertView.setBackgroundResource(bgColors[colorPosition]);
		return convertView;

	}
	/**
	 * Being static, the holders keep no reference to the adapter.
	 */
	private static class ViewHolder 
	{
		public TextView eng;
		public TextView konk;
	}
}
