/*
 * Serializable record of one debt-rights listing: type, amounts, times, yes/no flags, names, phone
 * and a document path, all as strings apart from the Long id. Accessors are plain pass-throughs,
 * with two exceptions. getType defaults to "0", and getOwnSs/setOwnSs are a second pair of names
 * for the ownLit field, alongside getOwnLit/setOwnLit. The serialVersionUID is fixed, so
 * serialized forms stay compatible while the field set stays compatible.
 */
package com.garrimex.bean;

import java.io.Serializable;

public class Rights implements Serializable {
	/**
	 * Changing this number makes previously serialized Rights objects unreadable by this class.
	 */
	private static final long serialVersionUID = 8930059687103473567L;
	private Long id;
	private String type;// 债权类型0个人债权，1公司债权
	/**
	 * Amounts such as this one and convertMoney are strings, so no numeric checks or arithmetic
	 * happen here.
	 */
	private String money;// 债权金额
	private String desc;
	private String pTime;  //上传时间
	
	private String ownLit;// 有无诉讼
	private String ownGrant;// 有无抵押担保
	/**
	 * Held as a raw string; no date parsing happens here.
	 */
	private String showTime; //委托显示截至时间
	private String needBuy; //是否需要收购
	private String comingTime; //上门接洽时间
	private String ownContact;// 债权人人脉
	private String ownColl;// 有无其他债权人
	private String convertMoney; //转让金额
	private String rightsName; // 债权人
	private String rightsPhone; // 债权人手机
	private String debtorName; // 债务人
	
	
	private String filesUri; //文档路径
	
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
		// A null type reads back as "0", the personal code, so callers never see null from this
		// getter.
		return type==null?"0":type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Reads the same ownLit field as getOwnLit, so the two getters always agree.
	 */
	public String getOwnSs() {
		return ownLit;
	}

	/**
	 * Writes ownLit, so a later getOwnLit returns this value, and the reverse is also true.
	 */
	public void setOwnSs(String ownSs) {
		this.ownLit = ownSs;
	}

	public String getOwnGrant() {
		return ownGrant;
	}

	public void setOwnGrant(String ownGrant) {
		this.ownGrant = ownGrant;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getNeedBuy() {
		return needBuy;
	}

	public void setNeedBuy(String needBuy) {
		this.needBuy = needBuy;
	}

	public String getComingTime() {
		return comingTime;
	}

	public void setComingTime(String comingTime) {
		this.comingTime = comingTime;
	}

	public String getOwnContact() {
		return ownContact;
	}

	public void setOwnContact(String ownContact) {
		this.ownContact = ownContact;
	}

	public String getOwnColl() {
		return ownColl;
	}

	public void setOwnColl(String ownColl) {
		this.ownColl = ownColl;
	}

	public String getConvertMoney() {
		return convertMoney;
	}

	public void setConvertMoney(String convertMoney) {
		this.convertMoney = convertMoney;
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

	public String getFilesUri() {
		return filesUri;
	}

	public void setFilesUri(String filesUri) {
		this.filesUri = filesUri;
	}

	/**
	 * Static accessor exposing the fixed serialization id above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getOwnLit() {
		return ownLit;
	}

	public void setOwnLit(String ownLit) {
		this.ownLit = ownLit;
	}

	public String getDebtorName() {
		return debtorName;
	}

	public void setDebtorName(String debtorName) {
		this.debtorName = debtorName;
	}

}
