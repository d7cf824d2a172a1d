package com.garrimex;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.business.HeadImgeBusinss;
import com.garrimex.business.LoginBusiness;
import com.garrimex.business.RegisterBusiness;
import com.telbemex.framework.common.JsonUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Account helpers of the issue-4 tests: users registered and logged in through the app's calls. */
public abstract class AccountBase extends AppTestBase {

	@Before
	@After
	public void loggedOut() {
		MyApplication.setUser(null);
		WXAPIFactory.sent.clear();
	}

	/** Registers a user (a company when companyName is given; e-mail phone@mail.cn) and logs in as the app does. */
	protected static User user(String name, String companyName, String phone, String pwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("companyName", companyName);
		params.put("phoneNumber", phone);
		params.put("email", phone + "@mail.cn");
		params.put("pwd", pwd);
		params.put("type", companyName == null ? "0" : "1");
		assertTrue(request(c -> new RegisterBusiness(40, c, params)).contains("\"0\""));
		Map<String, String> login = new HashMap<String, String>();
		login.put("phoneNumber", phone);
		login.put("pwd", pwd);
		String reply = request(c -> new LoginBusiness(30, c, login));
		User user = JsonUtil.JsonString2object(
				String.valueOf(JSONObject.parseObject(reply).get("result")), User.class);
		user.setPwd(pwd);
		return user;
	}

	protected static Bitmap blue() {
		Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		return bitmap;
	}

	/** Uploads a blue avatar under the name, as registration does. */
	protected static void avatar(String name) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		bitmaps.add(blue());
		assertTrue(request(c -> new HeadImgeBusinss(10, c, params, bitmaps)).contains("\"0\""));
	}

	/** Whether the image view draws the blue avatar (the placeholder is orange). */
	protected static boolean showsBlue(ImageView view) {
		Drawable drawable = view.getDrawable();
		if (drawable == null) {
			return false;
		}
		Bitmap out = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, 30, 20);
		drawable.draw(new Canvas(out));
		int pixel = out.getPixel(15, 10);
		return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
	}
}
