/*
 * Wraps the Umeng game-analytics agent. Every call is gated on `Cfg.isEnableUmeng`, and arguments
 * are logged when `Cfg.isDebugUmeng` is set. `init` must run first, because it stores the context
 * that later calls pass to the agent. `onLogin` records the user, and `setPlayerLevel` reuses that
 * user when it reports level-ups back to the activity's `upRoleInfo` hook.
 */
package com.lanrodex.comm;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

public class GameUmeng {
	/**
	 * Set by `onLogin`; stays empty if a level is reported before any login.
	 */
	static String userId = "";
	static String userName = "";
	static Context mContext = null;
	
	public static void init(Context ctx){
		mContext = ctx;
		if(Cfg.isEnableUmeng){
			UMGameAgent.setDebugMode(Cfg.isDebugUmeng);
			UMGameAgent.init(ctx);
			// Runs only when analytics is enabled, and after the agent is initialised.
			MobclickAgent.enableEncrypt(true);
		}
	}

	public static void onLogin(String uid, String name){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
			    Utils.log("umeng: onLogin " + uid);
			// Sign-ins are tagged with the game channel from manifest meta-data, not the Umeng
			// channel.
			String channel = GameActivity.getGameChannel();
			UMGameAgent.onProfileSignIn(channel, uid);
			userId = uid;
			userName = name;
			((GameActivity) mContext).upRoleInfo("enterServer", uid, name, 1);
		}
	}
	
	public static void setPlayerLevel(int level){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
			    Utils.log("umeng: setPlayerLevel " + level);
			UMGameAgent.setPlayerLevel(level);
			((GameActivity) mContext).upRoleInfo("levelUp", userId, userName, level);
		}
	}
	
	public static void startLevel(String level){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
			    Utils.log("umeng: startLevel " + level);
			UMGameAgent.startLevel(level);
		}
	}
	
	public static void finishLevel(String level){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
			    Utils.log("umeng: finishLevel " + level);
			UMGameAgent.finishLevel(level);
		}
	}
	
	public static void failLevel(String level){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
			    Utils.log("umeng: failLevel " + level);
			UMGameAgent.failLevel(level);
		}
	}

	public static void onEvent(String eventId, String data){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
			    Utils.log("umeng: onEvent " + eventId + "|" + data);
			// An empty `data` sends the bare event; otherwise `data` is attached as the event's
			// label.
			if(data.isEmpty())
				MobclickAgent.onEvent(mContext, eventId);
			else
				MobclickAgent.onEvent(mContext, eventId, data);
		}
	}
	
	public static void onNumEvent(String eventId, String data, int nNum){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
			    Utils.log("umeng: onNumEvent " + eventId + "|" + data +"|" + nNum);
			if(data.isEmpty()){
				MobclickAgent.onEventValue(mContext, eventId, null, nNum);
			} else {
				Map<String, String> map = new HashMap<String,String>();
				// The label is stored under the single key "type", and `nNum` is the numeric
				// value.
				map.put("type", data);
				MobclickAgent.onEventValue(mContext, eventId, map, nNum);
			}
		}
	}
	
	public static void pay(int money, String item, int itemNumber, int source){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
				Utils.log("umeng: pay " + money+"|"+item+"|"+itemNumber+"|"+source);
			// The fourth argument is fixed at 0.0 rather than taken from the caller.
			UMGameAgent.pay(money, item, itemNumber, 0.0, source);
		}
	}
	  
	public static void buy(String item, int amount, int price){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
				Utils.log("umeng: buy " + item + "|" + amount + "|" + price);
			UMGameAgent.buy(item, amount, price);
		}
	}
	
	public static void use(String item, int amount){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
				Utils.log("umeng: use "+item+"|"+amount);
			// The third argument is fixed at 0.0.
			UMGameAgent.use(item, amount, 0.0);
		}
	}
	
	public static void bonus(String item, int amount, int bonusType){
		if(Cfg.isEnableUmeng){
			if(Cfg.isDebugUmeng)
				Utils.log("umeng: bonus "+item+"|"+amount + bonusType);
			// The third argument is fixed at 1.0. The debug log prints `amount` and `bonusType`
			// with no separator between them.
			UMGameAgent.bonus(item, amount, 1.0, bonusType);
		}
	}
	
	public static void onPause(){
		if(Cfg.isEnableUmeng){
			// Uses the stored context, so `init` must have run; the activity calls this from its
			// own `onPause`.
			UMGameAgent.onPause(mContext);
		}
	}
	
	public static void onResume(){
		if(Cfg.isEnableUmeng){
			UMGameAgent.onResume(mContext);
		}
	}
}
