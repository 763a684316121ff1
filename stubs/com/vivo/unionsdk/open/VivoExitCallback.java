/*
 * Plain stand-in for the vivo union SDK (billing and sign-in are not rebuilt here): the buttons of the exit confirmation.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
