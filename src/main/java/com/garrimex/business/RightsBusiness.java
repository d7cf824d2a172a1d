/*
 * Framework business task for rights requests. run first logs the name of the thread it runs on.
 * It then maps the request token to one of seven relative endpoints and POSTs there under
 * MyApplication.getServer() with the constructor's params. It also overrides the framework's
 * requestSucessFinished hook so that it only logs and returns null.
 */
package com.garrimex.business;

import android.util.Log;

import com.garrimex.application.MyApplication;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;

import java.util.Map;

/**
 * 债权相关
 * 
 */
public class RightsBusiness extends TelbeMexBusiness {	
	/**
	 * Tokens 50–58 are consecutive. 51, 52 and 53 share one endpoint, so their URLs are identical
	 * and only the params can differ.
	 */
	public static final int TOP_RIGHTS = 50;
	public static final int ALL_PERSON_RIGHTS = 51;
	public static final int ALL_COMPANY_RIGHTS = 52;
	public static final int ALL_ELSE_RIGHTS = 53;
	public static final int ADD_RIGHTS = 54;
	public static final int MY_RIGHTS = 55;
	public static final int RIGHTS_USER_INFO = 56; //获取用户对应的债权信息
	public static final int ALL_TOTAL_RIGHTS_MONEY = 57; //获取债权总金额
	public static final int ALL_RIGHTS_FILES = 58; //获取文件数据

	private static final String topRightsUri = "rightsClient_getTopRights.action";
	private static final String allRightsUri = "rightsClient_getAllRights.action";
	private static final String addRightsUri = "rightsClient_addRights.action";
	private static final String myRightsUri = "rightsClient_getMyAllRights.action";
	private static final String rightsUserInfoUri = "rightsClient_getUserInfo.action"; 
	private static final String allTotalRightsMoney = "rightsClient_getRightsTotalMoney.action";
	
	private static final String allRightsFiles = "rightsClient_getFilesUrl.action";

	public RightsBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack,
			Map<String, String> params) {
		super(requestToken, httpRequestCallBack, params);
	}

	@Override
	public void run() {
		// Logged at error level so the executing thread shows up in logcat for every request.
		Log.e("TelbeMexBusiness", Thread.currentThread().getName());
		if (TOP_RIGHTS == requestToken) {
			postRequest(MyApplication.getServer() + topRightsUri);
		} else if (ALL_PERSON_RIGHTS == requestToken
				|| ALL_COMPANY_RIGHTS == requestToken
				|| ALL_ELSE_RIGHTS == requestToken) {
			// Person, company and other listings all hit getAllRights, so the URL does not tell
			// them apart.
			postRequest(MyApplication.getServer() + allRightsUri);
		} else if (ADD_RIGHTS == requestToken) {
			postRequest(MyApplication.getServer() + addRightsUri);
		} else if (MY_RIGHTS == requestToken) {
			postRequest(MyApplication.getServer() + myRightsUri);
		}else if(RIGHTS_USER_INFO == requestToken){
			postRequest(MyApplication.getServer() + rightsUserInfoUri);
		}else if(ALL_TOTAL_RIGHTS_MONEY == requestToken){
			postRequest(MyApplication.getServer() + allTotalRightsMoney);
		}else if(ALL_RIGHTS_FILES ==requestToken){
			// A token outside 50–58 matches no branch, and no request is sent.
			postRequest(MyApplication.getServer() + allRightsFiles);
		}
	}

	@Override
	public Object requestSucessFinished(Object result, int token) {
		Log.e("requestSucessFinished", "线程中处理");
		return null;
	}

}
