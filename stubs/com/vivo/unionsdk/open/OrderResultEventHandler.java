/*
 * Plain stand-in for the vivo union SDK (billing and sign-in are not rebuilt here): the handler that vivo hands an order result it pushes.
 */
package com.vivo.unionsdk.open;

public interface OrderResultEventHandler {
    void process(OrderResultInfo info);
}
