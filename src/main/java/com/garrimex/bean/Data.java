/*
 * Process-wide static cart state: an id counter, a list of item maps and a running total.
 */
package com.garrimex.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class Data {
	public static int arrayList_cart_id=0;//添加到购物车的商品id
	public static ArrayList<HashMap<String, Object>> arrayList_cart=new ArrayList<HashMap<String,Object>>();	
	public static float Allprice_cart=0.00f;	
}
