/*
 * Fills the profile screen from the logged-in user that MyApplication holds, and loads the avatar
 * from the server's HeadImage folder by the shown name.
 */
package com.garrimex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

/**
 * 我的信息: the logged-in user's details.
 */
public class MineActivity extends TelbeMexActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_info_activity);
		((TextView) $(R.id.title)).setText("我的信息");
		$(R.id.left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Expects setUser to have stored a user before this screen opens, because every field
		// below is read from it.
		User user = MyApplication.getLoginUser();
		// Only type "0" counts as a person and shows the personal name; any other value, null
		// included, shows the company name.
		String name = "0".equals(user.getType()) ? user.getName() : user.getCompanyName();
		((TextView) $(R.id.name)).setText(name);
		((TextView) $(R.id.phone)).setText(user.getPhoneNumber());
		((TextView) $(R.id.email)).setText(user.getEmail());
		((TextView) $(R.id.hasReg)).setText("1".equals(user.getHasReg()) ? "已认证" : "未认证");
		// The avatar path is built from the displayed name, so a user shown as X loads getServer()
		// + "/HeadImage/X.png".
		display(MyApplication.getServer() + "/HeadImage/" + name + ".png",
				(ImageView) $(R.id.iv_mine_touxiang));
	}
}
