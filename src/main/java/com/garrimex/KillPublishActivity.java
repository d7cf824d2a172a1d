/*
 * Publishes a blacklist entry and its optional images in two requests. getParam collects the text
 * fields and two yes/no radio groups into a map, which LoginBusiness sends under token KILL.
 * Picked images arrive through onActivityResult, are decoded into bitmaps and shown in a
 * CustomGallery. If the first reply has code "0", any bitmaps are uploaded with FileBusiness under
 * token 10, with type "3" and tId set to the returned kid. The token-10 reply closes the screen.
 * With no images the screen closes right after the first reply. A failed first reply re-enables
 * the publish button.
 */
package com.garrimex;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.business.FileBusiness;
import com.garrimex.business.LoginBusiness;
import com.garrimex.widget.CustomGallery;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KillPublishActivity  extends  TelbeMexActivity {
	private TextView leftText;
	private TextView rightText;
	private RadioButton applyRb,reformRb,giveRb;
	private Button pBtn;
	private CustomGallery mGallery;
	private MyAdapter myAdapter;
	/**
	 * Holds decoded images in the order they were picked; the gallery adapter reads this field
	 * directly and the upload sends the whole list.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hei);
		initView();
	}
	
	/**
	 * 设置公共头标题
	 */
	public void initTitle() {
		// 标题
		TextView title = (TextView) $(R.id.title);
		title.setText("黑名单");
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
		
		// Fetched here so onClick and requestSuccess can disable, relabel and re-enable it.
		pBtn = (Button)$(R.id.publish);
		
		
	}
	
	public void initView() {
		applyRb = (RadioButton)findViewById(R.id.apply);
		reformRb = (RadioButton)findViewById(R.id.reform);
		giveRb = (RadioButton)findViewById(R.id.give);
		initTitle();
		
		
		mGallery = (CustomGallery) $(R.id.gallery);
		
		// The field is replaced before the adapter is built. MyAdapter reads the field on every
		// call, so it always sees the list now in use.
		bitmaps = new ArrayList<>();
		myAdapter = new MyAdapter();
		mGallery.setAdapter(myAdapter);
	}
	

	public void onClick(View view) {
		int rid = view.getId();
		if(rid  == R.id.publish)  {
			Map<String,String> param = getParam();
			if(param == null) {
				Toast.makeText(this, "资料填写不完整", Toast.LENGTH_SHORT).show();
			}else  {
				// Stays disabled until a reply arrives, so repeated taps cannot send duplicate
				// publishes; only a failed reply re-enables it.
				pBtn.setClickable(false);
				pBtn.setText("发布中...");
				LoginBusiness loginBusiness = new LoginBusiness(LoginBusiness.KILL, this, param);
	   	        loginBusiness.execute();
			}
		} else if(rid == R.id.zhaiquan_pingzhen) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 1 is passed, but onActivityResult does not check it, so any RESULT_OK
			// result is treated as a picked image.
			startActivityForResult(intent, 1);
		}
	}
	
	 protected void onActivityResult(int requestCode, int resultCode,
	            Intent data) {
	        if (resultCode == RESULT_OK) {
	            Uri uri = data.getData();
	            ContentResolver cr = this.getContentResolver();
	            // try-with-resources closes the stream after decoding. An IOException from opening
	            // or closing shows a toast and adds nothing to the list.
	            try (InputStream is = cr.openInputStream(uri)) {
	                Bitmap bitmap = BitmapFactory.decodeStream(is);
	                
	                bitmaps.add(bitmap);
	                // The gallery is made visible only when the first image arrives; later images
	                // just refresh it through the adapter.
	                if(bitmaps.size() == 1) {
	                	mGallery.setVisibility(View.VISIBLE);
	                }
	                myAdapter.notifyDataSetChanged();
	            } catch (IOException e) {
	                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
	            }
	        }
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	
	@Override
	protected void requestSuccess(Object result, int requestToken) {
		if(requestToken == LoginBusiness.KILL) {
			JSONObject rs = JSONObject.parseObject(String.valueOf(result));
		   	
		   	// Both values are cast to String, so the server must send them as JSON strings; a
		   	// numeric value would throw a ClassCastException here.
		   	String code = (String) rs.get("code");
		   	String kid = (String) rs.get("kid");
		   	if("0".equals(code)) {
		   		// With images the screen stays open until the upload reply under token 10. Without
		   		// images it closes now.
		   		if(bitmaps.size()>0) {
		   			HashMap<String,String> p = new HashMap<String,String>();
			   		p.put("type", "3");
			   		p.put("tId", kid);
			   		pBtn.setText("资料提交中...");
			   		
			   		FileBusiness fileBusiness = new FileBusiness(10,this,p,bitmaps);
			   		fileBusiness.execute();
		   		}else  {
		   			Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
		   			// Result code 0 is handed back to the calling activity before finishing.
		   			setResult(0);
		   			finish();
		   		}
		   	} else {
		   		Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
		   		pBtn.setText("发布");
		   		pBtn.setClickable(true);
		   	}
		} else if(10 == requestToken)  {
			finish();
		}
		
	}

	public Map<String,String> getParam() {
		EditText money = (EditText) $(R.id.debtor_money);
		EditText rightsName = (EditText) $(R.id.zq_name);
		EditText rightsPhone = (EditText) $(R.id.zq_phone);
		EditText debtorName = (EditText) $(R.id.debtor_name);
		Map<String, String> p = null;
		// An empty value in any of the four required fields leaves p null, and onClick turns that
		// into an incomplete-form toast.
		if (TextUtils.isEmpty(getEditText(money)) || TextUtils.isEmpty(getEditText(rightsName))
				|| TextUtils.isEmpty(getEditText(rightsPhone)) || TextUtils.isEmpty(getEditText(debtorName))) {
			
		} else {
			p = new HashMap<String, String>();
			p.put("debtorMoney", getEditText(money));
			p.put("rightsName", getEditText(rightsName));
			p.put("rightsPhone", getEditText(rightsPhone));
			p.put("debtorName", getEditText(debtorName));
			
			RadioGroup ownContacttGroup = (RadioGroup) $(R.id.debtor_susong);
			// Each group needs a checked button here, because getCheckedRadioButtonId returns -1
			// when none is checked.
			RadioButton ownContactButton = (RadioButton) $(ownContacttGroup.getCheckedRadioButtonId());// 得到RadioButton对象  
	    	// The flag is "1" only when the checked button's label is exactly "是"; any other
	    	// label, such as "否", gives "0".
	    	if("是".equals(ownContactButton.getText().toString())) {
	    		p.put("ownLit", "1");
	    	} else {
	    		p.put("ownLit", "0");
	    	}
	    	RadioGroup ownCollGroup = (RadioGroup) $(R.id.debtor_coll);
	    	RadioButton ownCollButton = (RadioButton) $(ownCollGroup.getCheckedRadioButtonId());// 得到RadioButton对象  
	    	if("是".equals(ownCollButton.getText().toString())) {
	    		p.put("ownKiding", "1");
	    	} else {
	    		p.put("ownKiding", "0");
	    	}
			// Requires a logged-in user, since the id is read straight from getLoginUser's result.
			p.put("userId", String.valueOf(MyApplication.getLoginUser().getId()));
		}
		return p;
	    	
	}
	
	/**
	 * Checks the three buttons in order and returns "a", "r" or "g" for the first one checked, or
	 * "p" when none is checked.
	 */
	public String getCheckedType() {
		String type = "p";
		if(applyRb.isChecked()) {
			type = "a";
		} else if(reformRb.isChecked())  {
			type = "r";
		} else if(giveRb.isChecked()) {
			type = "g";
		} 
		return type;
	}
	class MyAdapter extends BaseAdapter {


		public MyAdapter() {
			
		}
		
		@Override
		public int getCount() {
			// The null check makes an absent list count as zero items, leaving the gallery empty.
			return bitmaps == null ? 0 : bitmaps.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iv = null;
			if (convertView == null) {
				iv = new ImageView(KillPublishActivity.this);
			} else {
				iv = ((ImageView) convertView);
			}
			
			
	   		// Each call wraps the bitmap in a new antialiased BitmapDrawable; recycled ImageViews
	   		// are reused but always get a fresh drawable.
	   		BitmapDrawable bd = new BitmapDrawable(bitmaps.get(position));
	   		bd.setAntiAlias(true);
	        iv.setImageDrawable(bd);
	        // Every item is sized to a fixed 480 by 720 pixels, whatever the bitmap's own size.
	        iv.setLayoutParams(new Gallery.LayoutParams(480,720));

 			
			return iv;
		}
	
	}
	
	
	
	
}
