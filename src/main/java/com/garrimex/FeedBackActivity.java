/*
 * Collects feedback text and contact text and sends them to the server through FeedBackBusiness.
 * onCreate sets the layout and builds the title bar, which also caches the publish button that
 * onClick later disables and relabels. On a valid submit the request starts. Two seconds later a
 * success toast is shown and the screen closes, without waiting for the reply. requestSuccess can
 * close it earlier when the reply carries the code "0".
 */
package com.garrimex;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrimex.business.FeedBackBusiness;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：用户反馈传给后台
 */
public class FeedBackActivity extends TelbeMexActivity {
    private Button button;
    private TextView leftText;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_feed_back_activity);
        initTitle();
    }

    public void initTitle() {
        // 标题
        TextView title = (TextView) $(R.id.title);
        title.setText("用户反馈");
        // 返回按钮
        leftText = (TextView) $(R.id.left);
        leftText.setText("<");
        // 功能按钮
        rightText = (TextView) $(R.id.right);

        leftText.setVisibility(View.VISIBLE);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // 功能按钮
        rightText.setVisibility(View.GONE);
        // Cached here so onClick can disable and relabel it while a submission runs; onClick
        // depends on initTitle having run first.
        button = (Button) $(R.id.publish_btn);

    }

    public void onClick(View view) {
        if (view.getId() == R.id.publish_btn) {
            EditText content = (EditText) $(R.id.content);
            EditText contact = (EditText) $(R.id.contact);

            // Both content and contact must be non-empty; otherwise only a toast is shown and
            // nothing is sent.
            if (!getEditText(content).equals("") && !getEditText(contact).equals("")) {
                // Disabling before sending stops a second tap from sending a duplicate request
                // while this one is in flight. The button is never re-enabled, because the screen
                // always closes afterwards.
                button.setClickable(false);
                button.setText("提交中...");
                Map<String, String> param = new HashMap<String, String>();
                param.put("content", getEditText(content));
                param.put("contact", getEditText(contact));
                FeedBackBusiness business = new FeedBackBusiness(FeedBackBusiness.FEEDBACK, this, param);
                business.execute();

                // The delayed task runs on the button's message queue 2000 ms after posting.
                // Example: a tap at t=0 starts the request and closes the screen at about t=2s.
                button.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        FeedBackActivity.this.finish();
                    }
                }, 2000);
            } else {
                Toast.makeText(this, "请填写信息", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void requestSuccess(Object result, int requestToken) {
        if (FeedBackBusiness.FEEDBACK == requestToken) {
            JSONObject ret = JSON.parseObject(String.valueOf(result));
            // The code is compared with "0".equals, so only the string "0" matches; a numeric 0 in
            // the JSON is an Integer and would not close the screen here.
            Object code = ret.get("code");
            
            if ("0".equals(code)) {
                finish();
            }
        }

    }

    class ViewHolder {
        ImageView imageView;
    }

}
