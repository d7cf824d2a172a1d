package com.garrimex.widget;

import android.view.MotionEvent;

/** 
 * 描述：自定义Item的Touch事件.
 */
public interface AbOnTouchListener {
    
    /** 
     * 添加监听器.
     * @param ev  Event
     */
    public void onTouch(MotionEvent ev);
	
}
