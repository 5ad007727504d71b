/*
 * Binds a list of event rows to list item views, loading each row's picture through ImageLoader
 * and striping rows with two alternating backgrounds. Tapping a row opens EventListing with that
 * event's id and icon URL.
 */
package com.torvofen.goaapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterEvents extends BaseAdapter implements View.OnClickListener
{
	Context context;
	List<RowItemEvents> rowItems;
	public ImageLoader imageLoader;
	/**
	 * Icon URLs are read by the same position as rowItems, so both lists must be kept in the same
	 * order and length.
	 */
	private List<String> icons;
	private final int[] bgColors = {R.color.list_bg_1, R.color.list_bg_2};
	CustomAdapterEvents(Context context, List<RowItemEvents> rowItems,List<String> icon_array) 
	{
		this.context = context;
		this.rowItems = rowItems;
		this.icons=icon_array;
		imageLoader=new ImageLoader(context.getApplicationContext());
	}
	@Override
	public int getCount() 
	{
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
		// indexOf returns the first index of an equal element, which is position unless an earlier
		// row is equal to it.
		return rowItems.indexOf(getItem(position));
	}
	
	private static LayoutInflater inflater=null;
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final ViewHolder holder;
		inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) 
		{
			// A new view is inflated only when no recycled view is given; the holder stored in its
			// tag saves the findViewById calls on reuse.
			convertView = inflater.inflate(R.layout.events_list_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.event_name);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.venue=(TextView)convertView.findViewById(R.id.venue);
			holder.date=(TextView)convertView.findViewById(R.id.date);
	
			convertView.setTag(holder);
		} 
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Set data into the view
		RowItemEvents row_pos = rowItems.get(position);
		holder.name.setText(row_pos.getName());
		holder.venue.setText(row_pos.getVenue());
		holder.date.setText(row_pos.getDate());

		ImageView image=holder.icon;
		imageLoader.DisplayImage(icons.get(position), image);

		// With two colors, even positions get list_bg_1 and odd ones list_bg_2; for example,
		// position 5 gives 5 % 2 = 1.
		int colorPosition = position % bgColors.length;
		convertView.setBackgroundResource(bgColors[colorPosition]);
		// A new listener is set on each bind, since a recycled view may have held a different
		// position.
		convertView.setOnClickListener(new OnItemClickListener(position));
		return convertView;

	}
	private class OnItemClickListener implements View.OnClickListener 
	{
		private int mPosition;

		OnItemClickListener(int position) 
		{
			mPosition = position;
		}

		@Override
		public void onClick(View arg0)
		{
			
			// FLAG_ACTIVITY_NEW_TASK lets the adapter's context start an activity even when that
			// context is not an Activity.
			Intent intent = new Intent(context, EventListing.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id",rowItems.get(mPosition).getId());
			intent.putExtra("url",rowItems.get(mPosition).getIcon());
			context.startActivity(intent);

		}
	}
	@Override
	public void onClick(View v)
	{
		
	}
	
	private class ViewHolder 
	{
		TextView date;
		TextView name;
		TextView venue;
		ImageView icon;
	}
}
