package com.garrimex;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garrimex.application.MyApplication;
import com.garrimex.business.HeadImgeBusinss;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Account helpers of the tests: users registered and logged in through the app's calls. */
public abstract class AccountBase extends AppTestBase {

	@Before
	@After
	public void loggedOut() {
		MyApplication.setUser(null);
		WXAPIFactory.sent.clear();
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
