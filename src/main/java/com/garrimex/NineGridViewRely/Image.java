package com.garrimex.NineGridViewRely;

/**
 * A picture of a community post: its url and size in pixels.
 */
public class Image {
	private String url;
	private int width;
	private int height;

	/**
	 * Width and height are kept as given; the adapter shows only the url.
	 */
	public Image(String url, int width, int height) {
		this.url = url;
		this.width = width;
		this.height = height;
	}

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
