/*
 * Static helpers for money strings, path separators, and login and registration state read from
 * MyApplication's current user.
 */
package com.garrimex.util;

import com.garrimex.application.MyApplication;
import com.telbemex.framework.common.TelbeMexUtil;

import java.math.BigDecimal;

public class Util {
	public static String fomatMoney(String money){
		// Expands scientific notation first, e.g. "1.5E7" becomes "15000000", before passing it to
		// TelbeMexUtil.formatMoney.
		if(money.contains("E")||money.contains("e")){
			BigDecimal db = new BigDecimal(money);
			money = db.toPlainString();
		}
		return TelbeMexUtil.formatMoney(money);
	}
	public static String getMoney(String money){
		try {
			if(money.contains("E")||money.contains("e")){
				BigDecimal db = new BigDecimal(money);
				money = db.toPlainString();
			}
			// Up to five characters gets "元"; otherwise the last four digits are dropped as 万 and
			// the result is rounded up when the thousands digit exceeds 5: "1236000" gives 124万元,
			// "1235000" gives 123万元.
			int length = money.length();
			if(length<=5){
				money += "元";
			}else if(length<=7){
				if(Integer.parseInt(money.substring(length-4,length-3))>5){
					money =String.valueOf(Integer.parseInt(money.substring(0, length-4))+1);
					money += "万元";
				}else{
					money = money.substring(0, length-4);
					money += "万元";
				}
			}else{
				if(Integer.parseInt(money.substring(length-4,length-3))>5){
					money =String.valueOf(Integer.parseInt(money.substring(0, length-4))+1);
					money += "万元";
				}else{
					money = money.substring(0, length-4);
					money += "万元";
				}
			}
		} catch (Exception e) {
		}
		return money;
	}
	public static String getFileString(String path) {
		// The regex "\\\\" matches one backslash, so "a\b\c" becomes "a/b/c".
		return path.replaceAll("\\\\", "/");
	}

	/*
	 * 判断用户是否已经登录
	 */
	public static boolean hasLogin() {
		// A null login user from MyApplication means nobody is logged in.
		if (MyApplication.getLoginUser() == null) {
			return false;
		} else {
			return true;
		}
	}

	/*
	 * 判断用户是否已经注册
	 */
	public static boolean hasReg() {
		// Needs a logged-in user; a flag of "0", an empty string or null all count as not
		// registered.
		if ("0".equals(MyApplication.getLoginUser().getHasReg())
				|| "".equals(MyApplication.getLoginUser().getHasReg())
				|| MyApplication.getLoginUser().getHasReg() == null) {
			return false;
		}
		return true;
	}
}
