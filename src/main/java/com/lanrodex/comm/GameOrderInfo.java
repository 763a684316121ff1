/*
 * Payment order data parsed from a JSON string sent by script, then read through getters by the
 * SDK payment hooks. Missing or malformed fields never throw: number fields fall back to 0 and
 * string fields to "". If the whole string is not valid JSON, every field keeps its Java default
 * of null or 0. `createOrderId` is separate from parsing, and `setOrderId` and `setPrice` let
 * callers override parsed values.
 */
package com.lanrodex.comm;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GameOrderInfo {
	/**
	 * `getProductType` returns the numeric type as a string, so it can be compared with these
	 * codes.
	 */
	public static final String TYPE_ZUANSHI = "1";
	public static final String NAME_ZUANSHI = "钻石";
	public static final String TYPE_YUEKA = "2";
	public static final String NAME_YUEKA = "月卡";
	
	private String productName;
	private int productPrice;
	private String productDesc;
	private int productType;
	private String productId;
	private String serverId;
	private String uid;
	
	private String jidiId;
	private int sanxingId;
	private String dianxinId;
	private String baiduId;
	private String pengyouwanId;
	private String yidongMMId;
	private String liantongId;
	private String xiaomiId;
	private String lianxiangId;
	
	
	private String roleId;
	private String roleName;
	private String guidName;
	private int roleLevel;
	private int roleBalance;
	private int roleVip;
	
	private String orderId;
	
	/**
	 * Reads the value via `toString`, so both a JSON number 12 and a string "12" give 12. A value
	 * such as "12.5" or "abc" is logged and gives 0, as does a missing key.
	 */
	private static int getIntFromJson(JSONObject json, String key){
		if(json.has(key)){
			try {
				return Integer.parseInt(json.get(key).toString());
			} catch (NumberFormatException e) {
				Utils.log("parse json error" + e.toString());
			} catch (JSONException e) {
				Utils.log("parse json error" + e.toString());
			}
		}
				
		return 0;
	}
	
	/**
	 * Any JSON value is converted with `toString`, so a number 5 becomes "5"; a missing key gives
	 * "".
	 */
	private static String getStringFromJson(JSONObject json, String key){
		if(json.has(key)){
			try {
				return json.get(key).toString();
			} catch (NumberFormatException e) {
				Utils.log("parse json error" + e.toString());
			} catch (JSONException e) {
				Utils.log("parse json error" + e.toString());
			}
		}
				
		return "";
	}
	
	public static GameOrderInfo parse(String infoStr){
		Utils.log(infoStr);
		GameOrderInfo info = new GameOrderInfo();
		try {
			// If this constructor throws, none of the assignments below run, and all fields keep
			// their defaults.
			JSONObject jInfo = new JSONObject(infoStr);
			info.productType = getIntFromJson(jInfo, "productType");
			info.productPrice = getIntFromJson(jInfo, "productPrice");
			info.productName = getStringFromJson(jInfo, "productName");
			info.productId = getStringFromJson(jInfo, "productId");
			info.productDesc = getStringFromJson(jInfo, "productDesc");
			info.serverId = getStringFromJson(jInfo, "serverId");
			info.uid = getStringFromJson(jInfo, "uid");
			
			info.jidiId = getStringFromJson(jInfo, "jidiId");
			info.sanxingId = getIntFromJson(jInfo, "sanxingId");
			info.dianxinId = getStringFromJson(jInfo, "dianxinId");
			info.baiduId = getStringFromJson(jInfo, "baiduId");
			info.pengyouwanId = getStringFromJson(jInfo, "pengyouwanId");
			info.yidongMMId = getStringFromJson(jInfo, "yidongMMId");
			info.liantongId = getStringFromJson(jInfo, "liantongId");
			info.xiaomiId = getStringFromJson(jInfo, "xiaomiId");
			info.lianxiangId = getStringFromJson(jInfo, "lianxiangId");
			
			info.roleId = getStringFromJson(jInfo, "roleId");
			info.roleName = getStringFromJson(jInfo, "roleName");
			info.guidName = getStringFromJson(jInfo, "guidName");
			info.roleLevel = getIntFromJson(jInfo, "roleLevel");
			info.roleBalance = getIntFromJson(jInfo, "roleBalance");
			// The JSON key is "vip", not "roleVip".
			info.roleVip = getIntFromJson(jInfo, "vip");
			info.orderId = getStringFromJson(jInfo, "orderId");
			
		} catch (JSONException e) {
			Utils.log("parse json error:  " + infoStr);
		}

		return info;
	}

	/**
	 * Builds 32 characters, each drawn uniformly from the 62 letters and digits. The generated ID
	 * is returned but not stored in `orderId`.
	 */
	public String createOrderId(){
		String base="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";     
		Random random=new Random();     
		StringBuffer sb=new StringBuffer();     
		for(int i=0;i<32;i++){     
			int number=random.nextInt(base.length());     
			sb.append(base.charAt(number));     
		}     
		return sb.toString(); 
	}
	
	public String getBaiduId() {
		return baiduId;
	}

	public String getDianxinId() {
		return dianxinId;
	}

	public String getGuideName() {
		return guidName;
	}

	public String getJidiId() {
		return jidiId;
	}

	public String getLiantongId() {
		return liantongId;
	}

	public String getLianxiangId() {
		return lianxiangId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPengyouwanId() {
		return pengyouwanId;
	}

	public int getSanxingId() {
		return sanxingId;
	}

	public String getXiaomiId() {
		return xiaomiId;
	}

	public String getYidongMMId() {
		return yidongMMId;
	}

	public String getProductType() {
		// Converts the int to text, for example 2 becomes "2".
		return productType + "";
	}
	
	public String getProductName(){
		return productName;
	}
	
	public String getProductDesc(){
		return productDesc;
	}

	public String getProductId(){
		return productId;
	}

	public int getPrice(){
		return productPrice;
	}

	public int getType(){
		// Always returns 0, whatever was parsed.
		return 0;
	}

	public String getServerId() {
		return serverId;
	}

	public String getUid() {
		return uid;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public String getExtInfo(String uid) {
		// Uses the `uid` argument rather than the parsed field. For example, server "s1", type 2
		// and uid "u9" give "s1_2_u9".
		return serverId + "_" + productType + "_" + uid;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public int getRoleBalance() {
		return roleBalance;
	}

	public int getVipLevel() {
		return roleVip;
	}
	
	public void setPrice(int price){
		productPrice = price;
	}
}
