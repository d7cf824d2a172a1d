/*
 * First registration step: the user picks personal or company mode, fills in the matching form and
 * taps 下一步. getParam checks the visible form and collects its fields into a map. If the form is
 * complete, the map is wrapped in a SeriaHashMap and sent with the personReg flag to
 * RegisterSecondActivity, and this screen finishes.
 */
package com.garrimex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrimex.util.SeriaHashMap;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

import java.util.HashMap;
import java.util.Map;

/**
 *  注册
 */
public class RegisterFirstActivity extends TelbeMexActivity implements View.OnClickListener {
	
	private View personViewDev;
	private View companyViewDev;
	private View personFragme;
	private View companyFragme;

	private TextView leftText;
	private TextView rightText;

	/**
	 * Chooses which form getParam reads and which mode the next step registers; it starts as
	 * personal.
	 */
	boolean personReg=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reigster_first);

		personViewDev=findViewById(R.id.personal_dev);
		
		companyViewDev=findViewById(R.id.company_dev);

		personFragme=findViewById(R.id.person_frame);
		companyFragme=findViewById(R.id.company_frame);
		initTitle();
	}
	
	public void initTitle() {
		((TextView) findViewById(R.id.title)).setText("注册");
		leftText = (TextView) findViewById(R.id.left);
		rightText = (TextView) findViewById(R.id.right);

		leftText.setText("<");
		rightText.setText("下一步");
		leftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null result means at least one required field is empty.
				Map<String, String> params= getParam();
				if (params==null) {
					Toast.makeText(RegisterFirstActivity.this, "资料填写不完整", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(getApplicationContext(), RegisterSecondActivity.class);
					intent.putExtra("personReg", personReg);

					Bundle bundle=new Bundle();
					// The map is wrapped in SeriaHashMap so it can travel as a Serializable bundle
					// extra under "params", which the next step reads back.
					SeriaHashMap map=new SeriaHashMap();
					map.setMap(params);
					bundle.putSerializable("params", map);
					intent.putExtras(bundle);
					startActivity(intent);
					// finish removes this step from the back stack, so leaving the next step does
					// not return here.
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal:
			// Hides the company marker and form before showing the personal ones, so only one form
			// is visible at a time.
			if(companyViewDev.getVisibility()==View.VISIBLE){
				companyViewDev.setVisibility(View.GONE);
				companyFragme.setVisibility(View.GONE);
			}
			personReg=true;
			personViewDev.setVisibility(View.VISIBLE);
			personFragme.setVisibility(View.VISIBLE);
			break;
		case R.id.company:
			if(personViewDev.getVisibility()==View.VISIBLE){
				personFragme.setVisibility(View.GONE);
				personViewDev.setVisibility(View.GONE);
			}
			// The flag is switched before the company form is shown, so a later 下一步 validates the
			// company fields.
			personReg=false;
			companyViewDev.setVisibility(View.VISIBLE);
			companyFragme.setVisibility(View.VISIBLE);
			break;
		}
	}

	public Map<String, String> getParam() {
		EditText phone,nickName,companyName,pwd,city,company_phone;
		EditText company_number,company_pwd,company_city;
		Map<String ,String> map=new HashMap<String, String>();
		// Only the form for the current mode is read; the other form's fields are ignored.
		if(personReg){
			nickName = (EditText) $(R.id.nick_name);
			phone = (EditText) $(R.id.phone);
			pwd= (EditText) $(R.id.pwd);
			city=(EditText) $(R.id.et_person_city);
			if (TextUtils.isEmpty(getEditText(phone)) ||TextUtils.isEmpty(getEditText(city))
					||TextUtils.isEmpty(getEditText(nickName)) || TextUtils.isEmpty(getEditText(pwd))
					) {
				// Any one empty field discards the whole map; for example, a blank city returns
				// null even if every other field is filled.
				map=null;
			}else{
				map.put("name", getEditText(nickName));
				map.put("phoneNumber", getEditText(phone));
				map.put("pwd", getEditText(pwd));
				map.put("city", getEditText(city));
			}
		}else{
			companyName = (EditText) $(R.id.company_name);
			company_number = (EditText) $(R.id.company_number);
			company_phone = (EditText) $(R.id.company_phone);
			company_pwd= (EditText) $(R.id.company_pwd);
			company_city= (EditText) $(R.id.et_company_city);
			if (TextUtils.isEmpty(getEditText(company_number)) || TextUtils.isEmpty(getEditText(companyName))
					||TextUtils.isEmpty(getEditText(company_pwd)) ||TextUtils.isEmpty(getEditText(company_phone))
					|| TextUtils.isEmpty(getEditText(company_city))) {
				map=null;
			}else {
				// In this branch the city is stored under "company_city", unlike "city" in the
				// personal branch.
				map.put("sellNumber", getEditText(company_number));
				map.put("companyName", getEditText(companyName));
				map.put("phoneNumber", getEditText(company_phone));
				map.put("pwd", getEditText(company_pwd));
				map.put("company_city", getEditText(company_city));
			}
		}
		

		return map;
	}

}
