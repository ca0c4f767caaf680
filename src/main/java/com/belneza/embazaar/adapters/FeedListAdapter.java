package com.belneza.embazaar.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belneza.embazaar.EditEventActivity;
import com.belneza.embazaar.R;
import com.belneza.embazaar.constants.EmBazaarConstants;
import com.belneza.embazaar.pojo.HeartBeatData;

import java.util.List;

/**
 * A row a heartbeat post with its title and description. Tapping an event post opens it in
 * EditEventActivity.
 */
public class FeedListAdapter extends BaseAdapter {

	private Context context;
	private List<HeartBeatData> heartBeatList;

	public FeedListAdapter(Context context, List<HeartBeatData> heartBeatList) {
		this.context = context;
		this.heartBeatList = heartBeatList;
	}

	@Override
	public int getCount() {
		return heartBeatList.size();
	}

	@Override
	public Object getItem(int position) {
		return heartBeatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.feed_item, parent, false);
		}
		final HeartBeatData heartBeatData = heartBeatList.get(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(heartBeatData.getTitle());
		((TextView) convertView.findViewById(R.id.tv_description)).setText(heartBeatData.getDescription());

		if (EmBazaarConstants.POST_TYPE_EVENT.equals(heartBeatData.getPost_type())) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, EditEventActivity.class);
					intent.putExtra("data", heartBeatData);
					context.startActivity(intent);
				}
			});
		} else {
			convertView.setOnClickListener(null);
		}
		return convertView;
	}
}
