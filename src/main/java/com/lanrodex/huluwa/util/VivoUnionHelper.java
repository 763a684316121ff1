/*
 * Thin pass-throughs to VivoUnionSDK: queryOrderResult forwards its four arguments unchanged and
 * the callback gets the SDK's answer, while sendCompleteOrderNotification reports delivery using
 * only the transNo of the given result.
 */
package com.lanrodex.huluwa.util;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * vivo 订单查询与发货通知
 */
public class VivoUnionHelper {
    /** 向 vivo 查询订单是否已支付 */
    public static void queryOrderResult(String cpOrderNumber, String transNo, String amount, QueryOrderCallback callback) {
        VivoUnionSDK.queryOrder(cpOrderNumber, transNo, amount, callback);
    }

    /** 通知 vivo 订单已发货 */
    public static void sendCompleteOrderNotification(OrderResultInfo data) {
        VivoUnionSDK.reportOrderComplete(data.getTransNo());
    }
}
