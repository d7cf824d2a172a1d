/*
 * Framework business task for the two registration requests. run sends token 40 through register
 * and token 41 through reg. Each POSTs to its own endpoint under MyApplication.getServer() with
 * the constructor's params.
 */
package com.garrimex.business;

import com.garrimex.application.MyApplication;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;

import java.util.Map;

/**
 * 注册相关
 * 
 */
public class RegisterBusiness extends TelbeMexBusiness {

	public static final int REGISTER = 40;
	public static final int REG = 41;

	private String registerUri = "userclient_clientUserAdd.action";
	private String regUri = "userclient_clientUserReg.action";

	public RegisterBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack,
			Map<String, String> params) {
		super(requestToken, httpRequestCallBack, params);
	}

	@Override
	public void run() {
		// Two separate ifs rather than else-if. A token equals at most one constant, so at most
		// one request goes out, and any other token sends none.
		if (REGISTER == requestToken) {
			register();
		}
		if (REG == requestToken) {
			reg();
		}
	}

	/**
	 * Public, so it can also be called directly, whatever the token.
	 */
	public void register() {
		postRequest(MyApplication.getServer() + registerUri);
	}

	public void reg() {
		postRequest(MyApplication.getServer() + regUri);
	}

}
