package com.lanrodex.comm;

/**
 * Global switches read at runtime; GameUmeng checks isEnableUmeng before every analytics call.
 */
public final class Cfg 
{
	// log
	public static boolean isLogOpen		  = true;             // open or close log
	
	// umeng
	public static boolean isEnableUmeng		= true;   //使用友盟
	public static boolean isDebugUmeng		= false;    // 友盟调试打印
	
	// sdk
	public static boolean isDebugChannel 	= false;				//channel sdk调试打印
	
	// log
	public static boolean isSaveLogFile		= false;
}
