package com.lanrodex.huluwa;

public class Config {
    /** 支付密钥 : 在官网申请的支付密钥 **/
    public static final String APP_KEY = "YOUR_APP_KEY";
    /** app id : 在官网申请的app id **/
    public static final String APP_ID = "YOUR_APP_ID";
    /** cp id : 在官网申请的CP ID **/
    public static final String CP_ID = "YOUR_CP_ID";
}
