/*
 * Framework entity for one bond listing. It adds a number, a remaining receivable total, a
 * discount and a field named dy to TelbeMexEntity, all as strings with plain accessors. The fixed
 * serialVersionUID of 1 keeps serialized forms compatible while the fields stay compatible.
 */
package com.garrimex.bean;

import com.telbemex.framework.entity.TelbeMexEntity;

public class ZhaiquanBean extends TelbeMexEntity {

	private static final long serialVersionUID = 1L;
	
	private String no; // 债券号

	private String allMoney; // 剩余应收总金额

	/**
	 * Stored as text, so no numeric range check is applied.
	 */
	private String zheKou; // 折扣

	private String dy;

	
	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getZheKou() {
		return zheKou;
	}

	public void setZheKou(String zheKou) {
		this.zheKou = zheKou;
	}

	public String getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}

	public String getDy() {
		return dy;
	}

	public void setDy(String dy) {
		this.dy = dy;
	}

	/**
	 * Static accessor for the fixed serialization id 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
