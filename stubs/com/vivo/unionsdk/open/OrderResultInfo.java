/*
 * Plain stand-in for the vivo union SDK (billing and sign-in are not rebuilt here): one order as
 * the payment, the order query and a pushed order result give it.
 */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String mCpOrderNumber;
    private final String mTransNo;
    private final String mProductPrice;

    public OrderResultInfo(String cpOrderNumber, String transNo, String productPrice) {
        mCpOrderNumber = cpOrderNumber;
        mTransNo = transNo;
        mProductPrice = productPrice;
    }

    public String getCpOrderNumber() {
        return mCpOrderNumber;
    }

    public String getTransNo() {
        return mTransNo;
    }

    public String getProductPrice() {
        return mProductPrice;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{cpOrderNumber=" + mCpOrderNumber + ", transNo=" + mTransNo
                + ", productPrice=" + mProductPrice + "}";
    }
}
