/*
 * Plain stand-in for the vivo union SDK (billing and sign-in are not rebuilt here): the answer to a payment.
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int transCode, OrderResultInfo orderDetails);
}
