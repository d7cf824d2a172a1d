package com.garrimex.bean;

/**
 * A store category tile: its name and picture.
 */
public class Classify {
	private String name;
	/**
	 * A drawable resource id, given to setImageResource.
	 */
	private int drawableId;

	public Classify(String name, int drawableId) {
		this.name = name;
		this.drawableId = drawableId;
	}

	public String getName() {
		return name;
	}

	public int getDrawableId() {
		return drawableId;
	}
}
