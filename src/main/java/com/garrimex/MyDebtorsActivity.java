/*
 * Lists the debts published by the logged-in user in pages of max items, fetched through
 * DebtorsBusiness with the MY_DEBTOR token. Each response is appended to mList, and cFirst moves
 * forward by the number of items received. Pulling up to load more asks for the next page;
 * pull-to-refresh is turned off. Each row shows a number derived from the id, a money range, an
 * amount and a collateral flag, and its enter view opens ZhaiwuInfoActivity with that Debtor.
 * getData needs a logged-in user, because it reads MyApplication.getLoginUser().getId().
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
import com.garrimex.bean.Debtor;
import com.garrimex.business.DebtorsBusiness;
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

/**
 * 我发布的债务
 */
public class MyDebtorsActivity extends TelbeMexActivity {
	private TelbeMexListView mListView;
	private TelbeMexAdapter mAdapter;
	private List<Debtor> mList;
	private TextView rightText;
	private TextView leftText;
	private ProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_zhaiwu_info_activity);
		// initTitle must run before initData, because it assigns pb, which getData makes visible.
		initTitle();
		mListView=(TelbeMexListView)$(R.id.person_lv);
		// initData creates mList before the adapter is built, so getCount and getView have a list
		// to read.
		initData();

		mAdapter = new TelbeMexAdapter() {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder = null;
				// Rows are recycled: a new row is inflated only when convertView is null, and its
				// views are cached in a ViewHolder kept in the tag.
				if (convertView == null) {
					convertView = View.inflate(getApplicationContext(), R.layout.zhaiwu_fragment_item, null);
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
				Debtor bean = mList.get(position);
				// The displayed number is the id plus 89523095; for example, id 12 shows
				// "89523107".
				viewHolder.noTv.setText("" + (89523095L + bean.getId().longValue()));
				// companyMoney must hold at least two comma-separated values; "100000,500000"
				// shows as the formatted low value, a dash and the formatted high value.
				String[] s = bean.getCompanyMoney().split(",");
				viewHolder.zkTv.setText(Util.getMoney(s[0]) + "-" + Util.getMoney(s[1]));
				viewHolder.moneyTv.setText(Util.getMoney(bean.getMoney()));
				// An ownColl of "0" shows "否"; any other value shows "是".
				viewHolder.dyTv.setText("0".equals(bean.getOwnColl()) ? "否" : "是");

				viewHolder.enterView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(getApplicationContext(), ZhaiwuInfoActivity.class);
						// position is final so the click handler opens the row it was bound to;
						// the Debtor travels as a Serializable extra.
						intent.putExtra("bean", (Serializable) mList.get(position));
						startActivity(intent);
					}
				});
				return convertView;
			}

			@Override
			public int getCount() {
				// Reports zero rows until mList exists.
				return mList == null ? 0 : mList.size();
			}
		};
		mListView.setAdapter(mAdapter);

		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Asks for the next page, starting at the running offset cFirst.
				getData(cFirst, DebtorsBusiness.MY_DEBTOR);
			}
		});
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(false);

	}

	/**
	 * Page size sent to the server; a shorter page means the last page has arrived.
	 */
	int max=30;
	public void initData() {
		mList = new ArrayList<Debtor>();
		getData(cFirst, DebtorsBusiness.MY_DEBTOR);
	}
	/**
	 * Offset of the next page, equal to the total number of debtors received so far; it starts at
	 * 0.
	 */
	int cFirst;
	public void getData(int first, int requestToken) {
		Map<String,String> params=new HashMap<String, String>(3);
		params.put("max",String.valueOf(max));
		params.put("first",String.valueOf(first));
		// The request is limited to the logged-in user's debts.
		params.put("userId",String.valueOf(MyApplication.getLoginUser().getId()));
		pb.setVisibility(View.VISIBLE);
		new DebtorsBusiness(DebtorsBusiness.MY_DEBTOR, this, params).execute();
	}

	class ViewHolder {
		TextView noTv;
		TextView zkTv;
		TextView moneyTv;
		TextView dyTv;
		View enterView;
	}

	@Override
	public void requestSuccess(Object result, int requestToken) {
		JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
		String code = (String) jsonObject.get("code");
		// The progress bar is hidden on every response, before the code is checked.
		pb.setVisibility(View.GONE);
		if ("0".equals(code)) {
			if (result != null) {
				Object object = jsonObject.get("result");
				if (object != null) {
					List<Debtor> debtors = JsonUtil.string2List(String.valueOf(object), Debtor.class);
					// Rows are only appended for MY_DEBTOR responses whose result parsed into a
					// list.
					if (debtors != null && requestToken == DebtorsBusiness.MY_DEBTOR) {
						mList.addAll(debtors);

						mAdapter.notifyDataSetChanged();
						// Example: a first page of 30 sets cFirst to 30; a next page of 12 sets it
						// to 42, and since 12 < 30 load-more is turned off.
						cFirst += debtors.size();
						mListView.stopLoadMore();
						if (debtors.size() < max) {
							mListView.setPullLoadEnable(false);
						}

					}
				}
			}
		} else {
			// On a non-zero code the list stays unchanged, and stopLoadMore ends the footer's
			// loading state.
			Toast.makeText(this, "获取债务信息失败", Toast.LENGTH_SHORT).show();
			mListView.stopLoadMore();
		}
	}

	public void initTitle() {
		TextView title = (TextView) $(R.id.title);
		title.setText("我发布的债务");
		leftText = (TextView) $(R.id.left);
		leftText.setText("<");
		rightText = (TextView) $(R.id.right);
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// pb is assigned here, so initTitle must run before any call to getData.
		pb=(ProgressBar)$(R.id.pb);
		rightText.setVisibility(View.GONE);

	}

}
