/*
 * Backs a ViewPager of guide pages, one per drawable id in the array, each inflated from
 * vp_item_user_guide with its image and three indicator dots. The pager calls instantiateItem to
 * build and attach a page and destroyItem to detach it. Because the page view itself is returned
 * as the key, isViewFromObject needs only an identity check. Only the last page reacts to taps: it
 * finishes the host Activity, and first opens MainActivity unless fromMore is set.
 */
package com.garrimex.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrimex.MainActivity;
import com.talrofen.android.R;

public class UserGuideAdapter extends PagerAdapter {

    /**
     * Drawable resource ids, one per page; the length sets getCount and decides which position
     * counts as last.
     */
    private int[] mUserGuideImgs;
    /**
     * When true, tapping the last page only closes the guide and does not open MainActivity.
     */
    private boolean fromMore;
    /**
     * Must be an Activity, since the last-page click casts it in order to finish the screen.
     */
    private Context mContext;

    /**
     * 构造方法
     * @param context   上下文
     * @param userGuideImgs     图片数组
     */
    public UserGuideAdapter(Context context, int[] userGuideImgs){
        this.mUserGuideImgs = userGuideImgs;
        this.mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.vp_item_user_guide, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_user_guide_img);
        // The position indexes the array directly, so it must stay within 0..length-1, the range
        // getCount reports.
        img.setImageResource(mUserGuideImgs[position]);

        //如果是最后一个页面，则设置点击事件
        if (position == (mUserGuideImgs.length - 1)) {
            //设置点击事件
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!fromMore) {
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                    }
                    ((Activity) mContext).finish();
                }
            });
        } else {
            // Clears any click handler, so pages other than the last ignore taps.
            view.setOnClickListener(null);
        }
        showPoint(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Position 0 or 1 paints its own dot red and the others white, and position 2 hides all three
     * dots. Any other position keeps the layout's default dots. With three images, the last page
     * (2) therefore shows no dots.
     */
    public void showPoint(int position, View view) {
        switch (position) {
            case 0:
                view.findViewById(R.id.user_guide_point_0).setBackgroundResource(R.drawable
                        .user_guide_red);
                view.findViewById(R.id.user_guide_point_1).setBackgroundResource(R.drawable
                        .user_guide_white);
                view.findViewById(R.id.user_guide_point_2).setBackgroundResource(R.drawable
                        .user_guide_white);
                break;
            case 1:
                view.findViewById(R.id.user_guide_point_0).setBackgroundResource(R.drawable
                        .user_guide_white);
                view.findViewById(R.id.user_guide_point_1).setBackgroundResource(R.drawable
                        .user_guide_red);
                view.findViewById(R.id.user_guide_point_2).setBackgroundResource(R.drawable
                        .user_guide_white);
                break;
            case 2:
                view.findViewById(R.id.user_guide_point_0).setVisibility(View.GONE);
                view.findViewById(R.id.user_guide_point_1).setVisibility(View.GONE);
                view.findViewById(R.id.user_guide_point_2).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getCount() {
        return mUserGuideImgs.length;
    }
}
