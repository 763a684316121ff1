/*
 * Plain stand-in for the vivo union SDK (billing and sign-in are not rebuilt here). Every call is
 * logged. A payment answers unpaid unless a test's own call to approvePayments(true) let it
 * succeed; a paid order is kept until it is reported delivered, and the order query answers from
 * the kept orders alone. Only a test's own call to pushOrder hands the registered handler an order.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class VivoUnionSDK {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = -1;
    private static final String TAG = "VivoUnionSDK";

    private static OrderResultEventHandler sOrderHandler = null;
    private static boolean sPaymentsApproved = false;
    private static int sTransCount = 0;
    private static final Map<String, OrderResultInfo> sPaidOrders = new HashMap<>();

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk " + appId + " debug=" + debug);
    }

    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        Log.i(TAG, "registerOrderResultEventHandler");
        sOrderHandler = handler;
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login");
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "payV2 " + payInfo.cpOrderNo + " amount=" + payInfo.orderAmount);
        OrderResultInfo order = new OrderResultInfo(payInfo.cpOrderNo, "T" + (++sTransCount), payInfo.orderAmount);
        if (sPaymentsApproved) {
            sPaidOrders.put(order.getTransNo(), order);
            callback.onVivoPayResult(CODE_SUCCESS, order);
        } else {
            callback.onVivoPayResult(CODE_FAILED, order);
        }
    }

    public static void queryOrder(String cpOrderNumber, String transNo, String amount, QueryOrderCallback callback) {
        Log.i(TAG, "queryOrder " + cpOrderNumber + " " + transNo + " amount=" + amount);
        OrderResultInfo order = sPaidOrders.get(transNo);
        if (order != null && order.getCpOrderNumber().equals(cpOrderNumber) && order.getProductPrice().equals(amount)) {
            callback.onResult(CODE_SUCCESS, order);
        } else {
            callback.onResult(CODE_FAILED, null);
        }
    }

    public static void reportOrderComplete(String transNo) {
        Log.i(TAG, "reportOrderComplete " + transNo);
        sPaidOrders.remove(transNo);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        Log.i(TAG, "exit");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    /** For tests: lets the payments that follow succeed (true) or answer unpaid (false). */
    public static void approvePayments(boolean approved) {
        sPaymentsApproved = approved;
    }

    /** For tests: keeps an order as paid elsewhere and hands it to the registered handler. */
    public static void pushOrder(OrderResultInfo order) {
        Log.i(TAG, "pushOrder " + order);
        sPaidOrders.put(order.getTransNo(), order);
        sOrderHandler.process(order);
    }
}
