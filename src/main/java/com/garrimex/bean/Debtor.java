/*
 * Serializable record of one creditor–debtor pair. Amounts, times and yes/no flags are all kept as
 * strings, and one User object is attached. Every field has a plain getter and setter, and getType
 * is the only accessor with logic: it turns an unset type into "0". Nothing here validates formats
 * or ranges, so callers must agree on the string encodings.
 */
package com.garrimex.bean;

import java.io.Serializable;

/**
 * 债权人  中间表
 * 
 */
public class Debtor implements Serializable{

	/**
	 * Boxed so it can be null before an id is assigned.
	 */
	private Long id;
	private String type; // 债权人类型（0个人债权；1公司债权）
	private String money; // 债权金额

	/**
	 * Stored as given; no date format is enforced here.
	 */
	private String pTime;   //上传时间
	/**
	 * Flags such as this one are strings, and their yes/no encoding is not checked here.
	 */
	private String ownLit; // 有无诉讼
	private String companyMoney; // 有无其他同类公司债权金额

	private String ownGrant; // 有无抵押担保
	private String ownColl; // 有无其他债权人
	
	private String rightsName; // 债权人或公司名称（现称）
	private String rightsPhone; //债权联系方式

	private String debtorName; // 债务人或公司名称（原称）
	private String debtorPhone; //债务人或公司联系方式
	
	
	private String filesUri; //文档路径
	
	/**
	 * The getter and setter pass this reference through unchanged, so edits to the User object
	 * show up here too.
	 */
	private User user;
	
	public String getpTime() {
		return pTime;
	}

	public void setpTime(String pTime) {
		this.pTime = pTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		// A null type reads as "0", the personal code. So setType(null) and an untouched object
		// both report "0".
		return type==null?"0":type;
	}

	public void setType(String type) {
		this.type = type;
	}


	/**
	 * Kept as a string, so no numeric parsing or rounding happens here.
	 */
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}



	public String getOwnLit() {
		return ownLit;
	}

	public void setOwnLit(String ownLit) {
		this.ownLit = ownLit;
	}

	public String getCompanyMoney() {
		return companyMoney;
	}

	public void setCompanyMoney(String companyMoney) {
		this.companyMoney = companyMoney;
	}

	public String getOwnGrant() {
		return ownGrant;
	}

	public void setOwnGrant(String ownGrant) {
		this.ownGrant = ownGrant;
	}

	public String getOwnColl() {
		return ownColl;
	}

	public void setOwnColl(String ownColl) {
		this.ownColl = ownColl;
	}

	public String getRightsName() {
		return rightsName;
	}

	public void setRightsName(String rightsName) {
		this.rightsName = rightsName;
	}

	public String getRightsPhone() {
		return rightsPhone;
	}

	public void setRightsPhone(String rightsPhone) {
		this.rightsPhone = rightsPhone;
	}

	public String getDebtorName() {
		return debtorName;
	}

	public void setDebtorName(String debtorName) {
		this.debtorName = debtorName;
	}

	public String getDebtorPhone() {
		return debtorPhone;
	}

	public void setDebtorPhone(String debtorPhone) {
		this.debtorPhone = debtorPhone;
	}

	public String getFilesUri() {
		return filesUri;
	}

	public void setFilesUri(String filesUri) {
		this.filesUri = filesUri;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
