/*
 * Fills feed_item rows from HeartBeatData posts. For a post whose post_type equals
 * POST_TYPE_EVENT, the row opens EditEventActivity with the post as the Serializable extra "data";
 * other rows do nothing when tapped.
 */
package com.belneza.embazaar.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belneza.embazaar.EditEventActivity;
import com.belneza.embazaar.R;
import com.belneza.embazaar.constants.EmBazaarConstants;
import com.belneza.embazaar.pojo.HeartBeatData;

import java.util.List;

/**
 * One row per heartbeat post, with its title and description. Tapping an event post opens it in
 * EditEventActivity.
 */
public class FeedListAdapter extends ArrayAdapter<HeartBeatData> {

	public FeedListAdapter(Context context, List<HeartBeatData> heartBeatList) {
		super(context, 0, heartBeatList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.feed_item, parent, false);
		}
		// Held final so the click listener below sends the post this row was bound to.
		final HeartBeatData heartBeatData = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(heartBeatData.getTitle());
		((TextView) convertView.findViewById(R.id.tv_description)).setText(heartBeatData.getDescription());

		if (EmBazaarConstants.POST_TYPE_EVENT.equals(heartBeatData.getPost_type())) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), EditEventActivity.class);
					intent.putExtra("data", heartBeatData);
					getContext().startActivity(intent);
				}
			});
		} else {
			// A recycled row may still carry an event post's listener. Clearing it stops a status
			// post from opening the previous row's event.
			convertView.setOnClickListener(null);
		}
		return convertView;
	}
}
