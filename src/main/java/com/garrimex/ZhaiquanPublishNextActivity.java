/*
 * Runs the second step of publishing a debt claim. It takes the fields collected earlier from the
 * "params" extra, adds this screen's inputs and two yes/no choices, and sends them with
 * RightsBusiness.ADD_RIGHTS. Pictures picked through the system picker are scaled, kept in bitmaps
 * and shown in the gallery. When the claim is accepted, those pictures are uploaded under token
 * 10, tied to the returned rId. Whether that upload succeeds or fails, the flow ends in the
 * token-10 branch of requestSuccess, which may open RegoinzedActivity and then finishes the
 * screen.
 */
package com.garrimex;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.ImageColumns;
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
import com.garrimex.business.RightsBusiness;
import com.garrimex.util.SeriaHashMap;
import com.garrimex.widget.CustomGallery;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;
import com.telbemex.framework.common.BitmapUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhaiquanPublishNextActivity extends TelbeMexActivity {

	private TextView leftText;
	private TextView rightText;
	private CustomGallery mGallery;
	private MyAdapter myAdapter;
	/**
	 * Holds the picked pictures in the order they were picked. The adapter draws them, and all of
	 * them are handed to FileBusiness after a successful publish.
	 */
	private List<Bitmap> bitmaps;
	/**
	 * Comes from the previous screen and is filled in place by getParam, so the same instance is
	 * what gets sent.
	 */
	private Map<String,String> map;
	private Button pBtn;
	/**
	 * Holds "p", "c", "e" or null. It picks the title and is passed on to RegoinzedActivity
	 * unchanged.
	 */
	private String  type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhaiquan_publish_next_activity);
		type = getIntent().getStringExtra("type");
		
		Intent intent = getIntent();
		SeriaHashMap hashMap = (SeriaHashMap) intent.getExtras()  
                .get("params");  
		map = hashMap.getMap();
		pBtn = $(R.id.publish_btn);
		initView();
	}
	
	/**
	 * Returns null as soon as any of the six text fields is empty, and nothing is written to map
	 * in that case. Otherwise it writes into map and returns it. With the two amounts "10" and
	 * "20", convertMoney becomes "10,20".
	 */
	public Map<String,String> getParam(){
		
		EditText comingTime = $(R.id.coming_time);
		EditText convertmoney_f = $(R.id.convertmoney_f);
		EditText convertmoney_s = $(R.id.convertmoney_s);
		EditText rightsName = $(R.id.rights_name);
		EditText rightsPhone = $(R.id.rights_phone);
		EditText debtorName = $(R.id.debtor_name);
		if(TextUtils.isEmpty(getEditText(comingTime)) || TextUtils.isEmpty(getEditText(convertmoney_f))
				||TextUtils.isEmpty(getEditText(convertmoney_s)) || TextUtils.isEmpty(getEditText(rightsName))
				||TextUtils.isEmpty(getEditText(rightsPhone)) || TextUtils.isEmpty(getEditText(debtorName))
				){
			return null;
		}
		map.put("comingTime", getEditText(comingTime));
		map.put("convertMoney", getEditText(convertmoney_f)+","+getEditText(convertmoney_s));
		map.put("rightsName",getEditText(rightsName));
		map.put("rightsPhone", getEditText(rightsPhone));
		map.put("debtorName", getEditText(debtorName));
		map.put("comingTime", getEditText(comingTime));
		RadioGroup ownContacttGroup =  $(R.id.owncontact_group);
		// A choice counts as "1" only when the checked button's label is exactly "是" (yes). Any
		// other label gives "0".
		if("是".equals(((RadioButton)$(ownContacttGroup.getCheckedRadioButtonId())).getText().toString())){
			map.put("ownContact", "1");
		}else{
			map.put("ownContact", "0");
			
		}
		RadioGroup ownCollGroup =  $(R.id.owncoll_group);
		if("是".equals(((RadioButton)$(ownCollGroup.getCheckedRadioButtonId())).getText().toString())){
			map.put("ownColl", "1");
		}else{
			map.put("ownColl", "0");
		}
		
		// The user id is read from the logged-in user at submit time, so a user must be logged in
		// here.
		map.put("userId", String.valueOf(MyApplication.getLoginUser().getId()));
		return map;
		
		
		
		
	}

	

	public void initTitle(){
		String text = "债权发布";
		// A missing type is shown with the personal-claim title, the same as "p".
		if(type==null || "p".equals(type)){
			text = "个人债权发布";
		}else if("c".equals(type)){
			text = "公司债权发布";
		}else if("e".equals(type)){
			text = "其他债权发布";
		}
		((TextView)$(R.id.title)).setText(text);
		leftText = $(R.id.left);
		leftText.setText("<");
		rightText = $(R.id.right);
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZhaiquanPublishNextActivity.this.finish();
				
			}
		});
		rightText.setVisibility(View.GONE);
	}

	/**
	 * The adapter starts on an empty list, so the gallery shows nothing until the first picture is
	 * added.
	 */
	public void initView(){
		initTitle();
		mGallery =$(R.id.gallery);
		bitmaps = new ArrayList<Bitmap>();
		myAdapter = new MyAdapter();
		mGallery.setAdapter(myAdapter);
		
	}
	
	
	/**
	 * Chooses the action by view id: the publish button sends the form, and the proof button opens
	 * the picker.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.publish_btn:
			Map<String,String>params = getParam();
			if(params==null){
				Toast.makeText(this, "资料填写不完整", Toast.LENGTH_SHORT).show();
			}else{
				
				// The button is disabled while the request runs so a second tap cannot publish
				// twice; a failed publish (requestFail or a non-zero code) enables it again.
				pBtn.setClickable(false);
				pBtn.setText("发布中...");
				new RightsBusiness(RightsBusiness.ADD_RIGHTS, this, params).execute();
			}
			
			
			break;
		case R.id.zhaiquan_pingzhen:
			Intent intent = new Intent();
			/* 开启Pictures画面Type设定为image */
			intent.setType("image/*");
			/* 使用Intent.ACTION_GET_CONTENT这个Action */
			intent.setAction(Intent.ACTION_GET_CONTENT);
			/* 取得相片后返回本画面 */
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK) {
			Uri uri = data.getData();
			ContentResolver cr = this.getContentResolver();
			// The stream is closed by try-with-resources. If opening or reading fails, a toast is
			// shown and no picture is added.
			try (InputStream is =  cr.openInputStream(uri)) {
				
				Bitmap bitmap = BitmapUtil.revitionImageSize(is);
				bitmaps.add(bitmap); 
				// The gallery is made visible only when the first picture arrives. Later additions
				// just refresh the adapter.
				if (bitmaps.size()==1) {
					mGallery.setVisibility(View.VISIBLE);
				}
				myAdapter.notifyDataSetChanged();
				
			} catch (IOException e) {
				Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	public String getPath(Uri uri) {
		String img_url = getRealFilePath(getApplicationContext(), uri);
		return img_url;
	}		
	
	/**
	 * Returns a file path for uri. A null uri gives null. A missing or "file" scheme gives the
	 * uri's path. A "content" uri gives the DATA column of the first row returned by the query.
	 * Any other scheme, or an empty or unusable cursor, gives null. The cursor is closed whenever
	 * one was returned.
	 */
	public static String getRealFilePath( final Context context, final Uri uri ) {
	    if ( null == uri ) return null;
	    final String scheme = uri.getScheme();
	    String data = null;
	    if ( scheme == null )
	        data = uri.getPath();
	    else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
	        data = uri.getPath();
	    } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
	        Cursor cursor = context.getContentResolver().query( uri, new String[] { ImageColumns.DATA }, null, null, null );
	        if ( null != cursor ) {
	            if ( cursor.moveToFirst() ) {
	                int index = cursor.getColumnIndex( ImageColumns.DATA );
	                if ( index > -1 ) {
	                    data = cursor.getString( index );
	                }
	            }
	            cursor.close();
	        }
	    }
	    return data;
	}
	
	
		
	
	
	/**
	 * Shows one ImageView per entry in bitmaps. It reuses convertView when one is given, and each
	 * view is set to a fixed 480 by 720 size.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			
			return bitmaps==null?0:bitmaps.size();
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
			ImageView iv;
			if (convertView == null) {
				iv = new ImageView(ZhaiquanPublishNextActivity.this);
			} else {
				iv = (ImageView) convertView;
			}
			// A new drawable is built on every call, so a reused view always shows the bitmap at
			// the current position.
			BitmapDrawable bd = new BitmapDrawable(bitmaps.get(position));
			bd.setAntiAlias(true);
			iv.setImageDrawable(bd);
			Gallery.LayoutParams params = new Gallery.LayoutParams(480,720);
			
			iv.setLayoutParams(params);
			return iv;
		}
		
		
	}
	
	@Override
	protected void requestSuccess(Object result, int requestToken) {
		if (requestToken ==RightsBusiness.ADD_RIGHTS) {
			// Parses the result as JSON. A code of "0" means the claim was stored, and rId is the
			// id that the pictures are attached to.
			JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
			String code = (String) jsonObject.get("code");
			String rid = String.valueOf(jsonObject.get("rId"));
			if ("0".equals(code)) {
				MyApplication.rightsHasPublish = true;
				// When there are pictures, finishing the screen is put off until the upload
				// reports back under token 10.
				if (bitmaps.size()>0) {
					HashMap<String , String> pairs = new HashMap<String, String>();
					pairs.put("type", "0");
					pairs.put("tId", String.valueOf(rid));
					pBtn.setText("资料提交中...");
					new FileBusiness(10, this, pairs, bitmaps).execute();
				}else{
					// RegoinzedActivity is opened only when the user's hasReg is "0", empty or
					// null. Any other value skips straight to the toast and finish.
					if(!"0".equals(MyApplication.getLoginUser().getHasReg()) &&
							!"".equals(MyApplication.getLoginUser().getHasReg()) &&
							MyApplication.getLoginUser().getHasReg()!=null){
					}else{
						//INTO说明页的
						Intent intent = new Intent(getApplicationContext(),RegoinzedActivity.class);
						intent.putExtra("type", type);
						startActivity(intent);
					}
					Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
					setResult(0);
					finish();
				}
			}else{
				Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
				pBtn.setText("发布");
				pBtn.setClickable(true);
			}
			
		}else if(10 == requestToken){
			MyApplication.rightsHasPublish = true;
			if(!"0".equals(MyApplication.getLoginUser().getHasReg()) &&
					!"".equals(MyApplication.getLoginUser().getHasReg()) &&
					MyApplication.getLoginUser().getHasReg()!=null){
			}else{
				//INTO说明页的
				Intent intent = new Intent(getApplicationContext(),RegoinzedActivity.class);
				intent.putExtra("type", type);
				startActivity(intent);
			}
			setResult(0);
			finish();
		}
	}

	@Override
	protected void requestFail(Object errorMessage,  int requestToken) {
		if (requestToken == 10) {
			// The claim is already published; only its proofs failed, so it is not offered again.
			Toast.makeText(this, "资料提交失败", Toast.LENGTH_SHORT).show();
			// Under token 10 the result argument is never read, so passing the error message on
			// has no effect beyond the shared ending.
			requestSuccess(errorMessage, 10);
			return;
		}
		// Covers a failed publish request. Restoring the button's label and making it clickable
		// again lets the user retry.
		Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
		pBtn.setText("发布");
		pBtn.setClickable(true);
	}

}
