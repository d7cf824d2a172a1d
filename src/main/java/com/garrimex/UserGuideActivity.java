package com.garrimex;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.garrimex.business.UserGuideAdapter;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

/**
 * The guide of a first run: three pages, the last of which opens the main screen.
 */
public class UserGuideActivity extends TelbeMexActivity {

	/**
	 * The guide pages in order; adding a page means adding its drawable here.
	 */
	private int[] userGuideImgs = { R.drawable.img_1, R.drawable.img_2, R.drawable.img_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_guide_activity);
		ViewPager viewPager = (ViewPager) $(R.id.vp_user_guide);
		// The adapter shows one page per entry of userGuideImgs.
		viewPager.setAdapter(new UserGuideAdapter(this, userGuideImgs));
	}
}
