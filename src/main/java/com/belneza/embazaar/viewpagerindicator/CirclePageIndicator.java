/*
 * Custom view that draws a row of dots, one per page of the ViewPager passed to setViewPager. The
 * current page's dot is filled and the rest are outlined. currentPage is updated both from
 * onPageSelected and from a data-set observer on the pager's adapter, and each update invalidates
 * the view so onDraw repaints it. Until setViewPager runs, onDraw draws nothing.
 */
package com.belneza.embazaar.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.belneza.embazaar.R;

/**
 * Draws one circle per page of its ViewPager, the current page's filled, and follows page changes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 4 dp converted to pixels. At density 2 the radius is 8 px, the outline is 8/3 px wide
		// and the view is 32 px high.
		radius = 4 * getResources().getDisplayMetrics().density;
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setStrokeWidth(radius / 3);
		paintStroke.setColor(getResources().getColor(R.color.blue_color));
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setColor(getResources().getColor(R.color.blue_color));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		// The pager must already have its adapter when this is called. The observer reads the
		// current page again whenever the adapter's data changes.
		viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				currentPage = viewPager.getCurrentItem();
				invalidate();
			}
		});
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is fixed at four radii whatever the parent asks for; the width follows the
		// parent's spec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (radius * 4));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float spacing = radius * 3;
		// Centres the row of dots. With width 100, radius 8 (spacing 24) and 3 pages, left is (100
		// - 48) / 2 = 26, so the dots sit at x = 26, 50 and 74. With no pages the loop draws
		// nothing.
		float left = (getWidth() - spacing * (count - 1)) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, y, radius, i == currentPage ? paintFill : paintStroke);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
