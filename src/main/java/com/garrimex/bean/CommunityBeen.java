/*
 * Holds one community post as parsed from the server: its id, author name, content and post time,
 * each with a plain getter and setter. It is Serializable, so it can travel in an intent or
 * Bundle.
 */
package com.garrimex.bean;

import java.io.Serializable;

/**
 * A community post as the server sends it.
 */
public class CommunityBeen implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String content;
	private String pTime;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getpTime() {
		return pTime;
	}

	public void setpTime(String pTime) {
		this.pTime = pTime;
	}
}
