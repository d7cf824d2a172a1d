/*
 * Shows three paged lists of Rights records, one per tab (person, company, other), which the user
 * can switch between and reorder by price. Each tab has its own list, adapter, list view, load
 * offset and order type. getData sends the offset, page size, tab type and order with a request
 * token, and requestSuccess uses that token to append the reply to the matching tab, advance its
 * offset and decide whether load-more stays on. A single arrow image is shared by all tabs, so
 * switching tabs redraws it from that tab's order type. rightsShouldUpdate reloads all three lists
 * from the start when a flag on MyApplication is set.
 */
package com.garrimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.LoginActivity;
import com.garrimex.ZhaiquanInfoActivity;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.Rights;
import com.garrimex.business.RightsBusiness;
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

/**
 * The interface methods implemented here are left empty; each list view gets its own anonymous
 * listener in initListener, and clicks on the tabs and sort controls come to onClick.
 */
public class RightsFragment extends TelbeMexFragment implements
	   XListView.IXListViewListener,View.OnClickListener{
	
	private TelbeMexAdapter companyAdapter;//企业
	private TelbeMexAdapter personAdapter;//个人
	private TelbeMexAdapter elseAdapter;//其他
	private List<Rights> personList;
	private List<Rights> companyList;
	private List<Rights>elseList;
	private TelbeMexListView personListView;
	private TelbeMexListView companyListView;
	private TelbeMexListView elseListView;
	private View personDevView;
	private View companyDevView;
	private View elseDevView;
	private TextView moneyOrder;
	private ImageView arrowView;
	private ImageView zkArrowView;
	private View person_zhaiquan;
	private View company_zhaiquan;
	private View else_zhaiquan;
	private TextView leftText;
	private TextView rightText;
	private ProgressBar pb;
	/**
	 * Page size sent as "max"; a reply with fewer records than this marks the end of that tab's
	 * list.
	 */
	int max=30;
	/**
	 * Per-tab offsets, equal to the number of records appended so far, sent as "first" for the
	 * next page and reset to 0 whenever the list is cleared.
	 */
	int pFirst;
	int cFirst;
	int eFirst;
	/**
	 * Per-tab price order: -1 means no price order and no arrow, 0 shows the down arrow, 1 the up
	 * arrow; the value is sent as "orderType".
	 */
	int pOrderType=-1;
	/**
	 * Selected tab, 0 person, 1 company, 2 other; price-order and reset clicks act on this tab
	 * only.
	 */
	int nowPage=0;
	int cOrderType=-1;
	int eOrderType=-1;
	int pOrderTypeZK=-1;
	int cOrderTypeZK=-1;
	int eOrderTypeZK=-1;
	
	@Override
	protected View initContentView(LayoutInflater inflater) {
		View view=View.inflate(mContext, R.layout.zhaiquan_fragment, null);
		return view;
	}

	@Override
	protected void initViewById(View view) {
		//选项的布局
		initTitle();
		personListView=(TelbeMexListView)$(R.id.person_lv);
		companyListView=(TelbeMexListView)$(R.id.company_lv);
		elseListView=(TelbeMexListView)$(R.id.else_lv);
		personDevView=$(R.id.person_zhaiquan_dev);
		companyDevView=$(R.id.company_zhaiquan_dev);
		elseDevView=$(R.id.else_zhaiquan_dev);
		person_zhaiquan=$(R.id.person_zhaiquan);
		company_zhaiquan=$(R.id.company_zhaiquan);
		else_zhaiquan=$(R.id.else_zhaiquan);
		moneyOrder=(TextView) $(R.id.money_order);
		arrowView=(ImageView)$(R.id.arrow);
		zkArrowView=(ImageView)$(R.id.zk_arrow);
	}

	/**
	 * 设置adapter，初始化
	 */
	public void initAdapter(){
		//个人
		personAdapter=new TelbeMexAdapter() {
					
			// Binds a person row: the ViewHolder is stored in the row's tag, so findViewById runs
			// only when a row is first inflated. The company and other adapters below take the
			// same steps and differ only in the list they read.
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder holder=null;
				if(convertView==null){
					convertView=View.inflate(mContext,R.layout.zhaiquan_fragment_item, null);
					holder=new ViewHolder();
					holder.noTv=(TextView)convertView.findViewById(R.id.no_tv);
					holder.zkTv=(TextView)convertView.findViewById(R.id.zhekou_tv);
					holder.moneyTv=(TextView)convertView.findViewById(R.id.money_tv);
					holder.dyTv=(TextView)convertView.findViewById(R.id.diya_tv);
					holder.enterView=convertView.findViewById(R.id.enter_tv);
					convertView.setTag(holder);
				}else{
					holder=(ViewHolder)convertView.getTag();
				}
				Rights bean=personList.get(position);
				// The shown number is the record id plus a fixed offset; the L suffix makes the
				// sum long arithmetic.
				holder.noTv.setText("" + (89523095L + bean.getId()));
				// convertMoney must hold at least two comma-separated parts: "80,95" shows
				// "80%-95%", any further parts are ignored, and a value with no comma makes s[1]
				// throw ArrayIndexOutOfBoundsException.
				String[] s=bean.getConvertMoney().split(",");
				holder.zkTv.setText(s[0]+"%" + "-" + s[1] + "%");
				holder.moneyTv.setText(Util.getMoney(bean.getMoney()));
				// Only the exact string "0" shows 否; any other value, null included, shows 是.
				holder.dyTv.setText("0".equals(bean.getOwnColl())?"否":"是");
				// A new listener is set on every bind and captures this position, so a recycled
				// row opens the record it currently shows.
				holder.enterView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(Util.hasLogin()){
							Intent intent=new Intent(mContext,ZhaiquanInfoActivity.class);
							// The list is read again at tap time and the record goes to the detail
							// screen as a Serializable extra under "bean".
							intent.putExtra("bean", (Serializable)personList.get(position));
							startActivity(intent);
						}else{
							login();
						}
						
					}
				});
						
				return convertView;
			}

			@Override
			public int getCount() {
				// A null list reports zero rows instead of failing.
				return personList==null?0:personList.size();
			}
		};
		
		//企业
		companyAdapter=new TelbeMexAdapter() {
							
				// Same binding as the person adapter, reading companyList.
				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					ViewHolder holder=null;
					if(convertView==null){
						convertView=View.inflate(mContext,R.layout.zhaiquan_fragment_item, null);
						holder=new ViewHolder();
						holder.noTv=(TextView)convertView.findViewById(R.id.no_tv);
						holder.zkTv=(TextView)convertView.findViewById(R.id.zhekou_tv);
						holder.moneyTv=(TextView)convertView.findViewById(R.id.money_tv);
						holder.dyTv=(TextView)convertView.findViewById(R.id.diya_tv);
						holder.enterView=convertView.findViewById(R.id.enter_tv);
						convertView.setTag(holder);
					}else{
						holder=(ViewHolder)convertView.getTag();
					}
					Rights bean=companyList.get(position);
					holder.noTv.setText("" + (89523095L + bean.getId()));
					String[] s=bean.getConvertMoney().split(",");
					holder.zkTv.setText(s[0]+"%" + "-" + s[1] + "%");
					holder.moneyTv.setText(Util.getMoney(bean.getMoney()));
					holder.dyTv.setText("0".equals(bean.getOwnColl())?"否":"是");
					holder.enterView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(Util.hasLogin()){
								Intent intent=new Intent(mContext,ZhaiquanInfoActivity.class);
								intent.putExtra("bean", (Serializable)companyList.get(position));
								startActivity(intent);
							}else{
								login();
							}
							
						}
					});
							
					return convertView;
				}

				@Override
				public int getCount() {
					return companyList==null?0:companyList.size();
				}
						
			};
						
		//其他
		elseAdapter=new TelbeMexAdapter() {
							
			// Same binding as the person adapter, reading elseList.
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder holder=null;
				if(convertView==null){
					convertView=View.inflate(mContext,R.layout.zhaiquan_fragment_item, null);
					holder=new ViewHolder();
					holder.noTv=(TextView)convertView.findViewById(R.id.no_tv);
					holder.zkTv=(TextView)convertView.findViewById(R.id.zhekou_tv);
					holder.moneyTv=(TextView)convertView.findViewById(R.id.money_tv);
					holder.dyTv=(TextView)convertView.findViewById(R.id.diya_tv);
					holder.enterView=convertView.findViewById(R.id.enter_tv);
					convertView.setTag(holder);
				}else{
					holder=(ViewHolder)convertView.getTag();
				}
				Rights bean=elseList.get(position);
				holder.noTv.setText("" + (89523095L + bean.getId()));
				String[] s=bean.getConvertMoney().split(",");
				holder.zkTv.setText(s[0]+ "%" + "-" + s[1] + "%");
				holder.moneyTv.setText(Util.getMoney(bean.getMoney()));
				holder.dyTv.setText("0".equals(bean.getOwnColl())?"否":"是");
				holder.enterView.setOnClickListener(new View.OnClickListener() {
								
					@Override
					public void onClick(View v) {
						if(Util.hasLogin()){
							Intent intent=new Intent(mContext,ZhaiquanInfoActivity.class);
							intent.putExtra("bean", (Serializable)elseList.get(position));
							startActivity(intent);
						}else{
							login();
						}
								
					}
				});
								
				return convertView;
			}
				
			@Override
			public int getCount() {
				return elseList==null?0:elseList.size();
			}
		};
		
		personListView.setAdapter(personAdapter);
		companyListView.setAdapter(companyAdapter);
		elseListView.setAdapter(elseAdapter);
	}
	
	/**
	 * Holds a row's child views, kept in the row's tag so recycled rows skip the lookups.
	 */
	class ViewHolder {
		TextView noTv;
		TextView zkTv;
		TextView moneyTv;
		TextView dyTv;
		View enterView;
	}
	
	
	/**
	 * Each argument is a View visibility constant applied to one tab's list view and its matching
	 * divider view; callers pass VISIBLE for exactly one tab.
	 */
	public void switchDevAdnListView(int person,int company,int elseDev){
		personListView.setVisibility(person);
		personDevView.setVisibility(person);
		companyListView.setVisibility(company);
		companyDevView.setVisibility(company);
		elseListView.setVisibility(elseDev);
		elseDevView.setVisibility(elseDev);
		
	}
	
	
	@Override
	public void onClick(View view) {
		int id=view.getId();
		// Selecting a tab sets nowPage, redraws the shared arrow from that tab's order and fetches
		// page one only when the list is empty, so returning to a tab keeps its loaded rows and
		// offset.
		if(id==R.id.person_zhaiquan){//个人模块可点击
			nowPage=0;
			if(pOrderType==-1){
				arrowView.setBackgroundDrawable(null);
			}else if(pOrderType==0){
				arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_down);
			}else if(pOrderType==1){
				arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_up);
			}
			if(personList.size()==0){
				getData(0, 0, RightsBusiness.ALL_PERSON_RIGHTS, pOrderType);
			}
			switchDevAdnListView(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
			
			
		}else if(id==R.id.company_zhaiquan){//企业模块可点击
			nowPage=1;
			if(cOrderType==-1){
				arrowView.setBackgroundDrawable(null);
			}else if(cOrderType==0){
				arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_down);
			}else if(cOrderType==1){
				arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_up);
			}
			if(companyList.size()==0){
				getData(0, 1, RightsBusiness.ALL_COMPANY_RIGHTS, cOrderType);
			}
			switchDevAdnListView(View.INVISIBLE,View.VISIBLE,View.INVISIBLE);
		}else if(id==R.id.else_zhaiquan){//其他模块可点击
			nowPage=2;
			if(eOrderType==-1){
				arrowView.setBackgroundDrawable(null);
			}else if(eOrderType==0){
				arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_down);
			}else if(eOrderType==1){
				arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_up);
			}
			if(elseList.size()==0){
				getData(0, 2, RightsBusiness.ALL_ELSE_RIGHTS, eOrderType);
			}
			switchDevAdnListView(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
		}else if(id==R.id.money_order){//价格排序
			if(nowPage==0){
				pFirst=0;
				
				if(pOrderType==-1){
					pOrderType=0;
					arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_down);
				}else if(pOrderType==0){
					pOrderType=1;
					arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_up);
				}else if(pOrderType==1){
					pOrderType=0;
					arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_down);
				}
				// Clearing first matters because requestSuccess appends: without it the reordered
				// page would follow the old rows, and notifying now removes stale rows before the
				// reply arrives.
				personList.clear();
				personAdapter.notifyDataSetChanged();
				getData(pFirst, 0, RightsBusiness.ALL_PERSON_RIGHTS, pOrderType);
				personListView.setPullLoadEnable(true);
			}else if(nowPage==1){
				cFirst=0;
				if(cOrderType==-1){
					cOrderType=0;
					arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_down);
				}else if(cOrderType==0){
					cOrderType=1;
					arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_up);
				}else if(cOrderType==1){
					cOrderType=0;
					arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_down);
				}
				
				companyList.clear();
				companyAdapter.notifyDataSetChanged();
				getData(cFirst, 1, RightsBusiness.ALL_COMPANY_RIGHTS, cOrderType);
				companyListView.setPullLoadEnable(true);
			}else if(nowPage==2){
				eFirst=0;
				if(eOrderType==-1){
					eOrderType=0;
					arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_down);
				}else if(eOrderType==0){
					eOrderType=1;
					arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_up);
				}else if(eOrderType==1){
					eOrderType=0;
					arrowView.setBackgroundResource(R.drawable.common_functionbar_arrow_down);
				}
				
				elseList.clear();
				elseAdapter.notifyDataSetChanged();
				getData(eFirst, 2, RightsBusiness.ALL_ELSE_RIGHTS, eOrderType);
				elseListView.setPullLoadEnable(true);
			}
			return;
		}else if(id==R.id.original){//原点排序
			if(nowPage==0){
				pFirst=0;
				arrowView.setBackgroundDrawable(null);
				zkArrowView.setBackgroundDrawable(null);
				pOrderType=-1;
				personList.clear();
				personAdapter.notifyDataSetChanged();
				getData(pFirst, 0, RightsBusiness.ALL_PERSON_RIGHTS, pOrderType);
				personListView.setPullLoadEnable(true);
			}else if(nowPage==1){
				cFirst=0;
				arrowView.setBackgroundDrawable(null);
				zkArrowView.setBackgroundDrawable(null);
				cOrderType=-1;
				companyList.clear();
				companyAdapter.notifyDataSetChanged();
				getData(cFirst, 1, RightsBusiness.ALL_COMPANY_RIGHTS, cOrderType);
				companyListView.setPullLoadEnable(true);
			}else if(nowPage==2){
				eFirst=0;
				arrowView.setBackgroundDrawable(null);
				zkArrowView.setBackgroundDrawable(null);
				eOrderType=-1;
				elseList.clear();
				elseAdapter.notifyDataSetChanged();
				getData(eFirst, 2, RightsBusiness.ALL_ELSE_RIGHTS, eOrderType);
				elseListView.setPullLoadEnable(true);
			}
			return;
		}else if(id==R.id.zk){//折扣排序
			if(nowPage==0){
				arrowView.setBackgroundDrawable(null);
				pOrderType=-1;
			}else if(nowPage==1){
				cOrderType=-1;
				arrowView.setBackgroundDrawable(null);
			}else if(nowPage==2){
				eOrderType=-1;
				arrowView.setBackgroundDrawable(null);
			}
		}
	}
		
	
	@Override
	protected void initListener() {
		// All six clickable views route to onClick, which tells them apart by view id.
		person_zhaiquan.setOnClickListener(this);
		company_zhaiquan.setOnClickListener(this);
		else_zhaiquan.setOnClickListener(this);
		moneyOrder.setOnClickListener(this);
		$(R.id.original).setOnClickListener(this);
		$(R.id.zk).setOnClickListener(this);
		
		// Load-more continues a tab from its own offset with its current order; onRefresh stays
		// empty because pull-to-refresh is switched off below.
		personListView.setXListViewListener(new XListView.IXListViewListener() {
					
			@Override
			public void onRefresh() {
						
					
			}
					
			@Override
			public void onLoadMore() {
				getData(pFirst, 0, RightsBusiness.ALL_PERSON_RIGHTS, pOrderType);
			}
		});
		
		elseListView.setXListViewListener(new XListView.IXListViewListener() {
					
			@Override
			public void onRefresh() {
						
			}
					
			@Override
			public void onLoadMore() {
				getData(eFirst, 2, RightsBusiness.ALL_ELSE_RIGHTS, eOrderType);
			}
		});
		
		companyListView.setXListViewListener(new XListView.IXListViewListener() {
					
			@Override
			public void onRefresh() {
				
			}
					
			@Override
			public void onLoadMore() {
				getData(cFirst, 1, RightsBusiness.ALL_COMPANY_RIGHTS, cOrderType);
			}
		});
		// Load-more starts off on all lists; requestSuccess turns it on for a tab once a full page
		// arrives.
		personListView.setPullLoadEnable(false);	
		personListView.setPullRefreshEnable(false);
		
		elseListView.setPullLoadEnable(false);
		elseListView.setPullRefreshEnable(false);
		
		companyListView.setPullLoadEnable(false);
		companyListView.setPullRefreshEnable(false);
	}
			

	
	@Override
	protected void initData(Bundle savedInstanceState) {
		// The lists exist before the first request so requestSuccess has something to append to;
		// only the person tab loads now, and the other tabs load on their first click because
		// their lists are still empty.
		personList=new ArrayList<Rights>();
		companyList=new ArrayList<Rights>();
		elseList=new ArrayList<Rights>();
		getData(0, 0, RightsBusiness.ALL_PERSON_RIGHTS, pOrderType);
		initAdapter();
	}
	
	/**
	 * f is the offset, type the tab code 0, 1 or 2 sent to the server, and requestToken tells
	 * requestSuccess which tab the reply belongs to; callers keep them paired (0 with
	 * ALL_PERSON_RIGHTS, 1 with company, 2 with other). pb must already be looked up by initTitle.
	 */
	public void getData(int f,int type,int requestToken,int ordertype){
		Map<String, String> params=new HashMap<String, String>(3);
		params.put("max", String.valueOf(max));
		params.put("first", String.valueOf(f));
		params.put("type", String.valueOf(type));
		params.put("orderType", String.valueOf(ordertype));
		pb.setVisibility(View.VISIBLE);
		// This fragment is the callback, so the reply reaches requestSuccess with the same token.
		new RightsBusiness(requestToken, this, params).execute();
	}

	
	@Override
	public void requestSuccess(Object result, int requestToken) {
		// The reply is read as a JSON object whose "code" is a string and whose "result" is an
		// array of Rights records.
		JSONObject jsonObject=JSONObject.parseObject(String.valueOf(result));
		String code=(String)jsonObject.get("code");
		pb.setVisibility(View.GONE);
		// The progress bar is already hidden for any reply; only code "0" with a non-null result
		// array changes a list. Any other code shows a toast and ends that list's load-more, leaving
		// lists and offsets as they were.
		if("0".equals(code)){//无异常
			if(result!=null){
				Object object=jsonObject.get("result");
				Log.i("info", "RightsFragment result----------------------------->"+result);
				if(object!=null){
					// The array is converted to Rights objects; a null conversion leaves every
					// list untouched.
					List<Rights> right=JsonUtil.string2List(String.valueOf(object), Rights.class);
					if(right!=null){
						if(requestToken==RightsBusiness.ALL_PERSON_RIGHTS){
							personList.addAll(right);
							personAdapter.notifyDataSetChanged();
							// Example: offset 30 and a reply of 30 records gives offset 60 with
							// load-more left on; a reply of 12 gives 42 and turns load-more off.
							pFirst+=right.size();
							personListView.stopLoadMore();
							if(right.size()<max){
								personListView.setPullLoadEnable(false);
							}else{
								personListView.setPullLoadEnable(true);
							}
							
						}else if(requestToken==RightsBusiness.ALL_COMPANY_RIGHTS){
							companyList.addAll(right);
							companyAdapter.notifyDataSetChanged();
							cFirst+=right.size();
							companyListView.stopLoadMore();
							if(right.size()<max){
								companyListView.setPullLoadEnable(false);
							}else{
								companyListView.setPullLoadEnable(true);
							}
						}else if(requestToken==RightsBusiness.ALL_ELSE_RIGHTS){
							elseList.addAll(right);
							elseAdapter.notifyDataSetChanged();
							eFirst+=right.size();
							elseListView.stopLoadMore();
							if(right.size()<max){
								elseListView.setPullLoadEnable(false);
							}else{
								elseListView.setPullLoadEnable(true);
							}					
						}
					}
				}
			}
		}else{//返回异常
			Toast.makeText(mContext, "获取债权信息失败", Toast.LENGTH_SHORT).show();
			(requestToken == RightsBusiness.ALL_PERSON_RIGHTS ? personListView : requestToken == RightsBusiness.ALL_COMPANY_RIGHTS ? companyListView : elseListView).stopLoadMore();
		}
		
	}
	
	
	
	/**
	 * Unused by the list views, which receive their own listeners in initListener.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
	
	/**
	 * Opens the login screen from the host activity; row taps call this when Util.hasLogin() is
	 * false.
	 */
	public void login(){
		getActivity().startActivity(new Intent(mContext, LoginActivity.class));
	}
	
	/**
	 * Besides the title bar, this looks up pb, which getData shows, so it must run before the
	 * first getData; initViewById calls it first.
	 */
	public void initTitle(){
		((TextView)$(R.id.title)).setText("交易大厅");
		leftText=(TextView)$(R.id.left);
		rightText=(TextView)$(R.id.right);
		rightText.setVisibility(View.GONE);
		leftText.setVisibility(View.GONE);
		pb=(ProgressBar)$(R.id.pb);
	}
	

	public void rightsShouldUpdate(){
		Log.e("isVisibleToUser", "isVisibleToUser");
		// Acts only when the flag is set and the list views exist; the flag is cleared before the
		// requests so later calls do nothing until it is set again.
		if(MyApplication.rightsHasPublish&&personListView!=null&&elseListView!=null&&companyListView!=null){
			pb.setVisibility(View.VISIBLE);
			MyApplication.rightsHasPublish=false;
			// Each tab restarts at offset 0 with its current order; three requests run at once and
			// the progress bar hides when the first reply arrives.
			pFirst=0;
			personList.clear();
			personAdapter.notifyDataSetChanged();
			getData(0, 0, RightsBusiness.ALL_PERSON_RIGHTS, pOrderType);
			
			cFirst=0;
			companyList.clear();
			companyAdapter.notifyDataSetChanged();
			getData(0, 1, RightsBusiness.ALL_COMPANY_RIGHTS, cOrderType);
			
			eFirst=0;
			elseList.clear();
			elseAdapter.notifyDataSetChanged();
			getData(0, 2, RightsBusiness.ALL_ELSE_RIGHTS, eOrderType);
		}
		
	}
}
