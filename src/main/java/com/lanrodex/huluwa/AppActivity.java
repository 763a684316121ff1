/*
 * Connects the game's login, payment and back-key hooks to the vivo union SDK. gameSdkPay builds a
 * signed VivoPayInfo from the order and starts payment; the SDK answers through mVivoPayCallback,
 * which on success re-queries the order in CheckVivoOrder before calling jsCallbackPay, so 0 is
 * reported only after that query also returns 0. gameCheckOrder reads the "OrderData" preferences
 * that MyApplication fills, so orders confirmed through its handler can still be reported. Login
 * runs from onCreate, and the back key opens the vivo exit dialog.
 */
package com.lanrodex.huluwa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.lanrodex.comm.GameActivity;
import com.lanrodex.comm.GameOrderInfo;
import com.lanrodex.huluwa.util.VivoUnionHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * 游戏的java端入口
 */
public class AppActivity extends GameActivity {
    public static String TAG = "huluwa";

    /**
     * 校验订单是否支付成功
     *
     * @param orderinfo 订单信息
     */
    void CheckVivoOrder(OrderResultInfo orderinfo) {
        // Order number, transaction number and price from the pay result are passed to the query.
        final String orderNumber = orderinfo.getCpOrderNumber();
        final String transNo = orderinfo.getTransNo();
        String amount = orderinfo.getProductPrice();


        VivoUnionHelper.queryOrderResult(orderNumber, transNo, amount, new QueryOrderCallback() {
            @Override
            public void onResult(int rspCode, OrderResultInfo data) {
                // Only response code 0 marks the order complete and reports 0; any other code
                // reports 202, the same code used when the payment itself fails.
                switch (rspCode) {
                    case 0:
                        VivoUnionHelper.sendCompleteOrderNotification(data);
                        jsCallbackPay(0);
                        break;


                    default:
                        jsCallbackPay(202);
                        break;

                }
            }
        });
    }


    /**
     * 支付结果回调
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {

        @Override
        public void onVivoPayResult(int transCode, OrderResultInfo orderDetails) {
            Log.i(TAG, "onVivoPayResult: " + orderDetails.getTransNo());

            String cpOrderNumber = orderDetails.getCpOrderNumber();
            Log.i(TAG, "CpOrderNumber: " + cpOrderNumber);

            // A non-zero transCode skips the order query entirely.
            if (transCode == 0) {
                CheckVivoOrder(orderDetails);
            } else {
                jsCallbackPay(202);
            }
        }
    };


    @Override
    public void gameSdkPay(GameOrderInfo orderinfo) {

        // 无网络连接
        if (GameActivity.getConnectionType() == GameActivity.CONNECT_NONE) {

            jsCallbackPay(203);
        } else {
            OrderBean orderBean = new OrderBean(orderinfo);
            // The signature is built from the same OrderBean fields set on the builder below, with
            // extUid left out of it and set to an empty string.
            String vivoSignature = VivoSign.getSignature(orderBean);


            VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                    .setAppId(Config.APP_ID)
                    .setCpOrderNo(orderBean.getCpOrderNumber())
                    .setExtInfo(orderBean.getExtInfo())
                    .setNotifyUrl(orderBean.getNotifyUrl())
                    .setOrderAmount(orderBean.getOrderAmount())
                    .setProductDesc(orderBean.getProductDesc())
                    .setProductName(orderBean.getProductName())
                    .setVivoSignature(vivoSignature)
                    .setExtUid("")
                    .build();

            VivoUnionSDK.payV2(this, vivoPayInfo, mVivoPayCallback);
        }
    }

    @Override
    public void gameSdkLogin() {
        VivoUnionSDK.login(this);
    }


    @Override
    public void gameCheckOrder(String orderNumber) {

        SharedPreferences sharedPreferences =
                this.getSharedPreferences("OrderData", Context.MODE_PRIVATE);


        // A missing key defaults to false, so an unknown or unconfirmed order produces no callback
        // at all.
        boolean result = sharedPreferences.getBoolean(orderNumber, false);

        if (result) {
            jsCallbackPay(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Login is requested on every onCreate, so a recreated activity logs in again.
        gameSdkLogin();
    }

    @Override
    public void onKeybackClicked() {

        /** 弹出 vivo 退出框,确认退出后结束进程 */
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // Confirming exit kills the whole process rather than just finishing this
                // activity.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onExitCancel() {

            }
        });


    }
}
