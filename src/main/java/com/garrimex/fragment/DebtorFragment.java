/*
 * Shows debts in three tabs (person, company, other), each with its own TelbeMexListView,
 * indicator view, Debtor list, adapter and paging offset. The tabs are told apart by the
 * DebtorsBusiness request token and the "type" param: APPLAY_DEBTOR is type 0 with offset pFirst,
 * RE_DEBTOR is type 1 with cFirst, and ADD_TOGETHER_DEBTOR is type 2 with eFirst. getData sends
 * one page request. requestSuccess appends that page to the matching list, advances that tab's
 * offset, and stops load-more when a page comes back short. getData uses the progress bar set in
 * initTitle, so initViewById must run before any request.
 */
package com.garrimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.ZhaiwuInfoActivity;
import com.garrimex.bean.Debtor;
import com.garrimex.business.DebtorsBusiness;
import com.garrimex.util.Util;
import com.talrofen.android.R;
import com.telbemex.framework.adapter.TelbeMexAdapter;
import com.telbemex.framework.common.JsonUtil;
import com.telbemex.framework.fragment.TelbeMexFragment;
import com.telbemex.framework.module.ui.TelbeMexListView;
import com.telbemex.framework.module.ui.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 债务 模块
 */
public class DebtorFragment extends TelbeMexFragment implements
		View.OnClickListener, XListView.IXListViewListener {
	/**
	 * One list view per tab; the person tab is the one loaded in initData.
	 */
	private TelbeMexListView elseListView, aplayListView, reListView;
	/**
	 * Backing data for each tab, created in initData and appended to page by page; nothing here
	 * clears it.
	 */
	private List<Debtor> elseList, aplayList, reList;
	/**
	 * The *_zhaiquan views are tab headers that take clicks; the *DevView views are per-tab
	 * indicators shown together with their list.
	 */
	private View else_zhaiquan, aplay_zhaiquan, re_zhaiquan, elseDevView,aplayDevView,reDevView;
	private TelbeMexAdapter aplayAdapter, reAdapter, elseAdapter;
	private ProgressBar pb; // 进度条
	/**
	 * max is the page size sent with every request. pFirst, eFirst and cFirst hold the offset of
	 * the next page for the person, other and company tabs, and each grows by the number of rows
	 * received.
	 */
	int max = 30, pFirst, eFirst, cFirst; // 分页

	@Override
	protected View initContentView(LayoutInflater inflater) {
		return View.inflate(mContext, R.layout.debtor_fragment, null);
	}

	@Override
	public void onClick(View v) {
		// Only a tab whose list is still empty requests page 0, so switching back to a loaded tab
		// keeps its rows and offset.
		if (R.id.person_zhaiquan == v.getId()) {
			if (aplayList.size() == 0) {
				getData(0, 0, DebtorsBusiness.APPLAY_DEBTOR);
			}
			switchDevAdnListView(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		} else if (R.id.company_zhaiquan == v.getId()) {
			if (reList.size() == 0) {
				getData(0, 1, DebtorsBusiness.RE_DEBTOR);
			}
			switchDevAdnListView(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
		} else if (R.id.else_zhaiquan == v.getId()) {
			if (elseList.size() == 0) {
				getData(0, 2, DebtorsBusiness.ADD_TOGETHER_DEBTOR);
			}
			switchDevAdnListView(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
		}
	}

	@Override
	protected void initViewById(View view) {
		initTitle();
		aplayListView = (TelbeMexListView) $(R.id.person_lv);
		reListView = (TelbeMexListView) $(R.id.company_lv);
		elseListView = (TelbeMexListView) $(R.id.else_lv);
		aplayDevView = $(R.id.person_zhaiquan_dev);
		reDevView = $(R.id.company_zhaiquan_dev);
		elseDevView = $(R.id.else_zhaiquan_dev);
		aplay_zhaiquan = $(R.id.person_zhaiquan);
		re_zhaiquan = $(R.id.company_zhaiquan);
		else_zhaiquan = $(R.id.else_zhaiquan);
	}

	/**
	 * Builds the three adapters, which differ only in the list they read, and attaches each one to
	 * its list view. Each getCount returns 0 for a null list.
	 */
	public void initAdapter() {
		aplayAdapter = new TelbeMexAdapter() {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				try {
					ViewHolder viewHolder;
					// The ViewHolder is cached in the row's tag so that recycled rows skip
					// findViewById.
					if (convertView == null) {
						convertView = View.inflate(mContext,
								R.layout.zhaiwu_fragment_item, null);
						viewHolder = new ViewHolder();
						viewHolder.noTv = (TextView) convertView
								.findViewById(R.id.no_tv);
						viewHolder.zkTv = (TextView) convertView
								.findViewById(R.id.zhekou_tv);
						viewHolder.moneyTv = (TextView) convertView
								.findViewById(R.id.money_tv);
						viewHolder.dyTv = (TextView) convertView
								.findViewById(R.id.diya_tv);
						viewHolder.enterView = convertView
								.findViewById(R.id.enter_tv);
						convertView.setTag(viewHolder);
					} else {
						viewHolder = (ViewHolder) convertView.getTag();
					}
					Debtor bean = aplayList.get(position);
					viewHolder.noTv.setText(bean.getId() + "");
					// companyMoney must hold two comma-separated amounts, e.g. "1000,5000", which
					// appear as the two values formatted by Util.getMoney and joined by "-". With
					// no comma, str[1] throws.
					String str[] = bean.getCompanyMoney().split(",");
					viewHolder.zkTv.setText(Util.getMoney(str[0]) + "-"
							+ Util.getMoney(str[1]));
					viewHolder.moneyTv.setText(Util.getMoney(bean.getMoney()));
					// Shows 否 only when ownColl is exactly "0"; any other value, null included,
					// shows 是.
					viewHolder.dyTv.setText("0".equals(bean.getOwnColl()) ? "否"
							: "是");
					// A new listener is set on every bind because recycled rows move to new
					// positions. The final position makes the click open the row it was bound to.
					viewHolder.enterView
							.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(
											DebtorFragment.this.mContext,
											ZhaiwuInfoActivity.class);
									// The cast requires Debtor to be Serializable; the row is
									// passed to ZhaiwuInfoActivity under the key "bean".
									intent.putExtra("bean",
											(Serializable) aplayList.get(position));
									startActivity(intent);
								}
							});
				} catch (Exception e) {
					// Any failure while binding this row is printed, and the possibly half-filled
					// row is still returned.
					e.printStackTrace();
				}
				return convertView;
			}

			@Override
			public int getCount() {
				return aplayList == null ? 0 : aplayList.size();
			}
		};
		// Same row binding as aplayAdapter but reading reList, and without a try/catch, so a bad
		// companyMoney value is thrown out of getView.
		reAdapter = new TelbeMexAdapter() {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder viewHolder;
				if (convertView == null) {
					convertView = View.inflate(mContext,
							R.layout.zhaiwu_fragment_item, null);
					viewHolder = new ViewHolder();
					viewHolder.noTv = (TextView) convertView
							.findViewById(R.id.no_tv);
					viewHolder.zkTv = (TextView) convertView
							.findViewById(R.id.zhekou_tv);
					viewHolder.moneyTv = (TextView) convertView
							.findViewById(R.id.money_tv);
					viewHolder.dyTv = (TextView) convertView
							.findViewById(R.id.diya_tv);
					viewHolder.enterView = convertView
							.findViewById(R.id.enter_tv);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				Debtor bean = reList.get(position);
				viewHolder.noTv.setText(bean.getId() + "");
				String str[] = bean.getCompanyMoney().split(",");
				viewHolder.zkTv.setText(Util.getMoney(str[0]) + "-"
						+ Util.getMoney(str[1]));
				viewHolder.moneyTv.setText(Util.getMoney(bean.getMoney()));
				viewHolder.dyTv.setText("0".equals(bean.getOwnColl()) ? "否"
						: "是");
				viewHolder.enterView
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										DebtorFragment.this.mContext,
										ZhaiwuInfoActivity.class);
								intent.putExtra("bean",
										(Serializable) reList.get(position));
								startActivity(intent);
							}
						});
				return convertView;
			}

			@Override
			public int getCount() {
				return reList == null ? 0 : reList.size();
			}
		};
		// Same binding again over elseList, also without a try/catch.
		elseAdapter = new TelbeMexAdapter() {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder viewHolder;
				if (convertView == null) {
					convertView = View.inflate(mContext,
							R.layout.zhaiwu_fragment_item, null);
					viewHolder = new ViewHolder();
					viewHolder.noTv = (TextView) convertView
							.findViewById(R.id.no_tv);
					viewHolder.zkTv = (TextView) convertView
							.findViewById(R.id.zhekou_tv);
					viewHolder.moneyTv = (TextView) convertView
							.findViewById(R.id.money_tv);
					viewHolder.dyTv = (TextView) convertView
							.findViewById(R.id.diya_tv);
					viewHolder.enterView = convertView
							.findViewById(R.id.enter_tv);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				Debtor bean = elseList.get(position);
				viewHolder.noTv.setText(bean.getId() + "");
				String str[] = bean.getCompanyMoney().split(",");
				viewHolder.zkTv.setText(Util.getMoney(str[0]) + "-"
						+ Util.getMoney(str[1]));
				viewHolder.moneyTv.setText(Util.getMoney(bean.getMoney()));
				viewHolder.dyTv.setText("0".equals(bean.getOwnColl()) ? "否"
						: "是");
				viewHolder.enterView
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										DebtorFragment.this.mContext,
										ZhaiwuInfoActivity.class);
								intent.putExtra("bean",
										(Serializable) elseList.get(position));
								startActivity(intent);
							}
						});
				return convertView;
			}

			@Override
			public int getCount() {
				return elseList == null ? 0 : elseList.size();
			}
		};
		aplayListView.setAdapter(aplayAdapter);
		reListView.setAdapter(reAdapter);
		elseListView.setAdapter(elseAdapter);
	}

	/**
	 * Each tab's list and its indicator share one visibility value. Callers pass VISIBLE for
	 * exactly one tab and INVISIBLE for the others, which keep their layout space.
	 */
	public void switchDevAdnListView(int person, int company, int elseDev) {
		aplayListView.setVisibility(person);
		aplayDevView.setVisibility(person);
		reListView.setVisibility(company);
		reDevView.setVisibility(company);
		elseListView.setVisibility(elseDev);
		elseDevView.setVisibility(elseDev);
	}

	@Override
	protected void initListener() {
		aplay_zhaiquan.setOnClickListener(this);
		re_zhaiquan.setOnClickListener(this);
		else_zhaiquan.setOnClickListener(this);
		// Each list has its own listener so that load-more requests that tab's own next offset.
		// Refresh does nothing and is disabled below.
		aplayListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				getData(pFirst, 0, DebtorsBusiness.APPLAY_DEBTOR);
			}
		});
		elseListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				getData(eFirst, 2, DebtorsBusiness.ADD_TOGETHER_DEBTOR);
			}
		});
		reListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				getData(cFirst, 1, DebtorsBusiness.RE_DEBTOR);
			}
		});
		// Load-more starts enabled on all three tabs and is switched off per tab once a short page
		// arrives.
		aplayListView.setPullLoadEnable(true);
		aplayListView.setPullRefreshEnable(false);
		elseListView.setPullLoadEnable(true);
		elseListView.setPullRefreshEnable(false);
		reListView.setPullLoadEnable(true);
		reListView.setPullRefreshEnable(false);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The lists must exist before initAdapter and before any reply arrives, since
		// requestSuccess appends to them.
		aplayList = new ArrayList<Debtor>();
		reList = new ArrayList<Debtor>();
		elseList = new ArrayList<Debtor>();
		// Only the person tab is fetched at start; the other tabs load on their first tap.
		getData(0, 0, DebtorsBusiness.APPLAY_DEBTOR);
		initAdapter();
	}

	/**
	 * Sends max, first (the row offset) and type (0 person, 1 company, 2 other), and shows the
	 * progress bar, which requestSuccess hides again.
	 */
	public void getData(final int first, int type, int requestToken) {
		Map<String, String> params = new HashMap<String, String>(3);
		params.put("max", String.valueOf(max));
		params.put("first", String.valueOf(first));
		params.put("type", String.valueOf(type));
		pb.setVisibility(View.VISIBLE);
		new DebtorsBusiness(requestToken, this, params).execute();
	}

	@Override
	public void requestSuccess(Object result, int requestToken) {
		try {
			pb.setVisibility(View.GONE);
			JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
			// code is cast to String, so a non-string code throws and lands in the catch below,
			// with no toast.
			String code = (String) jsonObject.get("code");
			//如果请求成功
			if ("0".equals(code)) {
				if (result != null) {
					Object object = jsonObject.get("result");
					if (object != null) {
						List<Debtor> debtors = JsonUtil.string2List(String.valueOf(object), Debtor.class);
						if (debtors != null) {
							if (requestToken == DebtorsBusiness.APPLAY_DEBTOR) {//aplay
								aplayList.addAll(debtors);
								aplayAdapter.notifyDataSetChanged();
								// Example: a full first page of 30 rows sets pFirst to 30, so the
								// next load-more asks for first=30. If that page returns 12 rows,
								// pFirst becomes 42 and load-more is disabled because 12 < 30.
								pFirst += debtors.size();
								aplayListView.stopLoadMore();
								// A full page keeps load-more on even when no rows remain; the
								// following empty page (0 < 30) then turns it off.
								if (debtors.size() < max) {//最后一页
									aplayListView.setPullLoadEnable(false);
								}
							} else if (requestToken == DebtorsBusiness.RE_DEBTOR) {
								reList.addAll(debtors);
								reAdapter.notifyDataSetChanged();
								cFirst += debtors.size();
								reListView.stopLoadMore();
								if (debtors.size() < max) {
									reListView.setPullLoadEnable(false);
								}
							} else if (requestToken == DebtorsBusiness.ADD_TOGETHER_DEBTOR) {//elseAdapter
								elseList.addAll(debtors);
								elseAdapter.notifyDataSetChanged();
								eFirst += debtors.size();
								elseListView.stopLoadMore();
								if (debtors.size() < max) {
									elseListView.setPullLoadEnable(false);
								}
							}
						}
					}
				}
			}else{//如果请求失败
				// Any code other than "0" shows a toast and ends the loading state of the list
				// that asked. Any token other than the first two maps to elseListView.
				showToast("获取获务信息失败");
				(requestToken == DebtorsBusiness.APPLAY_DEBTOR ? aplayListView : requestToken == DebtorsBusiness.RE_DEBTOR ? reListView : elseListView).stopLoadMore();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("debtorLog", e.getMessage());
		}
	}

	/**
	 * Title-bar side labels, hidden on this screen.
	 */
	private TextView leftText, rightText;

	public void initTitle() {
		TextView title = (TextView) $(R.id.title);
		title.setText("债务");
		leftText = (TextView) $(R.id.left);
		rightText = (TextView) $(R.id.right);
		leftText.setVisibility(View.GONE);
		// pb must be set here before getData runs, since getData shows it without a null check.
		pb = (ProgressBar) $(R.id.pb);
		rightText.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Holds one row's views and is stored as that row's tag.
	 */
	class ViewHolder {
		TextView noTv, zkTv, moneyTv, dyTv;
		View enterView;
	}

}
