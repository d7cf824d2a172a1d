package com.garrimex.util;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a parameter map from one screen to the next in an intent.
 */
public class SeriaHashMap implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The map itself must be serializable, such as a HashMap, for the intent to carry it.
	 */
	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
