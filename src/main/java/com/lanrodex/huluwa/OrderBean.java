/*
 * Copies one GameOrderInfo into the string fields a vivo payment needs, all in the constructor;
 * the getters only return them, so nothing changes after construction.
 */
package com.lanrodex.huluwa;

import com.lanrodex.comm.GameOrderInfo;

/**
 * vivo 支付订单: 由 jsSdkPay 传来的订单生成
 */
public class OrderBean {
    private String cpOrderNumber;
    private String extInfo;
    private String notifyUrl;
    private String orderAmount;
    private String productName;
    private String productDesc;

    public OrderBean(GameOrderInfo orderinfo) {
        // jsCheckOrder 和 "OrderData" 都以 orderId 标识订单
        cpOrderNumber = orderinfo.getOrderId();
        // Example from the tests: serverId s1, productType 2 and uid u9 give extInfo s1_2_u9.
        extInfo = orderinfo.getExtInfo(orderinfo.getUid());
        // 单机模式, 没有服务器接收通知
        notifyUrl = "";
        orderAmount = String.valueOf(orderinfo.getPrice());
        productName = orderinfo.getProductName();
        productDesc = orderinfo.getProductDesc();
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
