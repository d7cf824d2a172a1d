/*
 * Shows a self-scrolling list of Rights records and a running total that counts up to the sum.
 * initData starts two RightsBusiness requests, and requestSuccess tells their replies apart by
 * request token. The list reply fills the list field that the adapter reads, then starts a Timer
 * whose task posts to handler so the selection moves down one row per tick. The total reply sets
 * totalMoney and starts handler2, which redraws the total every 100 ms until it reaches the sum.
 * onDestroy cancels the timer.
 */
package com.garrimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.WebViewActivity;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.Rights;
import com.garrimex.business.RightsBusiness;
import com.garrimex.util.Util;
import com.garrimex.widget.FindListView;
import com.talrofen.android.R;
import com.telbemex.framework.adapter.TelbeMexAdapter;
import com.telbemex.framework.common.JsonUtil;
import com.telbemex.framework.fragment.TelbeMexFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FindFragment extends TelbeMexFragment {

	  private FindListView mListview;
	  private List<Rights> list;

	  private TextView mTotalMoney;
	  // 记录当前选择的位置
	  int selectPosition;
	  private ProgressBar pb;
	  private MyAdapter adapter;
	  
	  private TextView leftText,rightText;

	  // 设置list共多少个item
	  int listSize;
	 @Override
	  protected View initContentView(LayoutInflater inflater) {
	    return View.inflate(getActivity(), R.layout.find_layout, null);
	  }



	  public void initTitle() {
		  ((TextView) getView().findViewById(R.id.title)).setText("发现");
		  leftText=(TextView) getView().findViewById(R.id.left);
		  rightText=(TextView) getView().findViewById(R.id.right);
		  leftText.setVisibility(View.GONE);
		  rightText.setVisibility(View.GONE);
		  pb = (ProgressBar)$(R.id.pb);
		  // The description view opens a server page in WebViewActivity, with the URL and title
		  // passed as extras.
		  $(R.id.desc).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(), WebViewActivity.class);
				 intent.putExtra("url", MyApplication.getServer() + "rightsDesc.html");
				 intent.putExtra("title", "全民债权债务");
				 startActivity(intent);
				
				
			}
		});
		}
	 @Override
	protected void initViewById(View view) {
		 mListview = (FindListView) $(R.id.listview);
		 mTotalMoney=(TextView) $(R.id.total_money);
		 initTitle();
	}

	@Override
	protected void initListener() {
		 mListview.setPullLoadEnable(false);
		 mListview.setPullRefreshEnable(false);
		 
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		  // 显示进度条
		    
		    Map<String, String> params = new HashMap<String, String>(1);
		    // Asks the list request for 100 records through the max parameter.
		    params.put("max", "100");
		    pb.setVisibility(View.VISIBLE);
		    // Both requests run asynchronously and report back to this fragment's requestSuccess,
		    // where the token picks the branch that handles each reply.
		    RightsBusiness businessTask = new RightsBusiness(RightsBusiness.TOP_RIGHTS, this, params);
		    businessTask.execute();  
		    businessTask = new RightsBusiness(RightsBusiness.ALL_TOTAL_RIGHTS_MONEY, this, new HashMap<String, String>(1));
		    businessTask.execute();  
		    // The adapter reads the list field on every call, so it shows zero rows until the list
		    // reply arrives and notifyDataSetChanged runs.
		    adapter=new MyAdapter();
		    mListview.setAdapter(adapter);
		   
		
	}
	// 只保留名字的第一个字，其余用*代替
	public String getName(String name){
		// Names of two to five characters keep their first character plus one asterisk for each
		// remaining character, so a four-character name becomes its first character and three
		// asterisks; a one-character name, or one longer than five, comes back as the first
		// character alone.
		int x=name.length();
		String str=name.substring(0,1);
		if(x==2){
			str=str+"*";
		}else if(x==3){
			str=str+"**";
		}else if(x==4){
			str=str+"***";
		}else if(x==5){
			str=str+"****";
		}
		return str;
	}

	  
 public  class MyAdapter extends TelbeMexAdapter{
		 
	    
	     @Override
	     public int getCount() {
	      
	      return list==null? 0:list.size(); 
	     }

	     @Override
	     public View getView(int position, View convertView, ViewGroup parent) {
	      ViewHolder holder = null;
	      // A recycled row brings its holder in the tag, so findViewById runs only once per
	      // inflated row.
	      if (convertView == null) {
	       convertView = View.inflate(mContext, R.layout.simple_list_item,
	         null);
	       holder = new ViewHolder();

	      
	       holder.textView = (TextView) convertView.findViewById(R.id.text);
	       convertView.setTag(holder);
	      } else {
	       holder = (ViewHolder) convertView.getTag();
	      }
	      Rights r=list .get(position);
	      // The number shown is the record id plus a fixed offset, so id 5 displays as 89523100.
	      long id=89523095L+r.getId();
	      holder.textView.setText(getName(r.getRightsName())+"   编号"+id+"   债权"+Util.getMoney(r.getMoney()));
	      // Every branch sets a size, so a recycled row never keeps its previous position's size;
	      // rows cycle through 14, 16 and 18.
	      if(position%3==0){//显示字体大小
	    	  holder.textView.setTextSize(14);
	      }else if(position%3==1){
	    	  holder.textView.setTextSize(16);
	      }
	      else{
	    	  holder.textView.setTextSize(18);
	      }
	
	      return convertView;
	     }

	    

	    }
	 class ViewHolder {

		  TextView textView;
		 }
	 /**
		 * 定时器执行的task
		 */
		private TimerTask task = new TimerTask() {
		    @Override
		    public void run() {
		        // Runs on the Timer's own thread, so it only posts a message and leaves the view
		        // work to handler.
		        handler.sendEmptyMessage(0);
		    }
		};
		/**
		 * 滚动显示list的定时器
		 */
		private Timer timer;

		/**
		 * Built without a Looper argument, so it binds to the thread that constructs the fragment
		 * and scrolls the list there.
		 */
		private Handler handler = new Handler() {
		 @Override
		 public void dispatchMessage(Message msg) {
		  // 列表为空时没有可滚动的item
		  if(listSize==0){
			  return;
		  }
		  // Keeps the counter from growing without bound; the modulo below holds the index within
		  // 0 to listSize-1.
		  if(selectPosition>listSize){
			  selectPosition=0;
		  }
		  Log.e("selectPositionlistSize", ""+selectPosition%listSize);
		   mListview.setSelection(selectPosition%listSize);
		   selectPosition ++;
		 }
		};
		@Override
	  public void requestSuccess(Object result, int requestToken) {
		 // The progress bar hides on any reply, whichever request it belongs to.
		 pb.setVisibility(View.GONE);
		    if(requestToken ==RightsBusiness.TOP_RIGHTS){//债权列表
		    	// 解析json
			    JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
			    // 请求返回码
			    String code = (String) jsonObject.get("code");
			    // Only code "0" counts as success; any other code shows a toast and leaves the
			    // list as it was.
			    if ("0".equals(code)) {
			    	 if (result != null) {
					        Object object = jsonObject.get("result");
						    //转成List
							list= JsonUtil.string2List(String.valueOf(object), Rights.class);
						    if(list != null && !list.isEmpty()){   
						    	adapter.notifyDataSetChanged();
						    }
						    // Set even when the list is empty or missing (0), in which case the
						    // handler does nothing on each tick.
						    listSize=list==null? 0:list.size();
						    //启动定时器
						     timer = new Timer();
						    // The first tick comes after 1 s, then one every 1.5 s.
						    timer.schedule(task, 1000, 1500);
					     
					        }
				}else {
					showToast("获取债权信息失败");
				}
		  
		    }else  if(requestToken ==RightsBusiness.ALL_TOTAL_RIGHTS_MONEY){//查询债权总金额
		    	JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
			    // 请求返回码
			    String code = (String) jsonObject.get("code");
			    if ("0".equals(code)) {
			    	 if (result != null) {
					        Object object = jsonObject.get("result");
						    // A missing result counts as 0; any other value that is not a whole
						    // number throws NumberFormatException.
						    totalMoney=object==null? 0:Long.parseLong(String.valueOf(object));
						    // Starts the counting display from the current value of hasShwoMoney.
						    handler2.sendEmptyMessage(0);//延迟显示总金额数
			        }
			    }
		    	
		    }
	  }
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Cancelling stops further ticks from reaching the list; timer is still null if the
			// list reply never arrived.
			if (timer != null) {
				timer.cancel();
			}
		}
		  // 发送延时message
		  long totalMoney; //债权总金额
		  long hasShwoMoney; //已经显示的债权总金额
		  private Handler handler2 = new Handler() {
		 @Override
		 public void dispatchMessage(Message msg) {
			 //从0累加到总金额数
			 if(hasShwoMoney<=totalMoney && totalMoney>50){
				  hasShwoMoney+=new Random().nextInt((int)(totalMoney/50));
				  mTotalMoney.setText(Util.fomatMoney(String.valueOf(hasShwoMoney)));//格式化显示
					 handler2.sendEmptyMessageDelayed(0, 100);
			 }else{
				  mTotalMoney.setText(Util.fomatMoney(String.valueOf(totalMoney)));//格式化显示
			 }
		 }
		};
}
