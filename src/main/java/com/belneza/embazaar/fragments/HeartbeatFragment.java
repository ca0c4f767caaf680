/*
 * Shows a feed list fetched with a multipart request, with the cached copy shown first. An empty
 * timestamp asks for the first page, whose response replaces the cache and the list. A timestamp
 * taken from the last item's createdOn asks for the next page, which is appended.
 * onActivityCreated attaches the scroll listener through setList, onResume reloads the first page
 * while action is 0, and onRefresh sets action back to 0 and reloads. Scroll direction is
 * broadcast locally under "scrolling".
 */
package com.belneza.embazaar.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belneza.embazaar.R;
import com.belneza.embazaar.adapters.FeedListAdapter;
import com.belneza.embazaar.connection.ConnectionDetector;
import com.belneza.embazaar.connection.RestClient;
import com.belneza.embazaar.constants.EmBazaarApplicationGlobal;
import com.belneza.embazaar.pojo.HeartBeatData;
import com.belneza.embazaar.pojo.HeartBeatPojo;
import com.belneza.embazaar.utilities.PrefsManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

public class HeartbeatFragment extends Fragment implements
SwipeRefreshLayout.OnRefreshListener {

	private ProgressBar pBar;
	private ListView lv_feeds;
	private SwipeRefreshLayout swipeLayout;
	private ConnectionDetector cd;
	private FeedListAdapter adapter;
	/**
	 * Backing list shared with FeedListAdapter: cleared on a first-page response and appended to
	 * on every successful response.
	 */
	private List<HeartBeatData> heartBeatList = new ArrayList<HeartBeatData>();
	private View footerLoadingView;
	/**
	 * Row count at which the last end-of-list check fired, so that each new list end triggers at
	 * most one request.
	 */
	private int preLast;
	private TextView tv_noFeedsText;
	private PrefsManager mPrefsManager;
	/**
	 * 0 means onResume reloads the first page; 1, set once a further page is asked for, stops that.
	 * Only onRefresh sets it back to 0.
	 */
	private int action = 0;
	private int lastFirstVisibleItem;
	/**
	 * True while a next-page request is in flight; cleared by both callbacks.
	 */
	private boolean isLoadingData = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		View v = null;

		if (container == null) {
			v = null;

		} else {

			v = inflater.inflate(R.layout.heartbeat_fragment_layout, container,
					false);
			cd = new ConnectionDetector(getActivity());
			mPrefsManager = new PrefsManager(getActivity());

			tv_noFeedsText = (TextView) v.findViewById(R.id.tv_noFeedsText);
			pBar = (ProgressBar) v.findViewById(R.id.pBar);

			swipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
			swipeLayout.setOnRefreshListener(this);
			
			swipeLayout.setColorSchemeColors(
					getActivity().getResources().getColor(R.color.blue_color),
					getActivity().getResources().getColor(R.color.green_color),
					getActivity().getResources().getColor(R.color.pink_color),
					getActivity().getResources().getColor(R.color.orange_color));

			
			adapter = new FeedListAdapter(getActivity(), heartBeatList);
			lv_feeds = (ListView) v.findViewById(R.id.lv_feeds);
			footerLoadingView = getActivity().getLayoutInflater().inflate(
					R.layout.loading_footer_layout, null);
			// The footer is attached before setAdapter and then hidden rather than removed; later
			// loads only toggle its visibility.
			lv_feeds.addFooterView(footerLoadingView);
			lv_feeds.setAdapter(adapter);
			footerLoadingView.setVisibility(View.GONE);
		}

		return v;
	}

	private void setList() {
		lv_feeds.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				final ListView lw = (ListView) view;

				if(view.getId() == lw.getId()) {

					final int currentFirstVisibleItem = lw.getFirstVisiblePosition();

					if(currentFirstVisibleItem > lastFirstVisibleItem) {

						Intent i = new Intent("scrolling");
						i.putExtra("isScrollingUp", false);
						LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);

					} else if (currentFirstVisibleItem < lastFirstVisibleItem) {

						Intent i = new Intent("scrolling");
						i.putExtra("isScrollingUp", true);
						LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);

					}
					lastFirstVisibleItem = currentFirstVisibleItem;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Paging is skipped on an empty list because the next timestamp is read from the
				// last element.
				if(heartBeatList.size() > 0) {
					final int lastItem = firstVisibleItem + visibleItemCount;
					// End reached when first visible plus visible count equals the total, e.g. 12
					// + 4 == 16 with the footer counted.
					if (lastItem == totalItemCount) {
						if (preLast != lastItem) {
							preLast = lastItem;

							if(!isLoadingData && cd.isConnectingToInternet()) {
								try {
									isLoadingData = true;
									footerLoadingView.setVisibility(View.VISIBLE);
									// Stops onResume from reloading until a refresh.
									action = 1;
									loadHeartBeatFeeds(mPrefsManager.getUserId(),mPrefsManager.getCollegeId(),heartBeatList.get(heartBeatList.size() - 1).getCreatedOn());
								}catch(Exception e){
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (mPrefsManager.getIsSavedFeedsAvailable()) {
			// Cached feeds are appended here. A later first-page response clears them before adding
			// fresh data.
			heartBeatList.addAll(mPrefsManager.getSavedFeeds());
			lv_feeds.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		}
		// The scroll listener is attached only here, after any cached feeds have been added.
		setList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Offline, or after a further page has been loaded, resuming keeps the current list
		// instead of fetching the first page.
		if(cd.isConnectingToInternet() && action == 0) {

			loadHeartBeatFeeds(mPrefsManager.getUserId(),mPrefsManager.getCollegeId(),"");
		}

	}

	private void loadHeartBeatFeeds(String user_id, String college_id, String timestamp) {

		// The spinner is shown only when there is no cached copy to display meanwhile.
		if (!mPrefsManager.getIsSavedFeedsAvailable())
			pBar.setVisibility(View.VISIBLE);

		// Four text parts: both ids, the timestamp (empty for the first page) and the timezone
		// from the application global.
		MultipartTypedOutput data = new MultipartTypedOutput();
		data.addPart("user_id", new TypedString(user_id));
		data.addPart("college_id", new TypedString(college_id));
		data.addPart("timestamp", new TypedString(timestamp));
		data.addPart("timezone", new TypedString(EmBazaarApplicationGlobal.getGMT()));

		RestClient.get().getHeartBeatData(data,
				new Callback<HeartBeatPojo>() {

			@Override
			public void success(HeartBeatPojo heartBeatPojo, Response response) {
				try {
					// A response that arrives after the fragment has lost its activity changes no
					// data, but the flags and indicators below are still reset.
					if(getActivity() != null) {
						if (heartBeatPojo.getSuccess().equals("1")) {
							// The fresh first page (no timestamp) replaces the cache and the
							// in-memory list; further pages are appended and never cached.
							if(timestamp.isEmpty()){
								mPrefsManager.saveFeeds(heartBeatPojo.getHb_data());
								heartBeatList.clear();
								adapter.notifyDataSetChanged();
							}
							heartBeatList.addAll(heartBeatPojo.getHb_data());
							adapter.notifyDataSetChanged();

							// A further page is only asked for while the list holds items, so the
							// empty-state text can only follow a first-page load.
							if (heartBeatList.size() > 0) {
								lv_feeds.setVisibility(View.VISIBLE);
								tv_noFeedsText.setVisibility(View.GONE);
							} else {
								showNoFeedsLayout();
							}
						}
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				// Cleared whether or not the response held data, so scrolling to the end can ask
				// again.
				isLoadingData = false;

				if(footerLoadingView.getVisibility() == View.VISIBLE) {
					footerLoadingView.setVisibility(View.GONE);
				}
				if (swipeLayout.isRefreshing())	{
					swipeLayout.setRefreshing(false);
				}

				if (pBar.getVisibility() == View.VISIBLE)
					pBar.setVisibility(View.GONE);
			}

			

			@Override
			public void failure(RetrofitError error) {
				isLoadingData = false;
				if (swipeLayout.isRefreshing())	{
					swipeLayout.setRefreshing(false);
				}

				if (pBar.getVisibility() == View.VISIBLE)
					pBar.setVisibility(View.GONE);
				if(footerLoadingView.getVisibility() == View.VISIBLE) {
					footerLoadingView.setVisibility(View.GONE);
				}
				// Unlike EventsFragment, every failure shows the error toast, whether or not a
				// spinner was visible.
				cd.showRetrofitErrorToast();

			}
		});
	}

	protected void showNoFeedsLayout() {
		lv_feeds.setVisibility(View.GONE);
		tv_noFeedsText.setVisibility(View.VISIBLE);
	}


	@Override
	public void onPause() {
		super.onPause();

		// Pausing stops any video held in the application global.
		if (EmBazaarApplicationGlobal.getVideo() != null) {
			EmBazaarApplicationGlobal.getVideo().stopPlayback();
		}
	}


	@Override
	public void onRefresh() {
		if(cd.isConnectingToInternet()) {
			// Resetting action lets onResume reload the first page again after a refresh.
			action = 0;
			loadHeartBeatFeeds(mPrefsManager.getUserId(),mPrefsManager.getCollegeId(),"");
		} else {

			// Offline, no request is made; after 2000 ms the refresh indicator stops and a toast
			// is shown if the fragment still has an activity.
			new Handler().postDelayed(new Runnable() {
				@Override public void run() {
					if(getActivity() != null) {
						swipeLayout.setRefreshing(false);
						Toast.makeText(getActivity(), "Error refreshing feeds.. please check your internet connection.",Toast.LENGTH_LONG).show();
					}
				}
			}, 2000);
		}
	}
}
