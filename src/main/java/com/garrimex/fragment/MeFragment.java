/*
 * Profile tab: it fills a header from the logged-in user and sends taps on its entries to other
 * screens, most of them behind a login check. initData writes the user's name, or the company name
 * when the user's type is not "0", into the login text and loads an avatar from the server by that
 * name. onResume calls initData again, so a login made on another screen shows on return. The
 * share entry sends a plain text message through the WeChat SDK.
 */
package com.garrimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrimex.KillPublishActivity;
import com.garrimex.LoginActivity;
import com.garrimex.MineActivity;
import com.garrimex.SettingActivity;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.util.Util;
import com.talrofen.android.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.telbemex.framework.fragment.TelbeMexFragment;

public class MeFragment extends TelbeMexFragment implements View.OnClickListener {
  private View info;

  private TextView loginView;

  private View myWork;

  private View heiView;
  private ImageView imageView;

  private TextView rightText, leftText;

  /**
   * The same id is used to create the WeChat API object and to register the app.
   */
  private final String APP_ID = "YOUR_WECHAT_APP_ID";

  @Override
  protected View initContentView(LayoutInflater inflater) {
    return View.inflate(mContext, R.layout.me_fragment, null);
  }

  public void initTitle() {
    ((TextView) getView().findViewById(R.id.title)).setText("我");
    leftText = (TextView) getView().findViewById(R.id.left);
    rightText = (TextView) getView().findViewById(R.id.right);
    leftText.setVisibility(View.GONE);
    rightText.setVisibility(View.GONE);
  }

  @Override
  protected void initViewById(View view) {
    initTitle();
    loginView = (TextView) $(R.id.login);
    myWork = $(R.id.my_work);
    heiView = $(R.id.hei);
    info =$(R.id.info);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

    if (MyApplication.getLoginUser() != null) {
      if ("0".equals(MyApplication.getLoginUser().getType())) {
        loginView.setText(MyApplication.getLoginUser().getName());
      } else {
        // For users whose type is not "0", the company name overwrites the stored name, so the
        // avatar path below is built from the company name as well.
        MyApplication.getLoginUser().setName(MyApplication.getLoginUser().getCompanyName());
        loginView.setText(MyApplication.getLoginUser().getCompanyName());
      }
      User user = MyApplication.getLoginUser();
      // 拼接成完整路径
      String path = "/HeadImage/" + user.getName() + ".png";
      // A user named abc gives the server prefix followed by /HeadImage/abc.png.
      String url = MyApplication.getServer() + path;
      imageView = (ImageView) $(R.id.iv_mefrag_touxiang);
      // ImageLoader fetches the image and sets it on the view asynchronously; the view is looked
      // up again on every call.
      ImageLoader.getInstance().displayImage(url, imageView);

    }

  }

  @Override
  protected void initListener() {
    myWork.setOnClickListener(this);
    loginView.setOnClickListener(this);
    heiView.setOnClickListener(this);
    $(R.id.shezhi).setOnClickListener(this);// 设置
    info.setOnClickListener(this);// 信息
   

  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-runs initData with no saved state each time the fragment resumes.
    initData(null);
  }

  private String buildTransaction(final String type) {
    // Appends the current time in milliseconds to the type so each share request gets its own
    // transaction id, for example "text" followed by the millis; a null type yields the millis
    // alone.
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System
        .currentTimeMillis());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.login:
        // Tapping the name opens the login screen only when nobody is logged in; otherwise the tap
        // does nothing.
        if (!Util.hasLogin())
          getActivity().startActivity(new Intent(mContext, LoginActivity.class));
        break;
      case R.id.my_work:
        if (!Util.hasLogin()) {
          getActivity().startActivity(new Intent(mContext, LoginActivity.class));
        } else {
          

          IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), APP_ID,true);

          api.registerApp(APP_ID);
          String text="我在用全民债券这款APP，可以完美解决我的债务问题，你也来用吧！";
          WXTextObject textObj = new WXTextObject();
          textObj.text = text;

          // The text is set on the text object, passed into the message, assigned again as
          // mediaObject, and also used as the description.
          WXMediaMessage msg = new WXMediaMessage(textObj);
          msg.mediaObject = textObj;
          msg.description = text;
        

          SendMessageToWX.Req req = new SendMessageToWX.Req();
          // Attaches the transaction id to the share request.
          req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
          req.message = msg;
          req.scene = 0;
          api.sendReq(req);
        }
        break;

      case R.id.hei:
        if (!Util.hasLogin()) {
          getActivity().startActivity(new Intent(mContext, LoginActivity.class));
        } else {
          startActivity(new Intent(getActivity(), KillPublishActivity.class));
        }
        break;
        
      // Settings opens without any login check.
      case R.id.shezhi:
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
        break;
         
        case R.id.info:
        	if (!Util.hasLogin()) {
              getActivity().startActivity(new Intent(mContext, LoginActivity.class));
            } else {
            	 Intent intent1 = new Intent(getActivity(),MineActivity.class);

                 startActivity(intent1);
      
            }
      
    }

  }

 
}
