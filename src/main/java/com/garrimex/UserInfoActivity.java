/*
 * Shows a creditor's profile. onCreate builds the title bar and sends a RightsBusiness request
 * keyed by the "tid" extra. When the reply for the same token arrives with code "0",
 * requestSuccess fills in the name, kind and phone views.
 */
package com.garrimex;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrimex.bean.User;
import com.garrimex.business.RightsBusiness;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

import java.util.HashMap;

/**
 *债权人信息
 */
public class UserInfoActivity extends TelbeMexActivity {
	
	private TextView leftText;
	private TextView rightText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_activity);
		initView();
	
		// The "tid" extra is sent under the key "id"; if the extra is absent, the map holds a null
		// value for that key.
		HashMap<String, String> params = new HashMap<String, String>(1);
		params.put("id", getIntent().getStringExtra("tid"));
		new RightsBusiness(RightsBusiness.RIGHTS_USER_INFO, this,params).execute();
	}

	public void initTitle() {
		String title = "债权人资料";
		((TextView) $(R.id.title)).setText(title);
		leftText = (TextView) $(R.id.left);
		leftText.setText("<");
		rightText = (TextView) $(R.id.right);
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightText.setVisibility(View.GONE);
	}

	public void initView() {
		initTitle();
	}


	@Override
	protected void requestSuccess(Object result, int requestToken) {
		// Replies carrying any other token are ignored by this screen.
		if(RightsBusiness.RIGHTS_USER_INFO== requestToken){
			JSONObject jsonObject = JSON.parseObject(String
					.valueOf(result));
			if (jsonObject != null && "0".equals(jsonObject.get("code"))) {
				User user = jsonObject.getObject("result", User.class);
				TextView name = (TextView) $(R.id.no);
				// Type "0" marks a person, so the personal name is shown; any other type shows the
				// company name and the label "公司" (company) instead of "个人" (person).
				name.setText("0".equals(user.getType()) ? user.getName()
						: user.getCompanyName());

				TextView type = (TextView) $(R.id.money);
				type.setText( "0".equals(user.getType())?"个人":"公司");
				TextView phoneNumber = (TextView) $(R.id.coll);
				phoneNumber.setText(user.getPhoneNumber());
			}
		}
	}

    public String getType(String type){
        // Maps "0", "1" and "2" to three debt kinds; any other value, including null, falls back
        // to the same label as "0".
        return "0".equals(type) ? "债务申请" : "1".equals(type) ? "债务转让":"2".equals(type) ? "债务重组" : "债务申请";
    }
}
