/*
 * Serializable holder for one picture's id, thumbnail path and full path, plus a selection flag
 * that starts false.
 */
package com.garrimex.PictureRely;

import java.io.Serializable;

/**
 * <p/>图片数据
 * 
 */
public class ImageItem implements Serializable {
	
	public String imageId;						// 图片ID
	public String thumbnailPath;				// 缩略图路径
	public String imagePath;					// 原图路径
	public boolean isSelected = false;			// 选中状态
	
}
