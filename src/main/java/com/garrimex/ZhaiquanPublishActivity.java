/*
 * First step of posting a claim. It preselects the creditor kind from the "type" extra and
 * validates the amount and description into a parameter map, adding flags read from four radio
 * groups. On "next", it wraps that map in a SeriaHashMap and hands it to
 * ZhaiquanPublishNextActivity, but only once the agreement checkbox is ticked. The agreement
 * checkbox and service link open the purchase agreement web page. Whatever result comes back from
 * the next step closes this screen as well.
 */
package com.garrimex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garrimex.application.MyApplication;
import com.garrimex.util.SeriaHashMap;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 债权发布
 */
public class ZhaiquanPublishActivity extends TelbeMexActivity {

	private RadioButton personRb;
	private RadioButton companyRb;
	private RadioButton elseRb;
	private TextView leftText;
	private TextView rightText;
	private String type;
	
	/**
	 * Numeric form of the preselected kind: "p" gives 0, "c" gives 1 and "e" gives 2.
	 */
	int rType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhaiquan_publish_activity);
		type = getIntent().getStringExtra("type");
		initView();
		getType();
	}

	public void onClick(View view) {
		// Tapping the agreement checkbox itself (pro) also opens the agreement page, just as the
		// service link does.
		if(view.getId() == R.id.pro || view.getId() == R.id.service){
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", MyApplication.getServer() + "buy.html");
			intent.putExtra("title", "平台收购协议");
			startActivity(intent);
		}else if (view.getId() == R.id.next) {
			Map<String, String> param = getParam();
			if (param == null) {
				Toast.makeText(this, "资料填写不完整", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Completeness is checked before the agreement box, so an incomplete form shows
				// that toast first.
				if(!((CheckBox) $(R.id.pro)).isChecked()){
					Toast.makeText(this, "请阅读并勾选平台协议", Toast.LENGTH_SHORT)
							.show();
				}else{
					Intent intent = new Intent(getApplicationContext(),
							ZhaiquanPublishNextActivity.class);
					intent.putExtra("type", getCheckedType());
					Bundle bundle = new Bundle();
					// The map is wrapped in SeriaHashMap so it can travel in the Bundle as a
					// Serializable.
					SeriaHashMap s = new SeriaHashMap();
					s.setMap(param);
					bundle.putSerializable("params",s);
					intent.putExtras(bundle);
					// onActivityResult finishes this screen whatever the request or result code,
					// so leaving the next step also closes this one.
					startActivityForResult(intent,0);
				}
			}
		}
	}

	/**
	 * 根据传过来的type 选中对应的radio
	 */
	public void getType() {
		// null or "p" selects person, "c" selects company and "e" selects else; any other value
		// keeps the layout's default and leaves rType at 0.
		if (type == null || "p".equals(type)) {
			personRb.setChecked(true);
			rType = 0;
		} else if ("c".equals(type)) {
			companyRb.setChecked(true);
			rType = 1;
		} else if ("e".equals(type)) {
			elseRb.setChecked(true);
			rType = 2;
		}
	}

	public void initTitle() {
		String title = "债权发布";
		((TextView) $(R.id.title)).setText(title);
		leftText = (TextView) $(R.id.left);
		leftText.setText("<");
		rightText = (TextView) $(R.id.right);
		// This ">" label is never seen, because the view is set to GONE below.
		rightText.setText(">");
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightText.setVisibility(View.GONE);
	}
	
	public Map<String,String> getParam(){
		Map<String,String> param = new HashMap<String,String>();
		
		EditText money = (EditText)$(R.id.rights_money);
		EditText desc = (EditText)$(R.id.rights_desc);
		
		// Only the amount and description are required; otherwise param becomes null, which
		// onClick reports as an incomplete form.
		if(!TextUtils.isEmpty(getEditText(money)) && !TextUtils.isEmpty(getEditText(desc))){
			param.put("money", getEditText(money));
			param.put("desc", getEditText(desc));
			
			RadioGroup gurrentGroup = (RadioGroup)$(R.id.gurrent_group);
			RadioButton gurrentRadioButton = (RadioButton)$(gurrentGroup.getCheckedRadioButtonId());
			// The label "是" (yes) maps to "1"; anything else maps to "0".
			String gurrent = gurrentRadioButton.getText().toString();
			if("是".equals(gurrent)){
				param.put("ownGrant", "1");
			}else{
				param.put("ownGrant", "0");
			}
			
			RadioGroup susongGroup = (RadioGroup)$(R.id.susong_group);
			RadioButton susongRadioButton = (RadioButton)$(susongGroup.getCheckedRadioButtonId());
			String susong = susongRadioButton.getText().toString();
			if("是".equals(susong)){
				param.put("ownLit", "1");
			}else{
				param.put("ownLit", "0");
			}
			
			RadioGroup timeGroup = (RadioGroup)$(R.id.time_group);
			RadioButton timeRadioButton = (RadioButton)$(timeGroup.getCheckedRadioButtonId());
			String time = timeRadioButton.getText().toString();
			// showTime stores the checked button's label text exactly as shown.
			param.put("showTime", time);

            RadioGroup buyGroup = (RadioGroup)$(R.id.buy_group);
            RadioButton buyRadioButton = (RadioButton)$(buyGroup.getCheckedRadioButtonId());
            String buy = buyRadioButton.getText().toString();
            // This group's affirmative label is "确定" (confirm) rather than "是".
            if("确定".equals(buy)){
                param.put("needBuy", "1");
            }else{
                param.put("needBuy", "0");
            }

            // Kind letters become server type codes: "p" gives "0", "c" gives "1" and "e" gives
            // "2"; getCheckedType returns no other letters.
            if(getCheckedType().equals("p")){
                param.put("type","0");
            }else if(getCheckedType().equals("c")){
                param.put("type","1");
            }else if(getCheckedType().equals("e")){
                param.put("type","2");
            }
		}else{
			param = null;
		}
		
		return param;
	}

	public void initView() {
		personRb = (RadioButton) findViewById(R.id.person_rb);
		companyRb = (RadioButton) findViewById(R.id.company_rb);
		elseRb = (RadioButton) findViewById(R.id.else_rb);
		initTitle();
	}

	/**
	 * 债权人类型
	 * 
	 * @return p\c\e
	 */
	public String getCheckedType() {
		// With nothing checked it falls back to "p", the same as person.
		return personRb.isChecked() ? "p" : companyRb.isChecked() ? "c"
				: elseRb.isChecked() ? "e" : "p";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		finish();
	}
	
}
