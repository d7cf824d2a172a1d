package com.garrimex.widget;

/** 
 * 描述：应用程序全局数据类. 
 */  
public class AbAppData {
    
    //输出调试信息.
    public static boolean DEBUG = false;
    
    //流量监控是否开启.
    public static boolean mMonitorOpened = false;
    
    //日志开始时间.
    public static long  startLogTimeInMillis = 0;
    
}
