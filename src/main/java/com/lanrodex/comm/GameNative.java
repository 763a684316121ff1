/*
 * Static helpers that need a Context but no UI: manifest meta-data lookup, network and memory
 * queries, and opening the app's store page. `setContext` must run before any other method,
 * because each one reads the shared static `context`. It also caches the channel from the
 * `UMENG_CHANNEL` meta-data, falling back to "test".
 */
package com.lanrodex.comm;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

//提供无界面相关功能接口给native调用

public class GameNative 
{

	public static Context   context = null;
	
	public static String CUR_CHANNEL;
	
	public static void setContext(Context ctx)
	{
		context = ctx;
		// Runs after `context` is assigned, because `getManifestInfo` reads it.
		CUR_CHANNEL = getManifestInfo("UMENG_CHANNEL", "test");
	}

	public static String getChannel()
	{
		return CUR_CHANNEL;
	}
	
	// 网络是否正常
	public static boolean getNetWorkIsUsefull()
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		//Get the information of network, if not linked, will be null
		return (manager.getActiveNetworkInfo() != null ? manager.getActiveNetworkInfo().isAvailable() : false);
	}

	public static int getAvailMemory() 
	{
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager =  (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// `availMem` is in bytes, so this returns kilobytes.
		return (int) (mi.availMem/1024);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static int getTotalMemory() 
	{
		// Stays 1 below API 16, where `totalMem` does not exist.
		int nTotalMemory = 1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) // totalMem 需要 API 16
		{
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager =  (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			nTotalMemory = (int) (mi.totalMem/1024);
		}
		return nTotalMemory;
	}

	public static int getUsedMemorySize() {

		long freeSize = 0L;
		long totalSize = 0L;
		long usedSize = -1L;
		try {
			Runtime info = Runtime.getRuntime();
			freeSize = info.freeMemory();
			totalSize = info.totalMemory();
			// Measures the Java heap of this process only, not device memory. For example, a 64
			// MiB total with 16 MiB free gives 48.
			usedSize = totalSize - freeSize;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) (usedSize/(1024*1024)) ;
	}
	
    public static String getManifestInfo(String key, String defaultValue)
    {
    	String ret = defaultValue;
    	try {   

    		PackageManager packageManager = context.getPackageManager();   
    		ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);   
    		if(appInfo!=null)
    		{
    			// Any exception here, including a missing meta-data bundle, falls through to
    			// `defaultValue`.
    			String vstr = appInfo.metaData.getString(key);
    			if (vstr != null)
    			{
    				// Surrounding whitespace is trimmed from the meta-data value.
    				ret = vstr.trim();
    			}
    		}
    	}catch(Exception e){  
    		
    	}
        return ret;
    }
    
	public static void changePingjia() {
		try
		{
			Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			// Needed because the stored context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}catch(Exception e){
			// Shown when no app can handle the market URI, that is, no app store is installed.
			Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
