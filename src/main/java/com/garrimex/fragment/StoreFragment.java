/*
 * Builds the store tab: a title bar, a grid of eight category tiles, a grid of six hot-item tiles
 * and an auto-playing image carousel, with each tap opening another activity or showing a toast.
 * initViewById fills classifyList through initClassify before handing it to the grid adapter,
 * looks up the views, wires the click handlers, and calls initViewPager last because it needs the
 * viewPager field found earlier in the same method. The category grid's click handler chooses an
 * action by tile position, so it relies on the order of entries set in initClassify.
 */
package com.garrimex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrimex.CartActivity;
import com.garrimex.GoodDetailsActivity;
import com.garrimex.MyCollectActivity;
import com.garrimex.SellerRegoinzedActivity;
import com.garrimex.WareActivity;
import com.garrimex.bean.Classify;
import com.garrimex.widget.AbOnItemClickListener;
import com.garrimex.widget.AbSlidingPlayView;
import com.garrimex.widget.Adapter_GridView;
import com.garrimex.widget.Adapter_GridView_hot;
import com.talrofen.android.R;
import com.telbemex.framework.fragment.TelbeMexFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class StoreFragment extends TelbeMexFragment {

	private GridView gvClassify;
	private GridView gvHotStore;

	private Adapter_GridView classifyAdapter;
	private Adapter_GridView_hot hotStoreAdapter;

	/**
	 * Filled by initClassify and passed to the category grid's adapter; its index order is what
	 * the grid click handler's position checks refer to.
	 */
	private List<Classify> classifyList = new ArrayList<Classify>();

	private int[] pic_path_classify = new int[] {
			R.drawable.tuijain,
			R.drawable.fuzhuangcheng,
			R.drawable.chaoshi,
			R.drawable.maijiarukou,
			R.drawable.chongzhi,
			R.drawable.xianshigou,
			R.drawable.gengduo,
			R.drawable.gouwuche };
	/**
	 * One drawable per hot tile; the hot adapter gets this array, so its six entries set how many
	 * hot tiles appear.
	 */
	private int[] pic_path_hot = new int[] {
			R.drawable.muying,
			R.drawable.shuma,
			R.drawable.meishi,
			R.drawable.fuzhuang,
			R.drawable.yundonghuwai,
			R.drawable.hot_glasses2 };
	private LinearLayout dianZi;
	private LinearLayout liangYuanDian;
	private TextView leftText;
	private TextView rightText;

	@Override
	protected View initContentView(LayoutInflater inflater) {
		return View.inflate(mContext, R.layout.fragment_store, null);
	}

	@Override
	protected void initViewById(View view) {
		// initClassify must run before the adapter is created below so the category grid gets a
		// filled list.
		initTitle();
		initClassify();
		dianZi = (LinearLayout)view.findViewById(R.id.linearlayout_dianzi);
		liangYuanDian = (LinearLayout) view.findViewById(R.id.linearlayout_liangyuandian);
		gvClassify = (GridView) view.findViewById(R.id.my_gridview);
		gvHotStore = (GridView) view.findViewById(R.id.my_gridview_hot);
		// A transparent selector removes the default press highlight on both grids.
		gvClassify.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gvHotStore.setSelector(new ColorDrawable(Color.TRANSPARENT));
		classifyAdapter = new Adapter_GridView(getActivity(), classifyList);
		hotStoreAdapter = new Adapter_GridView_hot(getActivity(),
				pic_path_hot);
		gvClassify.setAdapter(classifyAdapter);
		gvHotStore.setAdapter(hotStoreAdapter);
		
		viewPager = (AbSlidingPlayView) view.findViewById(R.id.viewPager_menu);
		viewPager.setPlayType(1);
		viewPager.setSleepTime(800);
		// The dianZi and liangYuanDian blocks both open WareActivity with no extras.
		dianZi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),WareActivity.class);
				startActivity(intent);
			}
		});
		liangYuanDian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),WareActivity.class);
				startActivity(intent);
			}
		});
		gvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// With the order from initClassify, position 6 is the 购物车 tile, 3 is 卖家入口 and 7 is
				// 我的收藏; positions 0, 1, 2, 4 and 5 fall to the toast branch.
				if (position == 6) {
					Intent intent = new Intent(StoreFragment.this
							.getActivity(), CartActivity.class);
					startActivity(intent);
				}
				else if(position == 3){
					Intent intent = new Intent(StoreFragment.this.getActivity(),SellerRegoinzedActivity.class);
					startActivity(intent);
				}
				else if(position == 7){
					Intent intent = new Intent(StoreFragment.this.getActivity(),MyCollectActivity.class);
					startActivity(intent);
				}
				else {
					Toast.makeText(mContext, "暂无商品上架", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Every hot tile opens the same GoodDetailsActivity, and the tapped position is not passed
		// on.
		gvHotStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {

				Intent intent = new Intent(StoreFragment.this.getActivity(),
						GoodDetailsActivity.class);
				startActivity(intent);
			}
		});
		// Runs after viewPager was assigned above, since initViewPager calls methods on it.
		initViewPager();

	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(Bundle bundle) {
	}

	private AbSlidingPlayView viewPager;
	/**
	 * Pages built by initViewPager for the carousel; replaced with a new list on each call.
	 */
	private ArrayList<View> allListView;
	/**
	 * One carousel page is inflated per id, so this array of six sets the page count.
	 */
	private int[] resId = { R.drawable.show_m1,
			R.drawable.menu_viewpager_1, R.drawable.menu_viewpager_2,
			R.drawable.menu_viewpager_3, R.drawable.menu_viewpager_4,
			R.drawable.menu_viewpager_5};

	private void initViewPager() {
		// Clears and drops any list from an earlier call so the new pages are built into a fresh
		// list rather than appended to the old one.
		if (allListView != null) {
			allListView.clear();
			allListView = null;
		}
		allListView = new ArrayList<View>();
		for (int i = 0; i < resId.length; i++) {
			// Each page is inflated from pic_item with no parent and given one banner image.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.pic_item,null);
			ImageView imageView = (ImageView) view.findViewById(R.id.pic_item);
			imageView.setImageResource(resId[i]);
			allListView.add(view);
		}
		viewPager.addViews(allListView);
		viewPager.startPlay();

		// Every carousel page opens WareActivity whatever position is tapped.
		viewPager.setOnItemClickListener(new AbOnItemClickListener() {
			@Override
			public void onClick(int position) {
				Intent intent = new Intent(getActivity(),WareActivity.class);
				startActivity(intent);
			}

		});
	}
	/**
	 * Fills the list with the eight grid tiles, dropping those of an earlier view. Moving or
	 * inserting an entry shifts the positions that the grid click handler tests.
	 */
	private void initClassify() {
		classifyList.clear();
		Classify tuijain = new Classify("商家推荐", R.drawable.tuijain);
		classifyList.add(tuijain);
		Classify fuzhuangcheng = new Classify("服装城", R.drawable.fuzhuangcheng);
		classifyList.add(fuzhuangcheng);
		Classify chaoshi = new Classify("全民超市", R.drawable.chaoshi);
		classifyList.add(chaoshi);
		Classify maijairukou = new Classify("卖家入口", R.drawable.maijiarukou);
		classifyList.add(maijairukou);
		Classify chongzhi = new Classify("充值", R.drawable.chongzhi);
		classifyList.add(chongzhi);
		Classify xianshigou = new Classify("限时购", R.drawable.xianshigou);
		classifyList.add(xianshigou);
		Classify gouwuche = new Classify("购物车", R.drawable.gouwuche);
		classifyList.add(gouwuche);
		Classify gengduo = new Classify("我的收藏", R.drawable.gengduo);
		classifyList.add(gengduo);
	}
	/**
	 * Reads the title bar from the fragment's root view, sets the tab name and hides the left and
	 * right text views.
	 */
	public void initTitle(){
		TextView titleView = (TextView) getView().findViewById(R.id.title);
		titleView.setText("商城");
		leftText = (TextView) getView().findViewById(R.id.left);
		rightText = (TextView) getView().findViewById(R.id.right);
		leftText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
	}
}
