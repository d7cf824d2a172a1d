/*
 * Lists the logged-in user's own Rights records in a list that loads more pages from the server as
 * the user pulls. onCreate builds the title bar, which also finds the progress bar, and then
 * initData asks for the first page through getData. Each load-more gesture asks for the next page.
 * getData sends the offset cFirst, the page size max and the user id. requestSuccess appends the
 * parsed rows to mList, refreshes the adapter and advances cFirst. Tapping a row opens
 * ZhaiquanInfoActivity with that row's bean.
 */
package com.garrimex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.Rights;
import com.garrimex.business.RightsBusiness;
import com.garrimex.util.Util;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;
import com.telbemex.framework.adapter.TelbeMexAdapter;
import com.telbemex.framework.common.JsonUtil;
import com.telbemex.framework.module.ui.TelbeMexListView;
import com.telbemex.framework.module.ui.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRightsActivity extends TelbeMexActivity{

	private TelbeMexListView mListView;
	
	private TelbeMexAdapter mAdapter;
	
	private List<Rights> mList;
	private TextView leftText;
	private TextView rightText;
	private ProgressBar pb;
	/**
	 * Offset of the next page to request. It starts at 0 and grows by the number of rows each
	 * successful page returns, e.g. 0, then 30, then 60.
	 */
	int cFirst;
	/**
	 * Page size sent as "max"; a page shorter than this is treated as the last one.
	 */
	int max=30;
	public void initData() {
		// mList must exist before any response arrives, because requestSuccess appends to it.
		mList=new ArrayList<Rights>();
		getData(cFirst,RightsBusiness.MY_RIGHTS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_zhaiquan_info_activity2);
		
		// initTitle must run before initData because it assigns pb, which getData makes visible
		// straight away.
		initTitle();
		mListView = (TelbeMexListView) $(R.id.person_lv);
		initData();

		mAdapter = new TelbeMexAdapter() {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder = null;
				if (convertView == null) {
					convertView = View.inflate(MyRightsActivity.this.getApplicationContext(),
							R.layout.zhaiquan_fragment_item, null);
					viewHolder = new ViewHolder();

					viewHolder.noTv = (TextView) convertView.findViewById(R.id.no_tv);
					viewHolder.zkTv = (TextView) convertView.findViewById(R.id.zhekou_tv);
					viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.money_tv);
					viewHolder.dyTv = (TextView) convertView.findViewById(R.id.diya_tv);
					viewHolder.enterView = convertView.findViewById(R.id.enter_tv);
					convertView.setTag(viewHolder);

				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}

				Rights bean = mList.get(position);
				// Shows the id plus a fixed constant, not the raw id.
				viewHolder.noTv.setText("" + (89523095L + bean.getId().longValue()));
				// convertMoney must hold at least two comma-separated parts; for example, "5,10"
				// is shown as "5%-10%".
				String[] s=bean.getConvertMoney().split(",");
				viewHolder.zkTv.setText(s[0]+"%-"+s[1]+"%");
				viewHolder.moneyTv.setText(Util.getMoney(bean.getMoney()));
				// An ownColl of "0" shows 否; any other value shows 是.
				viewHolder.dyTv.setText("0".equals(bean.getOwnColl())?"否":"是");
				
				viewHolder.enterView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), ZhaiquanInfoActivity.class);
						// position is captured when the row is bound, so the click passes whatever
						// bean sits at that index of mList at click time.
						intent.putExtra("bean",(Serializable)mList.get(position));
						startActivity(intent);
					}
				});

				return convertView;
			}

			@Override
			public int getCount() {
				return mList==null?0:mList.size();
			}

		};

		mListView.setAdapter(mAdapter);
		
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				
			}
			
			@Override
			public void onLoadMore() {
				// Requests the page that starts at the current cFirst, which requestSuccess has
				// already advanced past the rows loaded so far.
				getData(cFirst,RightsBusiness.MY_RIGHTS);
			}
		});
		mListView.setPullLoadEnable(true);
		// Only appending pages is offered; pull-to-refresh is switched off.
		mListView.setPullRefreshEnable(false);
	}
	
	
	
	class ViewHolder {
		TextView noTv;
		TextView zkTv;
		TextView moneyTv;
		TextView dyTv;
		View enterView;
	}
	
	
	
	
	
	
	public  void getData(int first,int requestToken){
		Map<String, String> params=new HashMap<String, String>(3);
		params.put("max", String.valueOf(max));
		params.put("first", String.valueOf(first));
		// The progress bar stays visible until requestSuccess hides it.
		pb.setVisibility(View.VISIBLE);
		// A logged-in user is required; its id limits the list to that user's records.
		params.put("userId", String.valueOf(MyApplication.getLoginUser().getId()));
		new RightsBusiness(RightsBusiness.MY_RIGHTS,this, params).execute();

	}
	
	
	
	
	

	@Override
	public void requestSuccess(Object result, int requestToken) {
		pb.setVisibility(View.GONE);
		// The response is a JSON object whose "code" is "0" on success and whose "result" holds
		// the array of rows.
		JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
		String code = (String) jsonObject.get("code");

		if ("0".equals(code)) {
			if (result != null) {
				Object object = jsonObject.get("result");
				if (object != null) {
					List<Rights> right = JsonUtil.string2List(String.valueOf(object), Rights.class);
					if (right != null) {
						if(requestToken==RightsBusiness.MY_RIGHTS){
							mList.addAll(right);
							mAdapter.notifyDataSetChanged();
							// Example: with max 30, a page of 12 rows moves cFirst from 30 to 42,
							// and the check below then turns off further loading.
							cFirst+=right.size();
							mListView.stopLoadMore();
							if(right.size()<max){
								mListView.setPullLoadEnable(false);
							}
						}
					}
				}
			}
		}else {
			Toast.makeText(this, "获取债权信息失败", Toast.LENGTH_SHORT).show();
			// On a non-"0" code the load-more footer is reset so the user can try again.
			mListView.stopLoadMore();
		}
	}

	
	
	public void initTitle() {
		((TextView)$(R.id.title)).setText("我的债权");
		
		leftText = (TextView)$(R.id.left);
		leftText.setText("<");
		
		rightText = (TextView)$(R.id.right);
	
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyRightsActivity.this.finish();
			}
		});
		pb= (ProgressBar)$(R.id.pb);
		rightText.setVisibility(View.GONE);
	}

}
