package com.telbemex.framework.common;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class TelbeMexUtil {

	/**
	 * Groups the digits of an amount by thousands, e.g. "1234567" → "1,234,567".
	 */
	public static String formatMoney(String money) {
		// Keeps at most two decimals: "1234.567" gives "1,234.57". Text that is not a number
		// throws NumberFormatException.
		return new DecimalFormat("#,##0.##").format(new BigDecimal(money));
	}

	/**
	 * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
	 */
	public static boolean isMobileNO(String mobiles) {
		// The whole string must match: "13812345678" passes, while a leading + or spaces fail.
		return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	public static boolean isEmail(String email) {
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}
}
