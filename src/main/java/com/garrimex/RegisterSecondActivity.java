/*
 * Second registration step: collects an email and an optional avatar, registers the account and,
 * on success, logs the new user in. The first step's field map arrives in the "params" extra;
 * getParam adds email and type to it, so the same map feeds RegisterBusiness and then
 * LoginBusiness. The avatar comes from the album or the camera, passes through the system crop,
 * and the cropped bitmap is kept in bitmaps. requestSuccess handles both responses by token: after
 * registration it may upload the avatar and then starts login, and after login it stores the User
 * in MyApplication and closes.
 */
package com.garrimex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.business.HeadImgeBusinss;
import com.garrimex.business.LoginBusiness;
import com.garrimex.business.RegisterBusiness;
import com.garrimex.util.SeriaHashMap;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;
import com.telbemex.framework.common.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterSecondActivity extends TelbeMexActivity {
	/**
	 * Request codes that tell onActivityResult which step of avatar selection has returned.
	 */
	private static final int PHOTO_REQUEST = 1;
	private static final int CAMERA_REQUEST = 2;
	private static final int PHOTO_CLIP = 3;
	private boolean personReg;
	private Button button;
	private TextView leftText,rightText;

	private Map<String, String> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reigster_second);
		
		userTouxiang = (ImageView) findViewById(R.id.iv_reigster_touxiang);
		
		userTouxiang.setOnClickListener(new View.OnClickListener() {//点击上传头像按钮，显示菜单
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialag = new AlertDialog.Builder(RegisterSecondActivity.this);
				dialag.setTitle("上传头像");
				dialag.setMessage("请选择你要上传的方式");
				dialag.setCancelable(true);
				dialag.setPositiveButton("从相册上传", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getPicFromPhoto();
					}
				});
				dialag.setNegativeButton("拍照上传", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getPicFromCamera();
					}
				});
				dialag.show();
			}
		});
		// Defaults to personal mode when the flag is absent.
		personReg = getIntent().getBooleanExtra("personReg", true);
		initTitle();

		bitmaps = new ArrayList<Bitmap>();
		button = (Button) findViewById(R.id.register);
		if (personReg) {
			button.setText("个人注册");
		} else {
			button.setText("公司注册");
		}
		//获取上一个页面传过来的Params
		Intent intent=getIntent();
		Bundle bundle = intent.getExtras();
		// Reads the "params" extra that RegisterFirstActivity puts in; getParam later extends this
		// same map.
		SeriaHashMap seriaHashMap=(SeriaHashMap)bundle.get("params");
		map=seriaHashMap.getMap();
	}

	public void initTitle() {
        ((TextView) findViewById(R.id.title)).setText("注册");
        leftText = (TextView) findViewById(R.id.left);
        rightText = (TextView) findViewById(R.id.right);

        leftText.setText("上一步");
        rightText.setVisibility(View.GONE);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });
	}

	private void getPicFromPhoto() {// 调用系统相册
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, PHOTO_REQUEST);
	}

	private void getPicFromCamera() {// 调用系统拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 下面这句指定调用相机拍照后的照片存储的路径
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.jpg")));
		// The camera writes test.jpg at the root of external storage, and onActivityResult reads
		// that same path back, so the two paths must match.
		startActivityForResult(intent, CAMERA_REQUEST);
	}

	private void photoClip(Uri uri) {//裁剪图片
		// 调用系统裁剪图片功能
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 裁剪框比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 输出图片大小
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// Asks for a square 150x150 crop returned inline as the "data" extra rather than as a
		// file.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_CLIP);
	}

	private ImageView userTouxiang;
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle extras;
		switch (requestCode) {
		case PHOTO_REQUEST:// 调用系统相册返回
			// resultCode is not checked here; only a non-null data Intent moves on to cropping.
			if (data != null) {
				Uri uri = data.getData();
				photoClip(uri);
			}
			break;
		case CAMERA_REQUEST:// 调用系统拍照返回
			switch (resultCode) {
			case RESULT_OK:
				File f = new File(Environment.getExternalStorageDirectory() + "/test.jpg");
				if (f.exists()) {
					photoClip(Uri.fromFile(f));
				}
				break;
			default:
				break;
			}
			break;
		case PHOTO_CLIP:// 裁剪图片后的返回
			if (data != null) {
				extras = data.getExtras();
				if (extras != null) {
					Log.w("test", "data");
					Bitmap photo = extras.getParcelable("data");
					userTouxiang.setImageBitmap(photo);
					// Each crop adds another bitmap, and every collected bitmap is passed to the
					// avatar upload.
					bitmaps.add(photo);
				}
			}
			break;
		default:
			break;
		}
	}


	public void onClick(View v) {
		//注册
		if (v.getId()==R.id.register) {
				Map<String, String> params= getParam();
					if (params==null) {
						Toast.makeText(RegisterSecondActivity.this, "邮箱不正确", Toast.LENGTH_SHORT).show();
					} else {
						// The button is disabled while the request runs, and it is re-enabled only
						// when registration reports code "1".
						button.setClickable(false);
						button.setText("注册中..");
						new RegisterBusiness(RegisterBusiness.REGISTER, RegisterSecondActivity.this, params).execute();
					}
		}
		//服务协议
		else if(v.getId()==R.id.service){
			Intent intent=new Intent(this,WebViewActivity.class);
			intent.putExtra("url", MyApplication.getServer() + "service.html");
			intent.putExtra("title", "全民债券软件许可及服务协议");
			startActivity(intent);
		}
	}

	//请求返回之后
	@Override
	protected void requestSuccess(Object result, int requestToken) {
		// 注册成功之后，进行登录
		if (requestToken == RegisterBusiness.REGISTER) {
			JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
			// The name for the avatar upload comes from the first step: "name" for personal,
			// "companyName" for company.
			String name = personReg ? map.get("name") : map.get("companyName");
			Log.i("info", "result requestSuccess---------------------------->" + result);
			Log.i("info", "requestSuccess---------------------------------------->"  + name);
			// Code "1" means the phone number or email is already registered; the button label is
			// restored so the user can try again.
			if ("1".equals(jsonObject.get("code"))) {
				Toast.makeText(this, "手机号码或邮箱已被注册", Toast.LENGTH_SHORT).show();
				button.setClickable(true);
				if (personReg) {
					button.setText("个人注册");
				} else {
					button.setText("公司注册");
				}
			} else {
				if (bitmaps.size() > 0) {
					HashMap<String,String> param=new HashMap<String, String>();
					param.put("name", name);
					button.setText("头像上传中");
					// The avatar upload is started with token 10 and the account name, and login
					// is started right after it without waiting.
					new HeadImgeBusinss(10,RegisterSecondActivity.this, param, bitmaps).execute();
				}
				button.setText("登录中..");
				// Login reuses the registration map, which already holds phoneNumber and pwd from
				// the first step.
				new LoginBusiness(LoginBusiness.LOGIN, this, map).execute();
			}
		} else if (requestToken == LoginBusiness.LOGIN) {
			JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
			String code = (String) jsonObject.get("code");
			if ("0".equals(code)) {
				if (result != null) {
					Object object = jsonObject.get("result");
					User u = JsonUtil.JsonString2object(String.valueOf(object), User.class);
					// The password is copied from the local map into the stored User.
					u.setPwd(map.get("pwd"));
					u.setHeadImageFileName(map.get("headImageFileName"));
					MyApplication.setUser(u);
					Log.i("info", "result---------------------------->" + object);
				}
				// The screen closes here on success, and the else branch closes it on failure too.
				finish();
			} else {
				Toast.makeText(this, "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}
	/**
	 * 得到registerSecond的参数
	 */
	public Map<String, String> getParam() {
		EditText email = (EditText)$(R.id.email);
		Map<String, String> params;
		
		// Only a null from getEditText rejects the input, and the toast reports that as a bad
		// email.
		if (getEditText(email) == null) {
				params=null;
		} else {
			// Writes into the map received from the first step, so the returned params is that
			// same map with email and type added: "0" for personal, "1" for company.
			map.put("email", getEditText(email));
			
			if (personReg) {
				map.put("type", "0");
			} else {
				map.put("type", "1");
			}
			params=map;
		}
		return params;
	}
}
