package com.garrimex.widget;

/** 
 * 描述：子 Item 的点击监听器.
 */
public interface AbOnItemClickListener {
    
    /** 
     * 添加监听器.
     * @param position  位置
     */
    public void onClick(int position);
	
}
