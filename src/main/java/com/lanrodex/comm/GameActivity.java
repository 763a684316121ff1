/*
 * Hosts the Cocos2d-x game and bridges it to native code. Script calls reach static `js*` methods,
 * which forward through the static `me` instance to overridable `gameSdk*` hooks. Results go back
 * as JavaScript statements built by the `jsCallback*` methods, posted to `mHandler`, and evaluated
 * on the GL thread. Manifest meta-data supplies the channel names. `onCreate` must run first: it
 * sets `me`, wires `GameNative` and `GameUmeng`, and every static helper dereferences `me`.
 */
package com.lanrodex.comm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GameActivity extends Cocos2dxActivity
{
	// 接口配置
	// 对应cocos2d接口常量
	public final static int  MSG_ID_LOGIN = 1000;   // 登录
	public final static int  MSG_ID_GOLOGIN = 1001;   // 游客登录
	public final static int  MSG_ID_PAY   = 1002;   // 支付

	// 网络状态
	public final static int CONNECT_NONE   = 2001;
	public final static int CONNECT_MOBILE = 2002;
	public final static int CONNECT_WIFI   = 2003;
	public final static int CONNECT_OTHER  = 2004;

	/**
	 * The instance most recently created by `onCreate`; each static bridge method and helper here
	 * reads through it.
	 */
	private static GameActivity me = null;
	/**
	 * Holds the copy reposted by `mHandler`; a new copy replaces it on each retry.
	 */
	private static Message mMsg;
	public static String noteStr   = "[]";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before `GameNative.setContext` and `GameUmeng.init` so that static helpers they may
		// call already see this instance.
		me = this;

		// 屏幕高亮
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		if (Cfg.isSaveLogFile) 
			recordLog();

		// Must precede any `GameNative` call, because it stores the context and reads the channel
		// from manifest meta-data.
		GameNative.setContext(this);
		GameUmeng.init(this);
	}

	public Cocos2dxGLSurfaceView onCreateView() 
	{
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Arguments are red, green, blue, alpha, depth and stencil bits: RGB565 with no alpha, a
		// 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		GameUmeng.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		GameUmeng.onPause();
	}

	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so `handleMessage`
	 * runs there, not on the GL thread.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{   
			// While the GL view renders only when dirty (engine paused), the message is copied and
			// reposted after 300 ms. This repeats until the mode becomes continuous. A copy is needed
			// because the looper recycles msg once handleMessage returns.
			int renderMode = Cocos2dxGLSurfaceView.getInstance().getRenderMode();
			if(renderMode == GLSurfaceView.RENDERMODE_WHEN_DIRTY)
			{
				// 稍后重新发送该消息
				mMsg = new Message();
				mMsg.what    = msg.what;
				mMsg.obj     = msg.obj;
				int delay    = 300;
				mHandler.sendMessageDelayed(mMsg, delay);
			}
			else
			{
				// All three IDs carry a complete JavaScript statement in `msg.obj` and are handled
				// identically; unknown IDs are dropped.
				switch(msg.what)
				{
				// 登录
				case MSG_ID_LOGIN:
					// 游客注册
				case MSG_ID_GOLOGIN:
					// 成功支付
				case MSG_ID_PAY:
					// 执行js
					executeJs((String)msg.obj);
					break;
				default:
					break;
				}
			}
		}
	};

	// 在GL线程执行js
	private void executeJs(final String js)
	{
		// The script engine is evaluated on the GL thread, so the statement is queued there
		// instead of being run on the handler's thread.
		me.runOnGLThread(new Runnable() 
		{
			public void run() 
			{
				Cocos2dxJavascriptJavaBridge.evalString(js);
			}
		});
	}

	// 获取网络连接类型
	public static int getConnectionType()
	{
		// Always overwritten below; the result is one of the four `CONNECT_*` codes.
		int connType = 0;

		ConnectivityManager conMan = (ConnectivityManager) me.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		// `getActiveNetworkInfo` returns null when no network is active, which counts as
		// `CONNECT_NONE`.
		if(netInfo != null && netInfo.isConnected())
		{
			if(netInfo.getType() == ConnectivityManager.TYPE_WIFI)
				connType = GameActivity.CONNECT_WIFI;
			else if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				connType = GameActivity.CONNECT_MOBILE;
			else
				connType = GameActivity.CONNECT_OTHER;
		}
		else
			connType = GameActivity.CONNECT_NONE;

		return connType;
	}

	/** 获取版本名字*/
	public static String getVersionName() 
	{
		// Stays "" if the package lookup fails.
		String name = "";
		try 
		{
			PackageInfo pInfo = me.getPackageManager().getPackageInfo(me.getPackageName(), 0);
			name = pInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			Utils.log("can not get version name");
		}
		return name;
	}

	/** 获取版本code*/
	public static int getVersionCode() 
	{
		// -1 marks a failed lookup, since real version codes are positive.
		int code = -1;
		try 
		{
			PackageInfo pInfo = me.getPackageManager().getPackageInfo(me.getPackageName(), 0);
			code = pInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			Utils.log("can not get version code");
		}
		return code;
	}

	/** 获取手机信息*/
	public static String getMobilePhoneCode() 
	{
		return Settings.System.getString(getContext().getContentResolver(),Settings.Secure.ANDROID_ID);
	}

	/** 点击打开设置网络界面 */
	public static void goSetConnection() 
	{
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
		me.startActivity(intent); // 打开设置页面
	}

	/** 获取友盟渠道号 */
	public static String getUmengChannel() 
	{
		String channel = "";
		try {
			ApplicationInfo ai = me.getPackageManager().getApplicationInfo(me.getPackageName(), PackageManager.GET_META_DATA);
			// `getString` returns null when the key is absent, so callers must handle a null
			// channel, as the `jsCallback*` methods do.
			channel = ai.metaData.getString("UMENG_CHANNEL");
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			Utils.log("UMENG_CHANNEL not found");
		}
		return channel;
	}

	/** 获取游戏渠道号 */
	public static String getGameChannel() 
	{
		String channel = "";
		try 
		{
			ApplicationInfo ai = me.getPackageManager().getApplicationInfo(me.getPackageName(), PackageManager.GET_META_DATA);
			channel = ai.metaData.getString("GAME_CHANNEL");
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			Utils.log("GAME_CHANNEL not found");
		}
		return channel;
	}

	//// 以下为cocos被调用功能 ////
	// 转义为js字符串字面量内容
	private static String escapeJsString(String value)
	{
		// `String.valueOf` turns a null argument into the text "null" rather than throwing.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
			case '\\': sb.append("\\\\"); break;
			case '"':  sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029' || c == '<' || c == '>')
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
				break;
			}
		}
		return sb.toString();
	}

	// 调用js
	public void jsCallbackLogin(int code, String[] args)
	{
		// With channel "c" and args {"u1","t"}, the result is `["c", "u1","t",]`. JavaScript
		// accepts the trailing comma.
		String loginStr = "[\"" + escapeJsString(getGameChannel()) + "\", ";
		for(int i=0; i<args.length; i++)
		{
			loginStr = loginStr + "\"" + escapeJsString(args[i]) + "\",";
		}
		loginStr = loginStr + "]";

		Message msg= new Message(); 
		msg.what=MSG_ID_LOGIN;
		msg.obj="NativeFunc.callbackLogin(" + code + "," + loginStr + ");";
		// On the `CHANNEL_SOGOU` channel the callback is delivered 500 ms later; every other
		// channel posts it immediately.
		if (getUmengChannel() != null && getUmengChannel().equals(ChannelConsts.CHANNEL_SOGOU)) 
		{
			mHandler.sendMessageDelayed(msg, 500);
		}
		else
		{
			mHandler.sendMessage(msg);
		}
	}

	// 调用js
	public void jsCallbackGoLogin(int code, String[] args)
	{
		String loginStr = "[\"" + escapeJsString(getGameChannel()) + "\", ";
		for(int i=0; i<args.length; i++)
		{
			loginStr = loginStr + "\"" + escapeJsString(args[i]) + "\",";
		}
		loginStr = loginStr + "]";

		Message msg= new Message(); 
		msg.what=MSG_ID_GOLOGIN;
		msg.obj="GameSdk.goLogin(" + code + "," + loginStr + ");";
		if (getUmengChannel() != null && getUmengChannel().equals(ChannelConsts.CHANNEL_SOGOU)) 
		{
			mHandler.sendMessageDelayed(msg, 500);
		}
		else
		{
			mHandler.sendMessage(msg);
		}
	}
	
	// 切换
    public void jsCallbackLogout()
    {
        
    }

	// 支付
	public void jsCallbackPay(int code)
	{
		Message msg= new Message(); 
		msg.what=MSG_ID_PAY;
		msg.obj="NativeFunc.onPayCallback(" + code + ")";

		if (getUmengChannel() != null && getUmengChannel().equals(ChannelConsts.CHANNEL_SOGOU)) 
		{
			mHandler.sendMessageDelayed(msg, 500);
		}
		else
		{
			mHandler.sendMessage(msg);
		}	
	}
	
	// 补单
	public void jsSavePayCode(final String payCode)
	{
		// Logs the supplementary payment code before handing it to script.
		Utils.log("这里执行了" +"------" + payCode);
        me.runOnGLThread(new Runnable() 
        {
            public void run() 
            {
            	// Runs directly on the GL thread, skipping `mHandler`, so it is not held back
            	// while rendering is paused.
            	Cocos2dxJavascriptJavaBridge.evalString("NativeFunc.setSupplementId(\"" + escapeJsString(payCode) + "\");");
            }
        });
	}

	//// 以下为被cocos调用功能 ////
	// sdk初始化
	public static void jsSdkinit()
	{
		// The static entry points called from script forward to instance hooks through `me`, so
		// they fail if no activity has been created.
		me.gameSdkInit();
	}
	
	// sdk 更新信息
	public static void jsSubmitRoleData(String data)
	{
		me.gameSdkSubmitRoleData(data);
	}
	
	// sdk 登录
	public static void jsSdkLogin(){
		me.gameSdkLogin();
	}

	// sdk 退出登录
	public static void jsSdkLogout(){
		me.gameSdkLogout();
	}

	// sdk 支付
	public static void jsSdkPay(String str){
		// Any parse failure still yields an order object, with default field values.
		GameOrderInfo info = GameOrderInfo.parse(str);
		me.gameSdkPay(info);
	}

	public static void jsResetPayState(){
	}

	// 退出
	public static void jsExit(){
	}

	// sdk获取orderid
	public static String jsSdkGetOrderId(){
		// Always returns an empty string.
		return "";
	}

	// sdk check order
	public static void jsCheckOrder(String orderId){
		me.gameCheckOrder(orderId);
	}

	public static void setNotificationStr(final String notificationStr) {

		me.gameOnNotify(notificationStr);
	}

	// 将回退作为退出游戏
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		// Stays true for the back key, so back events are consumed and never reach `super`.
		boolean result = true;
		switch (event.getKeyCode()) 
		{
		case KeyEvent.KEYCODE_MENU:
			result = super.dispatchKeyEvent(event);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			result = super.dispatchKeyEvent(event);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			result = super.dispatchKeyEvent(event);
			break;
		case KeyEvent.KEYCODE_BACK:
			// Only the first key-down opens the dialog. Auto-repeats and the key-up are swallowed,
			// so one press shows one dialog.
			if( event.getAction()== KeyEvent.ACTION_DOWN && event.getRepeatCount()==0)
			{
				onKeybackClicked();
			}
			break;
		default:
			result = super.dispatchKeyEvent(event);
			break;
		}
		return result;
	}

	public void onKeybackClicked()
	{
		new AlertDialog.Builder(this)
		.setMessage("确定退出游戏？")
		.setCancelable(false)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				// Confirming kills the process outright, skipping the normal activity finish path.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		)
		.setNegativeButton("取消", null)
		.show();
	}

	public void gameSdkInit()
	{

	}
	
	public void gameSdkSubmitRoleData(String data)
	{
		
	}

	public void gameSdkLogin(){

	}

	public void gameSdkLogout(){

	}

	public void gameSdkPay(GameOrderInfo info){

	}

	public void gameOnNotify(String noteStr) {

	}

	public void gameSdkExit()
	{

	}

	public void gameSdkHideToolbar()
	{

	}

	public void gameSdkShowToolbar()
	{
		
	}

	public void gameCheckOrder(String orderId) {

	}

	public void upRoleInfo(String infoName, String id, String name, int level){

	}
	
	public String getGameName(){
		// The application label resource ID is resolved to its localized string.
		int id = getApplicationInfo().labelRes;
		return getResources().getString(id);
	}
	
	// 输出log到Logcat.txt
	public void recordLog()
	{
		// Log file path: the root of external storage plus `/Logcat.txt`.
		String sdPath = Environment.getExternalStorageDirectory().getPath();
		String logName = "/Logcat.txt";
		String fileName = sdPath + logName;
		File file = new File(fileName);
		if(file.exists())
		{    
			// Removes the previous session's log, so the file holds only output from this launch.
			file.delete();
		}
		try 
		{
			// Starts a separate logcat process that writes to the file. An IOException only means
			// the process could not be started, and it is just logged.
			Runtime.getRuntime().exec("logcat -f" + fileName);
		} 
		catch (IOException e) 
		{
			Utils.log("create logfile fail");
		}
	}
}
