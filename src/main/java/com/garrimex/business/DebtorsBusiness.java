/*
 * Framework business task for debtor requests. The caller supplies a token, callback and params.
 * run matches the token to one of four relative endpoints and POSTs to it under
 * MyApplication.getServer(). Four different tokens share one endpoint, so their URLs are identical
 * and only the params can differ.
 */
package com.garrimex.business;

import com.garrimex.application.MyApplication;
import com.telbemex.framework.module.business.TelbeMexBusiness;
import com.telbemex.framework.module.http.TelbeMexRequestCallBack;

import java.util.Map;

/**
 * 债务人相关
 * 
 */
public class DebtorsBusiness extends TelbeMexBusiness {

	/**
	 * Token values are not contiguous (1, then 10–18 with gaps). A token not listed in run makes
	 * it send nothing.
	 */
	public static final int RE_DEBTOR = 1;// 债务人认领债权
	public static final int MY_DEBTOR = 10; // 我的债务
	public static final int ADD_DEBTOR = 11; // 债权人添加
	public static final int ALL_DEBTOR = 12; // 查询债权
	public static final int APPLAY_DEBTOR = 13; // 债务人申请成为债权
	public static final int ADD_TOGETHER_DEBTOR = 15; // 联合债务人添加
	public static final int ALL_DEBTOR_FILES = 18; // 获取债权文件

	private String myDebtorsUri = "debtorClient_getMyAllDebtors.action";

	private String allDebtorsUri = "debtorClient_getAllDebtors.action";

	private String addDebtorsUri = "debtorClient_addDebtor.action";

	private static final String allDebtorFiles = "debtorClient_getFilesUrl.action";
	
	public DebtorsBusiness(int requestToken,
			TelbeMexRequestCallBack httpRequestCallBack,
			Map<String, String> params) {
		super(requestToken, httpRequestCallBack, params);
	}

	@Override
	public void run() {
		if (MY_DEBTOR == requestToken) {
			postRequest(MyApplication.getServer() + myDebtorsUri);
		} else if (ADD_DEBTOR == requestToken) {
			postRequest(MyApplication.getServer() + addDebtorsUri);
		} else if (ALL_DEBTOR == requestToken
				|| ADD_TOGETHER_DEBTOR == requestToken
				|| RE_DEBTOR == requestToken || APPLAY_DEBTOR == requestToken) {
			postRequest(MyApplication.getServer() + allDebtorsUri);
		}else if (ALL_DEBTOR_FILES == requestToken) {
			// The files endpoint is a static constant, unlike the instance fields above, but it is
			// resolved against the server in the same way.
			postRequest(MyApplication.getServer() + allDebtorFiles);
		}
	}
}
