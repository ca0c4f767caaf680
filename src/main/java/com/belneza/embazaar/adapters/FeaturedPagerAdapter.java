/*
 * Pages through a list of featured EventItems, one page per item, built from the same event_item
 * layout the list rows use. instantiateItem inflates a page, adds it to the container and returns
 * the page view itself as its key. That is why isViewFromObject compares by identity and
 * destroyItem removes the key as a view.
 */
package com.belneza.embazaar.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belneza.embazaar.R;
import com.belneza.embazaar.pojo.EventItems;

import java.util.List;

/**
 * A page a featured event with its title and date.
 */
public class FeaturedPagerAdapter extends PagerAdapter {

	private Context context;
	private List<EventItems> featuredList;

	public FeaturedPagerAdapter(Context context, List<EventItems> featuredList) {
		this.context = context;
		this.featuredList = featuredList;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so after it changes the owner must call
		// notifyDataSetChanged before the pager reads the new size.
		return featuredList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false because the page is added to the container by hand two lines
		// below, as the pager expects.
		View page = LayoutInflater.from(context).inflate(R.layout.event_item, container, false);
		((TextView) page.findViewById(R.id.tv_title)).setText(featuredList.get(position).getTitle());
		((TextView) page.findViewById(R.id.tv_date)).setText(featuredList.get(position).getEvent_date());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// Pages are built anew after notifyDataSetChanged, so a refreshed list shows its own titles.
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
