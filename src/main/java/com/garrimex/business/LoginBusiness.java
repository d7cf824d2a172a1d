/*
 * Framework business task for login-related requests. run POSTs to the login endpoint for token 30
 * and to the kill endpoint for token 31, each under MyApplication.getServer(). The params map
 * handed to the constructor goes with the request.
 */
package com.garrimex.business;

import com.garrimex.application.MyApplication;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;

import java.util.Map;

/**
 * 登陆相关
 * 
 */
public class LoginBusiness extends TelbeMexBusiness {

	public static final int LOGIN = 30;
	public static final int KILL = 31;
	
	private String loginUri = "userclient_clientUserLogin.action";
	
	private String killingUri="killclient_clientUserKill.action";

	public LoginBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack,
			Map<String, String> params) {
		super(requestToken, httpRequestCallBack, params);
	}

	@Override
	public void run() {
		// Tokens other than 30 and 31 send nothing.
		if (LOGIN == requestToken) {
			postRequest(MyApplication.getServer() + loginUri);
		}else if(KILL == requestToken){
			postRequest(MyApplication.getServer() + killingUri);
		}
	}
}
