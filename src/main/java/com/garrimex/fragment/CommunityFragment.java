/*
 * Shows the community feed: a "say something" entry that opens PublishedActivity, and a list whose
 * adapter receives nested lists of images. When views are bound, InitData starts a
 * CommunityBusiness GETCONTENT request carrying the logged-in user's name and id. It then builds
 * imagesList from the built-in images table before the adapter is created. The request's reply
 * comes back through requestSuccess, which parses its "list" array into communityList. The adapter
 * is given imagesList, not communityList.
 */
package com.garrimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.NineGridViewRely.Image;
import com.garrimex.NineGridViewRely.communityAdapter;
import com.garrimex.PublishedActivity;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.CommunityBeen;
import com.garrimex.bean.User;
import com.garrimex.business.CommunityBusiness;
import com.talrofen.android.R;
import com.telbemex.framework.common.JsonUtil;
import com.telbemex.framework.fragment.TelbeMexFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityFragment extends TelbeMexFragment {

	private TextView tvSaysomething;
	private ListView communityLv;
	/**
	 * Each row is {url, width, height}; width and height are strings that are parsed with
	 * Integer.parseInt when the row becomes an Image.
	 */
	private String[][] images = new String[][] {
			{ "http://www.dabaoku.com/sucai/wupinlei/tupianjijin/0080.jpg", "640", "960" },//大
			{ "http://cdn.yyupload.com/down/673731/tpsc/zhtpsc/bjscgq/04.jpg", "250", "250" },
			{ "http://www.dabaoku.com/sucai/wupinlei/tupianjijin/0080.jpg", "250", "250" },

			{ "http://pic.58pic.com/58pic/14/21/54/38958PICghp_1024.jpg", "250", "250" },
			{ "http://img1.imgtn.bdimg.com/it/u=936976772,4235439309&fm=21&gp=0.jpg", "250", "250" },
			{ "http://img103.mypsd.com.cn/20130624/1/Mypsd_13839_201306240808570009B.jpg", "250", "250" },

			{ "http://img4.imgtn.bdimg.com/it/u=464248277,3230751427&fm=21&gp=0.jpg", "250", "250" },
			{ "http://img02.tooopen.com/images/20141216/sy_77426099738.jpg", "250", "250" },
			{ "http://img05.tooopen.com/images/20150531/tooopen_sy_127457023651.jpg", "1280", "800" }
			};
	/**
	 * One entry per list row, each entry holding the images for that row.
	 */
	private List<List<Image>> imagesList;//图片集合
	private List<CommunityBeen> communityList;//数据集合
	@Override
	protected View initContentView(LayoutInflater inflater) {
		View view = View.inflate(mContext, R.layout.fragment_community, null);
		return view;
	}

	@Override
	protected void initViewById(View view) {
		tvSaysomething = (TextView) $(R.id.tv_saysomething);
		communityLv = (ListView) $(R.id.lv_community);
		// Must run before setAdapter so that imagesList is non-null when it is handed to the
		// adapter.
		InitData();
		communityLv.setAdapter(new communityAdapter(getActivity(),imagesList));
	}

	private void InitData() {
		Map<String , String> param = getParam();
		new CommunityBusiness(CommunityBusiness.GETCONTENT, CommunityFragment.this,param)
		.execute();
		Log.i("info", "CommunityBusiness getContent param------------------------------------>"+param);
		// The result has ten entries: first a single image from row 8 (1280x800), then nine prefix
		// lists of growing size.
		imagesList = new ArrayList<List<Image>>();
		List<Image> singleList = new ArrayList<Image>();
		singleList.add(new Image(images[8][0], Integer.parseInt(images[8][1]), Integer
				.parseInt(images[8][2])));
		imagesList.add(singleList);
		// Iteration i takes rows 0..i, so i=0 yields one image and i=8 yields all nine rows.
		for(int i = 0 ; i < 9 ; i++ ){
			List<Image> list = new ArrayList<Image>();
			for (int j = 0; j <= i; j++) {
				list.add(new Image(images[j][0], Integer.parseInt(images[j][1]), Integer
						.parseInt(images[j][2])));
			}
			imagesList.add(list);
		}
	}

	/**
	 * 获取当前用户的请求参数
	 * @return
	 */
	public Map<String, String> getParam() {
		// Expects a logged-in user, because the user is dereferenced without a null check.
		User user = MyApplication.getLoginUser();
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", user.getName());
		params.put("id", String.valueOf(user.getId()));
		return params;
	}
	
	@Override
	public void requestSuccess(Object result, int requestToken) {
		//将json字符串转换为对象集合
		communityList = new ArrayList<CommunityBeen>();
		// The reply is read as JSON text and only its "list" member is used; a missing member
		// leaves communityList empty.
		Object object = JSONObject.parseObject(String.valueOf(result)).get("list");
		if(object != null){
			// A null list from JsonUtil also leaves communityList empty instead of failing.
			List<CommunityBeen> communityBeenList = JsonUtil.string2List(String.valueOf(object), CommunityBeen.class);
			if(communityBeenList != null){	
				communityList.addAll(communityBeenList);
			}
		}
		Log.i("info", "CommunityBusiness result + list------------------------->"+result + object);
	}

	@Override
	protected void initListener() {
		//发表说说 跳转
		tvSaysomething.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PublishedActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}
	
}
