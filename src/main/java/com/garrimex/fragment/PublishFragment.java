/*
 * Publish tab: a menu whose entries each start another screen. initViewById registers this
 * fragment as the click listener on six views, and onClick routes each tap by view id. The rights
 * description opens for anyone; every other id first checks login and opens LoginActivity instead
 * when nobody is logged in.
 */
package com.garrimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrimex.LoginActivity;
import com.garrimex.MyDebtorsActivity;
import com.garrimex.MyRightsActivity;
import com.garrimex.WebViewActivity;
import com.garrimex.ZhaiWuPublishActivity;
import com.garrimex.ZhaiquanPublishActivity;
import com.garrimex.application.MyApplication;
import com.garrimex.util.Util;
import com.talrofen.android.R;
import com.telbemex.framework.fragment.TelbeMexFragment;

public class PublishFragment extends TelbeMexFragment implements View.OnClickListener {
  private TextView rightText, leftText;
  @Override
  protected View initContentView(LayoutInflater inflater) {
    return View.inflate(mContext, R.layout.publish_fragment, null);
  }

  public void initTitle() {
    ((TextView) $(R.id.title)).setText("发布");
    leftText = (TextView) $(R.id.left);
    rightText = (TextView) $(R.id.right);
    leftText.setVisibility(View.GONE);
    rightText.setVisibility(View.GONE);
  }

  @Override
  protected void initViewById(View view) {
    initTitle();

    // These six views are the ones this fragment registers itself on.
    view.findViewById(R.id.my_zhaiwu).setOnClickListener(this);
    view.findViewById(R.id.right_desc).setOnClickListener(this);
    view.findViewById(R.id.my_publish).setOnClickListener(this);
    view.findViewById(R.id.right_publish).setOnClickListener(this);
    view.findViewById(R.id.zhaiwu_publish).setOnClickListener(this);
    view.findViewById(R.id.zhaiwu_desc).setOnClickListener(this);
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // This is the one entry that opens without a login check.
      case R.id.right_desc:
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", MyApplication.getServer() + "rightsDesc.html");
        intent.putExtra("title", "了解债权类别");
        startActivity(intent);
        break;
      default:
        // When nobody is logged in, opens the login screen and returns without starting the
        // requested screen.
        if (!Util.hasLogin()) {
          login();
          return;
        }
        switch (v.getId()) {
          case R.id.my_publish:
            startActivity(new Intent(getActivity(), MyRightsActivity.class));
            break;
          case R.id.my_zhaiwu:
            startActivity(new Intent(getActivity(), MyDebtorsActivity.class));
            break;
          case R.id.right_publish:
            // intent was declared in the right_desc case; all cases of a switch share one scope,
            // so it is assigned here without a new declaration.
            intent = new Intent(mContext, ZhaiquanPublishActivity.class);
            // Each publish screen receives a one-letter type extra; ZhaiWuPublishActivity is
            // opened with c, a, r or g depending on the entry.
            intent.putExtra("type", "p");
            startActivity(intent);

            break;
          case R.id.zhaiwu_publish:
            intent = new Intent(mContext, ZhaiWuPublishActivity.class);
            intent.putExtra("type", "c");
            startActivity(intent);
            break;
          case R.id.zhaiwu_desc:
            intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", MyApplication.getServer() + "debtorDesc.html");
            intent.putExtra("title", "了解债务类别");
            startActivity(intent);
            break;
          case R.id.has_apply:
            intent = new Intent(mContext, MyDebtorsActivity.class);
            startActivity(intent);
            break;
          case R.id.apply://申请抵押
            intent = new Intent(mContext, ZhaiWuPublishActivity.class);
            intent.putExtra("type", "a");
            startActivity(intent);
            break;
          case R.id.add:// 追加抵押
            intent = new Intent(mContext, ZhaiWuPublishActivity.class);
            intent.putExtra("type", "r");
            startActivity(intent);
            break;
          case R.id.give:
            intent = new Intent(mContext, ZhaiWuPublishActivity.class);
            intent.putExtra("type", "g");
            startActivity(intent);
            break;
        }
    }

  }

  /**
   * Starts LoginActivity through the host activity without waiting for a result.
   */
  public void login() {
    getActivity().startActivity(new Intent(mContext, LoginActivity.class));

  }

}
