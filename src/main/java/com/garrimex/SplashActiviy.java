/*
 * Full-screen splash image that fades in and then opens either the user guide or the main screen.
 * When the fade ends, the installed version code is compared with the one stored under
 * versionXml/oldVersion. The guide appears on first launch or after an upgrade, and the new code
 * is saved. Meanwhile, if a login name was saved, onCreate starts a login with it. requestSuccess
 * then stores the returned user together with the saved password kept in the pwd field. The login
 * does not block the screen change.
 */
package com.garrimex;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.business.LoginBusiness;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;
import com.telbemex.framework.common.AndroidUtil;
import com.telbemex.framework.common.JsonUtil;
import com.telbemex.framework.common.SharePreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class SplashActiviy extends TelbeMexActivity {
	/**
	 * Only onAnimationEnd does any work; it decides where to go after the 3 s fade.
	 */
	private Animation.AnimationListener am = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			int verCode = AndroidUtil.getVersionCode(SplashActiviy.this);
			String oldVersion = SharePreferenceUtil.getFromsp("versionXml", "oldVersion", SplashActiviy.this);
			// For example, stored "5" with installed 6 opens the guide and stores "6". Stored "6"
			// with installed 6 opens the main screen. With no stored value, the guide opens and
			// the current code is saved.
			if (oldVersion != null) {
				int oVersion = Integer.parseInt(oldVersion);
				if (verCode > oVersion) {
					startActivity(new Intent(SplashActiviy.this, UserGuideActivity.class));
					SharePreferenceUtil.save2sp("versionXml", "oldVersion", "" + verCode, SplashActiviy.this);
				} else {
					startActivity(new Intent(SplashActiviy.this, MainActivity.class));
				}
			} else {
				startActivity(new Intent(SplashActiviy.this, UserGuideActivity.class));
				SharePreferenceUtil.save2sp("versionXml", "oldVersion", "" + verCode, SplashActiviy.this);
			}
			// Finishing removes the splash screen from the back stack.
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.frist));
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ScaleType.FIT_XY);
		// Fades from half to full opacity over 3000 ms, and the listener routes onward when the
		// fade ends.
		AlphaAnimation anim = new AlphaAnimation(0.5f, 1.0f);
		anim.setDuration(3000); // 设置动画显示时间
		imageView.startAnimation(anim);
		anim.setAnimationListener(am);
		setContentView(imageView);

		String name = SharePreferenceUtil.getFromsp("login", "name", this);
		// Kept in a field so requestSuccess can put it on the parsed User.
		pwd = SharePreferenceUtil.getFromsp("login", "pwd", this);
		SharePreferenceUtil.getFromsp("login", "email", this);

		// Auto-login runs only when a non-empty phone number was saved; after a log-out it is "".
		if (name != null && !"".equals(name)) {
			Map<String, String> map = new HashMap<String, String>(3);
			map.put("pwd", pwd);
			map.put("email", null);
			map.put("phoneNumber", name);
			new LoginBusiness(LoginBusiness.LOGIN, this, map).execute();
		}
	}

	private String pwd;

	@Override
	protected void requestSuccess(Object result, int requestToken) {
		switch (requestToken) {
		case LoginBusiness.LOGIN:
			// The response is JSON. A "code" of "0" means success, and "result" holds the user
			// object.
			JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
			String code = (String) jsonObject.get("code");
			if ("0".equals(code)) {
				if (result != null) {
					Object object = jsonObject.get("result");
					User user = JsonUtil.JsonString2object(String.valueOf(object), User.class);
					// The password read in onCreate is put on the user before it becomes the
					// application's logged-in user.
					user.setPwd(pwd);
					MyApplication.setUser(user);
				}
			}
			break;

		default:
			break;
		}
	}
}
