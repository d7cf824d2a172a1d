/*
 * A ViewPager that pages through its own list of views and advances on a timer. addViews appends
 * views and gives each one a click listener carrying its index. startPlay posts playRunnable,
 * which moves one page and reposts itself every sleepTime milliseconds while playing is set and at
 * least two pages exist. Call setSleepTime and setPlayType before startPlay.
 */
package com.garrimex.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：自动轮播的视图. Shows the added views as pages and moves on by itself every sleep time;
 * a tap on a page calls the AbOnItemClickListener with its position.
 */
public class AbSlidingPlayView extends ViewPager {

	/** Play type 0 goes back and forth, 1 goes round from the last page to the first. */
	private int playType;
	/**
	 * Delay in milliseconds between pages. It stays 0 until setSleepTime is called, and then pages
	 * turn with no pause.
	 */
	private int sleepTime;
	/**
	 * When this is false, playRunnable returns without reposting, which ends the loop.
	 */
	private boolean playing;
	/**
	 * Direction of travel for play type 0; it flips at either end.
	 */
	private boolean forward = true;
	private AbOnItemClickListener mOnItemClickListener;
	private List<View> mListViews = new ArrayList<View>();

	private Runnable playRunnable = new Runnable() {
		@Override
		public void run() {
			int count = mListViews.size();
			// With fewer than two pages there is nothing to move to. Returning here also stops the
			// reposting, so startPlay must be called again after views are added.
			if (!playing || count < 2) {
				return;
			}
			int position = getCurrentItem();
			if (playType == 1) {
				// For example, with 3 pages, page 2 goes to (2+1)%3 = 0.
				position = (position + 1) % count;
			} else {
				// Turning at the ends with 3 pages: going forward from 0 runs 1, 2, then at 2 it
				// turns back to 1, 0, and at 0 it turns forward again.
				if (position == count - 1 || (position == 0 && !forward)) {
					forward = !forward;
				}
				position += forward ? 1 : -1;
			}
			setCurrentItem(position, true);
			// Reposts itself, so one startPlay keeps the pages turning.
			postDelayed(this, sleepTime);
		}
	};

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mListViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the view itself as the page key, so matching is by
				// identity.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = mListViews.get(position);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	public void addViews(List<View> views) {
		for (int i = 0; i < views.size(); i++) {
			// Each index is taken before its view is appended, so it is the position in the whole
			// list; a second call adding two views to three gives 3 and 4.
			final int position = mListViews.size();
			views.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onClick(position);
					}
				}
			});
			mListViews.add(views.get(i));
		}
		// ViewPager throws if its adapter's count changes without this notice.
		getAdapter().notifyDataSetChanged();
	}

	public void startPlay() {
		playing = true;
		// Removing the pending post first keeps repeated calls from starting a second loop that
		// would turn pages twice as often.
		removeCallbacks(playRunnable);
		postDelayed(playRunnable, sleepTime);
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		mOnItemClickListener = listener;
	}
}
