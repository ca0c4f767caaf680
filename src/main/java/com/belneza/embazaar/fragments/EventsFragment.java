/*
 * Shows a college's events as a list whose header is a swipeable pager of featured events. Cached
 * data is shown first, and the server is asked again on resume and on pull-to-refresh. A
 * first-page response is cached and replaces both backing lists through setData. Reaching the end
 * of the list fetches the next page, keyed by the last event's paging value, and appends it.
 * isLoadingData and preLast let one next-page request run per new list end, and scroll direction
 * is broadcast locally under the action "scrolling".
 */
package com.belneza.embazaar.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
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
import com.belneza.embazaar.adapters.EventsAdapter;
import com.belneza.embazaar.adapters.FeaturedPagerAdapter;
import com.belneza.embazaar.connection.ConnectionDetector;
import com.belneza.embazaar.connection.RestClient;
import com.belneza.embazaar.constants.EmBazaarApplicationGlobal;
import com.belneza.embazaar.pojo.EventItems;
import com.belneza.embazaar.pojo.EventsPagingPojo;
import com.belneza.embazaar.pojo.EventsPojo;
import com.belneza.embazaar.utilities.PrefsManager;
import com.belneza.embazaar.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EventsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

	
	private ProgressBar pBar;
	private TextView tv_noEventsText;
	private EventsPojo eventsPojo;
	private EventsAdapter adapter;
	private ConnectionDetector cd;
	private View headerView;
	private CirclePageIndicator indicator;
	private ViewPager viewPager;
	private FeaturedPagerAdapter featuredPagerAdapter;
	private PrefsManager mPrefsManager;
	/**
	 * Backing list shared with the featured pager adapter; setData clears and refills this same
	 * instance, so the adapter keeps seeing it.
	 */
	private List<EventItems> featuredEventsList = new ArrayList<EventItems>();
	/**
	 * Backing list shared with EventsAdapter: setData replaces its contents and getNextEvents
	 * appends pages to it.
	 */
	private List<EventItems> allEventsList = new ArrayList<EventItems>();
	private View footerLoadingView;
	/**
	 * True from the moment a next-page request is sent until its callback runs, so a second
	 * request cannot start meanwhile.
	 */
	private boolean isLoadingData = false;
	/**
	 * Row count at which the last end-of-list check fired; a new page is only asked for once this
	 * count changes.
	 */
	private int preLast;
	private SwipeRefreshLayout swipeLayout;
	private ListView lv_events;
	
	/**
	 * First visible position seen at the last scroll-state change, compared with the current one
	 * to tell the direction.
	 */
	private int lastFirstVisibleItem;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		View v;

		// With no container, nothing is inflated and none of the view fields are set, so null is
		// returned.
		if (container == null) {
			v = null;
		} else {
			v = inflater.inflate(R.layout.events_fragment_layout, container,
					false);
			
			mPrefsManager = new PrefsManager(getActivity());
			cd = new ConnectionDetector(getActivity());
			
			swipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
			swipeLayout.setOnRefreshListener(this);
			
			swipeLayout.setColorSchemeColors(
					getActivity().getResources().getColor(R.color.blue_color),
					getActivity().getResources().getColor(R.color.green_color),
					getActivity().getResources().getColor(R.color.pink_color),
					getActivity().getResources().getColor(R.color.orange_color));

			
			pBar = (ProgressBar) v.findViewById(R.id.pBar);
			
			tv_noEventsText = (TextView) v.findViewById(R.id.tv_noEventsText);
			lv_events = (ListView) v.findViewById(R.id.lv_events);
			
			
			
			// adding header view in the list view
			headerView = getActivity().getLayoutInflater().inflate(
					R.layout.featured_event, null);
			
			viewPager = (ViewPager) headerView.findViewById(R.id.viewPager);
			indicator = (CirclePageIndicator) headerView
					.findViewById(R.id.indicator);
			
			featuredPagerAdapter = new FeaturedPagerAdapter(getActivity(),
					featuredEventsList);
			viewPager.setAdapter(featuredPagerAdapter);
			indicator.setViewPager(viewPager);

			// Adding header and footer before setAdapter makes the ListView wrap its adapter in
			// one that handles headers and footers, so later add and remove calls on them work.
			lv_events.addHeaderView(headerView);
			
			footerLoadingView = getActivity().getLayoutInflater().inflate(
					R.layout.loading_footer_layout, null);
			
			lv_events.addFooterView(footerLoadingView);

			adapter = new EventsAdapter(getActivity(), allEventsList);
			
			lv_events.setAdapter(adapter);
			
			// header and footer were only needed while setting the adapter; they are added back when required
			lv_events.removeHeaderView(headerView);
			lv_events.removeFooterView(footerLoadingView);
			
			adapter.notifyDataSetChanged();
			
			lv_events.setOnScrollListener(new AbsListView.OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					final ListView lw = (ListView) view;
					
					if(view.getId() == lw.getId()) {

						final int currentFirstVisibleItem = lw.getFirstVisiblePosition();

						// A larger first position, e.g. 7 after 3, means the list moved toward its
						// end, so isScrollingUp is false; an unchanged position broadcasts
						// nothing.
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
					// Paging is skipped on an empty list because getNextEvents reads the last
					// element.
					if(allEventsList.size() > 0) {
						// The end is reached when the last visible row is the last row, header and
						// footer included: first 10 plus 5 visible against a total of 15 gives 15
						// == 15.
						final int lastItem = firstVisibleItem + visibleItemCount;
						if (lastItem == totalItemCount) {
							// onScroll fires repeatedly while the end stays visible; preLast lets
							// only the first of those calls through, and appended rows raise the
							// total so the next end can trigger again.
							if (preLast != lastItem) {
								preLast = lastItem;

								if(!isLoadingData && cd.isConnectingToInternet()) {
									try {
										isLoadingData = true;
										footerLoadingView.setVisibility(View.VISIBLE);
										// The footer is absent after onCreateView and after each
										// successful page, so it is put back before loading.
										if(lv_events.getFooterViewsCount() == 0) {
											lv_events.addFooterView(footerLoadingView);
											adapter.notifyDataSetChanged();
										}

										getNextEvents();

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

		return v;
	}

	private void getNextEvents() {

		// The next page is keyed by the paging value of the last loaded event, so results must be
		// appended in server order, and only while that event is still the last one.
		final String paging = allEventsList.get(allEventsList.size() - 1).getPaging();
		// Sends the user and college ids from preferences and the GMT offset from the application
		// global with the paging key.
		RestClient.get().getNextEvents(mPrefsManager.getUserId(), mPrefsManager.getCollegeId(),
				EmBazaarApplicationGlobal.getGMT(), paging,
				new Callback<EventsPagingPojo>() {

			@Override
			public void success(EventsPagingPojo eventsPagingPojo, Response response) {
				try {
					// Any response other than "1", or one for a list that a refresh replaced meanwhile,
					// leaves the list unchanged, but the loading flag is still cleared below.
					if (eventsPagingPojo.getSuccess().equals("1")
							&& paging.equals(allEventsList.get(allEventsList.size() - 1).getPaging())) {
						allEventsList.addAll(eventsPagingPojo.getEvents());
						adapter.notifyDataSetChanged();
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				isLoadingData = false;

				// On success the footer is removed from the list; on failure it is only hidden and
				// stays attached until the next load shows it again.
				if(lv_events.getFooterViewsCount() > 0) {
					lv_events.removeFooterView(footerLoadingView);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				footerLoadingView.setVisibility(View.GONE);
				cd.showRetrofitErrorToast();
				isLoadingData = false;
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Cached events are drawn before any network answer, and onResume then asks for fresh
		// data.
		if (mPrefsManager.getIsSavedEventsDataAvailable()) {
			setData(mPrefsManager.getSavedEvents());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(getActivity() != null) {
			getEventsData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void getEventsData() {
		if(cd.isConnectingToInternet()) {

			// With cached data the spinner stays hidden, and the cached list remains on screen
			// while new data loads.
			if (!mPrefsManager.getIsSavedEventsDataAvailable())
				pBar.setVisibility(View.VISIBLE);

			RestClient.get().getEvents(mPrefsManager.getUserId(), mPrefsManager.getCollegeId(),
					EmBazaarApplicationGlobal.getGMT(), new Callback<EventsPojo>() {

				@Override
				public void success(EventsPojo eventsPojo, Response response) {
					try {
						if (eventsPojo.getSuccess().equals("1")) {
							mPrefsManager.saveEventsData(eventsPojo);
							setData(eventsPojo);
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
					// Any other answer skips setData, so its indicators are stopped here.
					if (pBar.getVisibility() == View.VISIBLE)
						pBar.setVisibility(View.GONE);
					if (swipeLayout.isRefreshing())	{
						swipeLayout.setRefreshing(false);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					if (swipeLayout.isRefreshing())	{
						swipeLayout.setRefreshing(false);
					}
					// The spinner is only visible when nothing was cached, so the error toast
					// appears only then.
					if (pBar.getVisibility() == View.VISIBLE) {
						pBar.setVisibility(View.GONE);
						cd.showRetrofitErrorToast();
					}
				}
			});
		}
	}

	private void setData(EventsPojo eventsPojo) {
		try {
			// When both lists are empty, the empty-state text replaces the list and the backing
			// lists keep their old contents.
			if (eventsPojo.getEventsData().getFeatured().size() == 0
					&& eventsPojo.getEventsData().getAll().size() == 0) {
				lv_events.setVisibility(View.GONE);
				tv_noEventsText.setVisibility(View.VISIBLE);
			} else {
				tv_noEventsText.setVisibility(View.GONE);
				lv_events.setVisibility(View.VISIBLE);

				featuredEventsList.clear();
				featuredEventsList.addAll(eventsPojo.getEventsData().getFeatured());
				featuredPagerAdapter.notifyDataSetChanged();

				// The header holding the pager is present only while there are featured events;
				// notifying the adapter after each change keeps the rows in step.
				if (featuredEventsList.size() > 0) {
					if (lv_events.getHeaderViewsCount() == 0) {
						lv_events.addHeaderView(headerView);
						adapter.notifyDataSetChanged();
					}
				} else if (lv_events.getHeaderViewsCount() > 0) {
					lv_events.removeHeaderView(headerView);
					adapter.notifyDataSetChanged();
				}

				allEventsList.clear();
				allEventsList.addAll(eventsPojo.getEventsData().getAll());
				adapter.notifyDataSetChanged();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		// Reached even when parsing above throws, so the spinner and refresh indicator always stop
		// here.
		if (pBar.getVisibility() == View.VISIBLE)
			pBar.setVisibility(View.GONE);

		if (swipeLayout.isRefreshing())	{
			swipeLayout.setRefreshing(false);
		}
	}

	@Override
	public void onRefresh() {
		if(cd.isConnectingToInternet()) {
			getEventsData();
		} else {

			// Offline, no request is made; after 2000 ms the refresh indicator stops and a toast
			// is shown, unless the fragment has lost its activity by then.
			new Handler().postDelayed(new Runnable() {
				@Override public void run() {
					if(getActivity() != null) {
						swipeLayout.setRefreshing(false);
						Toast.makeText(getActivity(), "Error refreshing events.. please check your internet connection.",Toast.LENGTH_LONG).show();
					}
				}
			}, 2000);
		}
	}
}
