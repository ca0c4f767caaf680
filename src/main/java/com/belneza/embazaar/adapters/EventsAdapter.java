/*
 * Binds a list of EventItems to rows inflated from event_item, writing each item's title and event
 * date into tv_title and tv_date.
 */
package com.belneza.embazaar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belneza.embazaar.R;
import com.belneza.embazaar.pojo.EventItems;

import java.util.List;

/**
 * A row an event with its title and date.
 */
public class EventsAdapter extends ArrayAdapter<EventItems> {

	public EventsAdapter(Context context, List<EventItems> eventsList) {
		// Resource id 0 is passed because getView inflates its own row and never uses
		// ArrayAdapter's built-in layout.
		super(context, 0, eventsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both texts are overwritten below, so nothing from its
		// previous item remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.event_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(getItem(position).getTitle());
		((TextView) convertView.findViewById(R.id.tv_date)).setText(getItem(position).getEvent_date());
		return convertView;
	}
}
