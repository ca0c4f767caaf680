/*
 * Shows a two-page swipe view from heartbeat_layout: page 0 holds HeartbeatFragment and page 1
 * holds EventsFragment, handed to the ViewPager through a FragmentPagerAdapter.
 */
package com.belneza.embazaar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.belneza.embazaar.fragments.EventsFragment;
import com.belneza.embazaar.fragments.HeartbeatFragment;

/**
 * The heartbeat home: the feed and the events, a page each.
 */
public class HeartBeatActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heartbeat_layout);

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Any position other than 0 gets EventsFragment, and getCount limits positions to
				// 0 and 1. FragmentPagerAdapter keeps the fragments it made in the fragment
				// manager and calls getItem only when none is stored for a position, so each call
				// must return a new instance.
				return position == 0 ? new HeartbeatFragment() : new EventsFragment();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}
}
