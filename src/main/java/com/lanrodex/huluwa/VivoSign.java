/*
 * Builds and signs vivo payment requests from an OrderBean. getSignature puts the app id and six
 * order fields into a map and passes it with Config.APP_KEY to VivoSignUtils.getVivoSign;
 * createPayInfo sets those same fields on a VivoPayInfo builder along with that signature and the
 * caller's user id.
 */
package com.lanrodex.huluwa;

import com.lanrodex.huluwa.util.VivoSignUtils;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

public class VivoSign {
    public static VivoPayInfo createPayInfo(String userID, OrderBean orderBean) {
        String vivoSignature = VivoSign.getSignature(orderBean);

        // Every builder field except extUid also appears in the signed map, so the user id is not
        // covered by the signature.
        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(Config.APP_ID)
                .setCpOrderNo(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductName(orderBean.getProductName())
                .setVivoSignature(vivoSignature)
                .setExtUid(userID)
                .build();

        return vivoPayInfo;
    }

    public static String getSignature(OrderBean orderBean) {
        // Map keys are the names the signing step receives, paired with the values sent in the pay
        // info.
        HashMap<String ,String>  params = new HashMap<>();
        params.put("appId", Config.APP_ID);
        params.put("cpOrderNumber", orderBean.getCpOrderNumber());
        params.put("extInfo", orderBean.getExtInfo());
        params.put("notifyUrl", orderBean.getNotifyUrl());
        params.put("orderAmount", orderBean.getOrderAmount());
        params.put("productDesc", orderBean.getProductDesc());
        params.put("productName", orderBean.getProductName());
        return VivoSignUtils.getVivoSign(params, Config.APP_KEY);
    }
}
