/*
 * Holds a user account: identity, contact details, password, account type, certification flag and
 * avatar file name, each with a plain getter and setter. MyApplication keeps the logged-in
 * instance, and MineActivity reads it to fill the profile.
 */
package com.garrimex.bean;

import java.io.Serializable;

public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String companyName;
	private String phoneNumber;
	private String email;
	private String pwd;
	/**
	 * MineActivity compares only against "0", so any other value, null included, is treated as a
	 * company.
	 */
	private String type;// 0个人，1公司
	/**
	 * MineActivity shows the certified label only for exactly "1"; null or any other value reads
	 * as uncertified.
	 */
	private String hasReg;// 0未认证，1已认证
	private String headImageFileName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHasReg() {
		return hasReg;
	}

	public void setHasReg(String hasReg) {
		this.hasReg = hasReg;
	}

	public String getHeadImageFileName() {
		return headImageFileName;
	}

	public void setHeadImageFileName(String headImageFileName) {
		this.headImageFileName = headImageFileName;
	}
}
