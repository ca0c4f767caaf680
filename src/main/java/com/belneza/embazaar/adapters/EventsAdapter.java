package com.belneza.embazaar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belneza.embazaar.R;
import com.belneza.embazaar.pojo.EventItems;

import java.util.List;

/**
 * A row an event with its title and date.
 */
public class EventsAdapter extends BaseAdapter {

	private Context context;
	private List<EventItems> eventsList;

	public EventsAdapter(Context context, List<EventItems> eventsList) {
		this.context = context;
		this.eventsList = eventsList;
	}

	@Override
	public int getCount() {
		return eventsList.size();
	}

	@Override
	public Object getItem(int position) {
		return eventsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.event_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(eventsList.get(position).getTitle());
		((TextView) convertView.findViewById(R.id.tv_date)).setText(eventsList.get(position).getEvent_date());
		return convertView;
	}
}
