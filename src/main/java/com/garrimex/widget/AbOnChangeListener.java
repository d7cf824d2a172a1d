package com.garrimex.widget;

/** 
 * 描述：添加删除属性改变监听器.
 */
public interface AbOnChangeListener {
    
    /** 
     * 添加监听器.
     * @param count  最新的加入数目
     */
    public void onChange(int count);
	
}
