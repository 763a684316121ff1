/*
 * Initializes the vivo union SDK at application start and registers a handler for order results
 * that the SDK delivers to it. Each delivered order is re-queried; when the query returns 0, the
 * merchant order number is stored as true in the "OrderData" preferences, which
 * AppActivity.gameCheckOrder reads, and a completion notification is sent.
 */
package com.lanrodex.huluwa;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanrodex.huluwa.util.VivoUnionHelper;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/*
 * 单机模式
 * isNetwork为false
 *
 * */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        //初始化vivo Union SDK
        VivoUnionSDK.initSdk(this, Config.APP_ID, false);

        VivoUnionSDK.registerOrderResultEventHandler(new OrderResultEventHandler() {
            @Override
            public void process(OrderResultInfo info) {
                Log.i("huluwa","订单: "+ info.toString());
                VivoUnionHelper.queryOrderResult(info.getCpOrderNumber(), info.getTransNo(), info.getProductPrice(), new QueryOrderCallback() {
                    @Override
                    public void onResult(int rspCode, OrderResultInfo data) {
                        switch (rspCode) {
                            // Only code 0 is handled; for any other code nothing is stored and no
                            // completion is sent.
                            case 0:

                                SharedPreferences sharedPreferences =
                                        getSharedPreferences("OrderData",Context.MODE_PRIVATE);

                                SharedPreferences.Editor editor =
                                        sharedPreferences.edit();
                                // The key is the merchant order number, the same string
                                // gameCheckOrder looks up.
                                editor.putBoolean(data.getCpOrderNumber(),true);

                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so a later getBoolean in this process
                                // sees true.
                                editor.apply();


                                VivoUnionHelper.sendCompleteOrderNotification(data);
                                break;
                        }
                    }
                });
            }
        });

    }
}
