/*
 * Runs an auto-advancing image carousel of six image views, built once, each opening
 * WebViewActivity with the same page URL and title when clicked. The adapter reports an
 * effectively endless page count and maps each page position onto the six views with modulo. A
 * delayed runnable reposts itself every 1500 ms, stepping the shared position counter from 0 to 5
 * and wrapping back to 0.
 */
package com.garrimex.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrimex.WebViewActivity;
import com.garrimex.application.MyApplication;
import com.talrofen.android.R;

import java.util.ArrayList;
import java.util.List;

/**
* @Description: 轮播图ViewPager
* 
*/
public class CustomerMainViewPager extends ViewPager {

	/**
	 * imgView01 takes index 0 and imgView02 index 1, so after the adds in init, list index i shows
	 * imageIds[i].
	 */
	int[] imageIds={R.drawable.image01,R.drawable.image06, R.drawable.image02, R.drawable.image03, R.drawable.image04, R.drawable.image05};
	private List<View> viewList = new ArrayList<View>();
    /**
     * Index of the next page the timer will show; only next() reads and advances it.
     */
    int position = 0;
    Context context;
	
	public CustomerMainViewPager(Context context) {
		super(context);
		// The context must be stored before init(), because init builds the ImageViews and click
		// intents from it.
		this.context = context;
		init();

	}

	public CustomerMainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * Builds the same carousel as the one-argument constructor.
	 */
	public CustomerMainViewPager(Context context, String[] strings) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		ImageView imgView02 = new ImageView(context);
		imgView02.setBackgroundResource(imageIds[1]);
		imgView02.setScaleType(ImageView.ScaleType.CENTER_CROP);

		ImageView imgView01 = new ImageView(context);
		imgView01.setBackgroundResource(imageIds[0]);
		imgView01.setScaleType(ImageView.ScaleType.CENTER_CROP);

		ImageView imgView03 = new ImageView(context);
		imgView03.setBackgroundResource(imageIds[2]);
		imgView03.setScaleType(ImageView.ScaleType.CENTER_CROP);

		ImageView imgView04 = new ImageView(context);
		imgView04.setBackgroundResource(imageIds[3]);
		imgView04.setScaleType(ImageView.ScaleType.CENTER_CROP);

		ImageView imgView05 = new ImageView(context);
		imgView05.setBackgroundResource(imageIds[4]);
		imgView05.setScaleType(ImageView.ScaleType.CENTER_CROP);

		ImageView imgView06 = new ImageView(context);
		imgView06.setBackgroundResource(imageIds[5]);
		imgView06.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		// Each of the six click handlers starts WebViewActivity with the server base URL plus
		// "personDesc.html" and the same title extra.
		imgView01.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,WebViewActivity.class);
				intent.putExtra("url", MyApplication.getServer() + "personDesc.html");
				intent.putExtra("title", "全民介绍");
				context.startActivity(intent);
			}

		});
		imgView02.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,WebViewActivity.class);
				intent.putExtra("url", MyApplication.getServer() + "personDesc.html");
				intent.putExtra("title", "全民介绍");
				context.startActivity(intent);
				
			}

		});
		imgView03.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,WebViewActivity.class);
				intent.putExtra("url", MyApplication.getServer() + "personDesc.html");
				intent.putExtra("title", "全民介绍");
				context.startActivity(intent);
				
			}

		});
		imgView04.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,WebViewActivity.class);
				intent.putExtra("url", MyApplication.getServer() + "personDesc.html");
				intent.putExtra("title", "全民介绍");
				context.startActivity(intent);
				
			}

		});
		imgView05.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,WebViewActivity.class);
				intent.putExtra("url", MyApplication.getServer() + "personDesc.html");
				intent.putExtra("title", "全民介绍");
				
				context.startActivity(intent);
				
			}
		});
		imgView06.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,WebViewActivity.class);
				intent.putExtra("url", MyApplication.getServer() + "personDesc.html");
				intent.putExtra("title", "全民介绍");
				context.startActivity(intent);
				
			}
		});


		// Order here fixes which view each page position maps to in instantiateItem.
		viewList.add(imgView01);
		viewList.add(imgView02);
		viewList.add(imgView03);
		viewList.add(imgView04);
		viewList.add( imgView05);
		viewList.add(imgView06);
		myPageAdapter adapter=new myPageAdapter();
		setAdapter(adapter);
		// A limit of 2 keeps at most five pages live around the current one, so no two live pages
		// ask for the same one of the six views.
		setOffscreenPageLimit(2);
		// Starts the timer loop, so the first page change happens 1500 ms after construction.
		next();
	}
	 /**
	  * 通过handler延时，执行的方法中再调用此方法，如此循环实现轮播
	  */
	private void next() {
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// After showing item 5, position becomes 6; the next run resets it to 0, giving
				// the sequence 0, 1, 2, 3, 4, 5, 0 and so on.
				if (position > 5) {
					position = 0;
				}
				setCurrentItem(position);
				position++;
				
				// Posting the next step from inside run keeps the carousel cycling on this view's
				// message queue.
				next();
			}
		}, 1500);
	 }
	 
	 class myPageAdapter extends PagerAdapter{

		@Override
		public int getCount() {//返回此值，实现无限滑动
			// Any position can be served because instantiateItem reduces it modulo the six views.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the page key, so an identity check
			// matches a page to its view.
			return arg0 == arg1;
		}

		/**
		 * Pages are left attached here; instantiateItem detaches a view from its old parent when
		 * that view is needed again.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			 // For example, position 8 gives 8 % 6 = 2, which is imgView03. A view can have only
			 // one parent, so it is removed from any current parent before addView.
			 try {  
                 //防止同一个view被重复添加到viewpager中会报错，此处进行了处理
                 View view=viewList.get(position % viewList.size());
                 ViewGroup parent=(ViewGroup) view.getParent();
                 if(parent!=null){
                     parent.removeView(view);
                 }
                 container.addView(viewList.get(position % viewList.size())); 
             } catch (Exception e) {  
                 e.printStackTrace();  
             }  
			// Returns the view just added, which isViewFromObject then matches by identity.
			return viewList.get(position % viewList.size());
		}
		 
	 }

}
