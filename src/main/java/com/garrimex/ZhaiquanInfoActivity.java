/*
 * Shows the details of a Rights object passed in the serializable "bean" extra and routes taps to
 * other screens. initView fills the text views from that object, showing "否" (no) for "0" flags
 * and "是" (yes) for any other value. onClick opens the creditor profile, the voucher files or the
 * description text. Users who fail the registration check are sent to RegoinzedActivity instead.
 * The buy button opens BuyRightActivity without passing any data.
 */
package com.garrimex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrimex.application.MyApplication;
import com.garrimex.bean.Rights;
import com.garrimex.util.Util;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

/**
 * 债权信息
 */
public class ZhaiquanInfoActivity extends TelbeMexActivity {

    private TextView leftText;
    private TextView rightText;
    private Button zhaiquanBuy;
    private Rights rights;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhaiquan_info_activity);
        zhaiquanBuy = (Button) findViewById(R.id.zhaiquan_buy);
        zhaiquanBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BuyRightActivity.class);
                startActivity(intent);
            }
        });
        // rights must be read before initView, which dereferences it for every field.
        rights = (Rights) getIntent().getSerializableExtra("bean");
        initView();
    }

    public void initTitle() {
        String title = "债权详情";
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
        TextView no = (TextView) $(R.id.no);
        no.setText(89523095 + rights.getId() + "");
        TextView  money = (TextView) $(R.id.money);
        money.setText(rights.getMoney());
        TextView  coll = (TextView) $(R.id.coll);
        coll.setText("0".equals(rights.getOwnGrant()) ? "否" : "是");
        TextView  ss = (TextView) $(R.id.ss);
        ss.setText("0".equals(rights.getOwnLit()) ? "否" : "是");
        TextView  show = (TextView) $(R.id.show);
        show.setText(rights.getShowTime());
        TextView  totaltime = (TextView) $(R.id.totaltime);
        // comingTime is shown with the month suffix "月".
        totaltime.setText(rights.getComingTime() + "月");
        TextView  contact_if = (TextView) $(R.id.contact_if);
        contact_if.setText("0".equals(rights.getOwnContact()) ? "否" : "是");
        TextView  diya = (TextView) $(R.id.diya);
        diya.setText("0".equals(rights.getOwnColl()) ? "否" : "是");
        // convertMoney needs at least two comma-separated parts; for example, "30,50" shows as
        // "30%-50%", while fewer parts throw an ArrayIndexOutOfBoundsException.
        String[] convertMoney = rights.getConvertMoney().split(",");
        TextView  zk = (TextView) $(R.id.zk);
        zk.setText(convertMoney[0] + "%-"+convertMoney[1]+"%");
    }

    public void onClick(View view) {
        if (view.getId() == R.id.rights_name) {
            // Util.hasReg decides the route; the registration screen receives the logged-in user's
            // type.
            if (!Util.hasReg()) {
                Intent intent = new Intent(mContext,
                        RegoinzedActivity.class);
                intent.putExtra("type", MyApplication.getLoginUser().getType());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(),
                        UserInfoActivity.class);
                // The rights id is passed as "tid", which UserInfoActivity sends as the id in its
                // request.
                intent.putExtra("tid", String.valueOf(rights.getId()));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.right_file) {

            // A null login user or a hasReg of "1" goes to the files screen; any other hasReg
            // value leads to registration.
            if (MyApplication.getLoginUser() == null || "1".equals(MyApplication
                    .getLoginUser().getHasReg())) {
                Intent intent =new Intent(getApplicationContext(),FilesActivity.class);
                intent.putExtra("tid", String.valueOf(rights.getId()));
                intent.putExtra("title", "债权凭证");
                intent.putExtra("type","0");
                startActivity(intent);
            }else{
                Intent intent = new Intent(getApplicationContext(), RegoinzedActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.rights_info) {
            Intent intent = new Intent(getApplicationContext(), TextActivity.class);
            intent.putExtra("title", "债权描述");
            // The description is handed over as plain text for TextActivity to show under the
            // given title.
            intent.putExtra("text", rights.getDesc());
            startActivity(intent);
        }
    }



}
