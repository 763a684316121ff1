/*
 * Plain stand-in for the vivo union SDK (billing and sign-in are not rebuilt here): the answer to an order query.
 */
package com.vivo.unionsdk.open;

public interface QueryOrderCallback {
    void onResult(int rspCode, OrderResultInfo data);
}
