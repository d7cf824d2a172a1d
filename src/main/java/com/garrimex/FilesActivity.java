/*
 * Shows the files attached to a rights or debtor record as a thumbnail grid, and shows a tapped
 * file enlarged in an overlay. onCreate reads "tid" and "type" from the intent and shows a
 * progress bar. It then requests the file list from RightsBusiness for type "0" or from
 * DebtorsBusiness for type "1". requestSuccess hides the bar, appends each returned entry to
 * filesList and refreshes the adapter. The adapter builds every image URL from the server base
 * plus Util.getFileString of the entry. Tapping the overlay or its image hides the overlay again.
 */
package com.garrimex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.business.DebtorsBusiness;
import com.garrimex.business.RightsBusiness;
import com.garrimex.util.Util;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;
import com.telbemex.framework.adapter.TelbeMexAdapter;
import com.telbemex.framework.module.imageLoader.TelbeMexImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilesActivity extends TelbeMexActivity {
	private TextView leftText;
	private TextView rightText;
	private ProgressBar pb;
	/**
	 * Shared by the grid adapter, the item click handler and requestSuccess; grid positions index
	 * straight into it.
	 */
	List<String> filesList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_activity);

		// Must run before the progress bar is shown below, because pb is assigned inside
		// initTitle, which initView calls.
		initView();
		gridView = (GridView) $(R.id.gv);
		rlIvGroup = $(R.id.rl_iv);
		bigView = (ImageView) $(R.id.iv);
		myAdapter = new MyAdapter();
		gridView.setAdapter(myAdapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				rlIvGroup.setVisibility(View.VISIBLE);
				// The position is valid for filesList because getCount returns that list's size.
				String path = MyApplication.getServer()+Util.getFileString(filesList.get(position));
				TelbeMexImageLoader.removeImageFromMomeryAndDis(path, mContext);
				display(path, bigView);
				Log.i("info", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>:" + path);
			}
		});
		initLister();

		Map<String, String> param = new HashMap<String, String>(1);
		param.put("id", getIntent().getStringExtra("tid"));
		String type = getIntent().getStringExtra("type");
		pb.setVisibility(View.VISIBLE);
		// Any other type, including a missing extra (null), sends no request, so the progress bar
		// stays visible.
		if ("0".equals(type)) {
			RightsBusiness rightsBusiness = new RightsBusiness(RightsBusiness.ALL_RIGHTS_FILES, this, param);
			rightsBusiness.execute();
		} else if ("1".equals(type)) {
			DebtorsBusiness debtorsBusiness = new DebtorsBusiness(DebtorsBusiness.ALL_DEBTOR_FILES, this, param);
			debtorsBusiness.execute();
		}

	}

	private void initLister() {
		rlIvGroup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlIvGroup.setVisibility(View.GONE);
			}
		});

		bigView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rlIvGroup.setVisibility(View.GONE);
			}
		});
	}

	private View rlIvGroup;
	private ImageView bigView;

	/**
	 * 设置公共头标题
	 */
	public void initTitle() {
		// 标题
		TextView title = (TextView) $(R.id.title);
		title.setText(getIntent().getStringExtra("title"));
		// 返回按钮
		leftText = (TextView) $(R.id.left);
		leftText.setText("<");
		// 功能按钮
		rightText = (TextView) $(R.id.right);

		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 功能按钮
		rightText.setVisibility(View.GONE);
		pb = (ProgressBar) $(R.id.pb);
	}

	public void initView() {
		initTitle();

	}

	private MyAdapter myAdapter;
	private GridView gridView;

	@Override
	protected void requestSuccess(Object result, int requestToken) {
		pb.setVisibility(View.GONE);
		// Both file-list tokens share one handler, since the two replies have the same shape.
		if (RightsBusiness.ALL_RIGHTS_FILES == requestToken || requestToken == DebtorsBusiness.ALL_DEBTOR_FILES) {
			JSONObject ret = JSON.parseObject(String.valueOf(result));
			// A null parse result, or any code other than the string "0", leaves the list
			// unchanged; the bar was already hidden above.
			if (ret != null && "0".equals(ret.get("code"))) {
				JSONArray array = ret.getJSONArray("result");
				
				// Entries are appended to whatever filesList already holds; each JSON element is
				// stored as its String.valueOf text.
				for (Object object : array) {
					filesList.add(String.valueOf(object));
				}
				myAdapter.notifyDataSetChanged();
			}

		}

	}

	class MyAdapter extends TelbeMexAdapter {

		@Override
		public int getCount() {
			return filesList.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row view gets its ImageView stored in a ViewHolder tag, and a reused row reads
			// the holder back, so findViewById runs once per row view.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.file_activity_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The placeholder is set first so a recycled row does not keep its previous position's
			// image until display sets the new one.
			viewHolder.imageView.setImageResource(R.drawable.ic_chat_def_pic);
			display(MyApplication.getServer()+Util.getFileString(filesList.get(position)), viewHolder.imageView);
			return convertView;

		}
	}

	class ViewHolder {
		ImageView imageView;
	}

}
