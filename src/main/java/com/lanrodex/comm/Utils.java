/*
 * Converts between JSON text, JSONObject and string maps, and writes error-level log lines only
 * while Cfg.isLogOpen is true. Parse failures never throw: string2Json falls back to an empty
 * object, so json2Map(String) returns an empty map for bad input.
 */
package com.lanrodex.comm;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	public static HashMap<String, String> json2Map(String str) {
		return json2Map(string2Json(str));
	}
	public static HashMap<String, String> json2Map(JSONObject json) {
		HashMap<String, String> info = new HashMap<String, String>();
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			try {
				String key = it.next();
				// Every value becomes its toString text, so {"a":{"b":1}} maps "a" to "{"b":1}"
				// and numbers become strings.
				String value = json.get(key).toString();
				info.put(key, value);
			} catch (JSONException e) {
				Utils.log("error json to map");
			}
		}
		return info;
	}
	public static String json2String(JSONObject json) {
		return json.toString();
	}
	public static void log(String msg) {
		if (Cfg.isLogOpen) Log.e(">>>>>>>>>GameSdk", msg);
	}
	public static JSONObject string2Json(String str) {
		JSONObject json = null;
		try {
			json = new JSONObject(str);
		} catch (Exception e) {
			Utils.log("error json string");
			json = new JSONObject();
		}
		return json;
	}
}
