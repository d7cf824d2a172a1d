/*
 * Plain holder for one album: its name, image list and separate count.
 */
package com.garrimex.PictureRely;

import java.util.List;

/**
 * <p/>相簿
 * 
 */
public class ImageBucket {
	
	public int count = 0;						// 图片计数
	public String bucketName;					// 相簿名称
	public List<ImageItem> imageList;			// 图片列表
	
}
