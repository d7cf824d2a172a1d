/*
 * Handles sign-in: it reads a username and password, checks their format, and sends them through
 * LoginBusiness with the LOGIN token. The login button is disabled while the request runs, and
 * requestSuccess or requestFail turns it back on. A successful response is parsed into a User,
 * which is stored in MyApplication before the screen closes. onResume also closes the screen
 * whenever MyApplication already holds a logged-in user.
 */
package com.garrimex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.garrimex.business.LoginBusiness;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;
import com.telbemex.framework.common.JsonUtil;
import com.telbemex.framework.common.TelbeMexUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends TelbeMexActivity implements View.OnClickListener {
    /**
     * Kept as a field so the request callbacks can restore its text and clickability after a
     * response.
     */
    private Button loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        loginBtn=(Button)findViewById(R.id.login);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.register) {
            startActivity(new Intent(getApplicationContext(), RegisterFirstActivity.class));
        }else if (id==R.id.forget_pwd){
            // 忘记密码：不做处理
        }else if (id == R.id.login) {
            // Both fields are trimmed, so input made only of spaces counts as empty and gets the
            // format error toast.
            String uname = ((EditText)findViewById(R.id.uname)).getText().toString().trim();
            String pwd = ((EditText)findViewById(R.id.pwd)).getText().toString().trim();
            if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(pwd)) {
                Toast.makeText(this, "用户名或者密码格式填写错误", Toast.LENGTH_SHORT).show();
            } else {
                // The username must pass TelbeMexUtil's mobile-number or email check before any
                // request is made.
                if(TelbeMexUtil.isMobileNO(uname) || TelbeMexUtil.isEmail(uname)){
                    Map<String,String> map=new HashMap<String, String>(3);
                    map.put("pwd", pwd);
                    map.put("email",uname.contains("@")?uname:null);
                    map.put("phoneNumber", !uname.contains("@")?uname:null);
                    // The button stays disabled until requestSuccess or requestFail restores it,
                    // which stops a second login request while one is running.
                    loginBtn.setText("登录中...");
                    loginBtn.setClickable(false);
                    new LoginBusiness(LoginBusiness.LOGIN,this,map).execute();
                }else{
                    Toast.makeText(this,"用户名格式错误",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void requestSuccess(Object result, int requestToken) {
        if(requestToken==LoginBusiness.LOGIN){
            JSONObject jsonObject=JSONObject.parseObject(String.valueOf(result));
            // The server's "code" is read as a String, and only "0" counts as success.
            String code=(String) jsonObject.get("code");
            if("0".equals(code)){
                if(result!=null){
                    Object object=jsonObject.get("result");
                    User user= JsonUtil.JsonString2object(String.valueOf(object), User.class);
                    // The User built from the server result is given the password typed into the
                    // field; MainActivity.onPause later saves it to preferences.
                    user.setPwd(((EditText)findViewById(R.id.pwd)).getText().toString().trim());
                    Log.i("info","LoginBusiness result---------------------------->"+object);
                    MyApplication.setUser(user);
                }
                // On code "0" the screen closes even when no user was stored.
                finish();
            }else{
                Toast.makeText(this, "用户名或者密码错误", Toast.LENGTH_SHORT).show();
                loginBtn.setText("登录");
                loginBtn.setClickable(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a user is already stored, for example after registering, this screen is not shown
        // again.
        if(MyApplication.getLoginUser()!=null){
            finish();
        }
    }

    @Override
    protected void requestFail(Object errorMessage, int requestToken) {
        // Only the LOGIN request restores the button; failures with other tokens leave it as it
        // is.
        if(requestToken==LoginBusiness.LOGIN){
            loginBtn.setText("登录");
            loginBtn.setClickable(true);
        }
    }
}
