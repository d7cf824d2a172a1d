/*
 * Shows a read-only view of one Debtor passed in the "bean" extra. It fills the text views with
 * the debtor's fields, shows "0" flags as no and any other value as yes, and turns the type code
 * into a label. The back arrow finishes the screen. The file button opens FilesActivity for this
 * debtor's id with type "1".
 */
package com.garrimex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrimex.bean.Debtor;
import com.garrimex.util.Util;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

public class ZhaiwuInfoActivity extends TelbeMexActivity {
    private TextView leftText;
    private TextView rightText;
    private Debtor rights;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhaiwu_info_activity);
        rights = (Debtor) this.getIntent().getSerializableExtra("bean");
        initView();
    }

    public void initTitle() {
        ((TextView) $(R.id.title)).setText("债务详情");
        leftText = (TextView) $(R.id.left);
        leftText.setText("<");
        rightText = (TextView) $(R.id.right);
        leftText.setVisibility(View.VISIBLE);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhaiwuInfoActivity.this.finish();
            }
        });
        rightText.setVisibility(View.GONE);
    }

    public void initView() {
        initTitle();
        TextView no = (TextView) $(R.id.no);
        // Java evaluates this left to right, so the constant is combined with the id first and
        // only the result is turned into a string.
        no.setText(89523095 + rights.getId() + "");
        TextView money = (TextView) $(R.id.money);
        money.setText(rights.getMoney());
        TextView coll = (TextView) $(R.id.coll);
        coll.setText(getType(rights.getType()));
        TextView ss = (TextView) $(R.id.ss);
        // Only "0" shows "否" (no). Any other value, null included, shows "是" (yes).
        ss.setText("0".equals(rights.getOwnLit()) ? "否" : "是");
        TextView show = (TextView) $(R.id.show);
        show.setText(rights.getRightsName());
        TextView totaltime = (TextView) $(R.id.totaltime);
        totaltime.setText(rights.getRightsPhone());
        TextView contact_if = (TextView) $(R.id.contact_if);
        contact_if.setText(rights.getDebtorName());
        TextView diya = (TextView) $(R.id.diya);
        diya.setText("0".equals(rights.getOwnColl()) ? "否" : "是");
        TextView de_phone = (TextView) $(R.id.de_phone);
        de_phone.setText(rights.getDebtorPhone());
        // The stored value needs at least one comma. For example, "100,200" is shown as
        // getMoney("100") + "-" + getMoney("200"), and any parts after the second are ignored.
        String convertMoney[] = rights.getCompanyMoney().split(",");
        TextView zk = (TextView) $(R.id.zk);
        zk.setText(Util.getMoney(convertMoney[0]) + "-" + Util.getMoney(convertMoney[1]));
    }

    /**
     * Maps "0", "1" and "2" to their labels. Any other value, null included, falls back to the "0"
     * label, because equals is called on the literal.
     */
    public String getType(String t) {
        return "0".equals(t) ? "债务申请" : "1".equals(t) ? "债务转让" : "2".equals(t) ? "债务重组" : "债务申请";
    }

    /**
     * Only the right_file view is handled. It passes the debtor id as a string under "tid", and
     * other clicks do nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.right_file) {
            Intent intent = new Intent(this.getApplicationContext(), FilesActivity.class);
            intent.putExtra("tid", String.valueOf(rights.getId()));
            intent.putExtra("title", "债权资料");
            intent.putExtra("type", "1");
            startActivity(intent);

        }

    }

}
