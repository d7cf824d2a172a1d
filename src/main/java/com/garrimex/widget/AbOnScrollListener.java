package com.garrimex.widget;

/** 
 * 描述：定一个滚动监听器.
 */
public interface AbOnScrollListener { 
	
	/** 
	 * 滚动到左部.
	 */
    public void onScrollToLeft();

    /** 
     * 滚动到右部.
     */
    public void onScrollToRight();
    
	/** 
	 * 滚动条滚动停止.
	 */
    public void onScrollStoped();

    /** 
     * 回调.
     *@param scrollX 滚动当前位置距离最左位置
     */
    public void onScroll(int scrollX);
	
}
