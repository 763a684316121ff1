/*
 * Robolectric tests of the vivo payment path against the VivoUnionSDK stub: jsSdkPay is called
 * with the fixed ORDER, and the tests then check the bridge scripts and the stub's log. The stub's
 * approval switch is static, so unpaid() turns it off after each test. The result codes seen are
 * 203 without a network, 202 for an unpaid payment, and 0 once the order is queried and reported.
 */
package com.lanrodex.huluwa;

import static com.lanrodex.huluwa.AppStart.launch;
import static com.lanrodex.huluwa.AppStart.logged;
import static com.lanrodex.huluwa.AppStart.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.lanrodex.comm.GameActivity;
import com.lanrodex.comm.GameOrderInfo;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The vivo channel: pay, missed orders, back key, signature. */
@RunWith(RobolectricTestRunner.class)
public class VivoChannelTest {
    /**
     * The order used by pay() and by the signature test; its fields fix the hash expected there.
     */
    static final String ORDER = "{\"orderId\":\"A1\",\"productPrice\":6,\"productName\":\"Gems\","
            + "\"productDesc\":\"60 gems\",\"serverId\":\"s1\",\"productType\":2,\"uid\":\"u9\"}";

    @After
    public void unpaid() {
        VivoUnionSDK.approvePayments(false);
    }

    static void pay() {
        GameActivity.jsSdkPay(ORDER);
        // Idling runs whatever jsSdkPay posted to the main looper before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payWithoutNetworkGives203() {
        AppActivity activity = launch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the order is refused before payV2, so the stub logs no payment.
        shadowOf(cm).setActiveNetworkInfo(null);
        pay();
        assertEquals(Collections.singletonList("NativeFunc.onPayCallback(203)"), scripts());
        assertFalse(logged("VivoUnionSDK", "payV2"));
    }

    @Test
    public void unpaidPaymentGives202() {
        launch();
        pay();
        assertTrue(logged("VivoUnionSDK", "payV2 A1 amount=6"));
        assertEquals(Collections.singletonList("NativeFunc.onPayCallback(202)"), scripts());
    }

    @Test
    public void paidPaymentIsQueriedReportedAndGives0() {
        launch();
        VivoUnionSDK.approvePayments(true);
        pay();
        // The stub answers a query with success only for a kept paid order whose number and amount
        // match, so the 0 below needs the payment's own transNo and amount.
        assertTrue(logged("VivoUnionSDK", "queryOrder A1 "));
        assertTrue(logged("VivoUnionSDK", "reportOrderComplete "));
        assertEquals(Collections.singletonList("NativeFunc.onPayCallback(0)"), scripts());
    }

    @Test
    public void missedOrderIsSavedAndCheckedByItsId() {
        AppActivity activity = launch();
        // A pushed order is stored as true under its cpOrderNumber B7 in the OrderData preferences
        // and reported by transNo T900; jsCheckOrder then answers 0 for that id and sends nothing
        // for an unknown one.
        VivoUnionSDK.pushOrder(new OrderResultInfo("B7", "T900", "30"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSharedPreferences("OrderData", Context.MODE_PRIVATE).getBoolean("B7", false));
        assertTrue(logged("VivoUnionSDK", "reportOrderComplete T900"));

        GameActivity.jsCheckOrder("other");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scripts().isEmpty());
        GameActivity.jsCheckOrder("B7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("NativeFunc.onPayCallback(0)"), scripts());
    }

    @Test
    public void backKeyAsksBeforeEndingTheProcess() {
        AppActivity activity = launch();
        // Back opens the stub's exit dialog; Cancel leaves both the process and the activity
        // alive, while Exit kills the process.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void signatureLeavesOutEmptyValues() {
        launch();
        // Worked out with coreutils, notifyUrl being empty:
        // K=$(printf %s YOUR_APP_KEY | md5sum | cut -d' ' -f1)
        // printf %s "appId=YOUR_APP_ID&cpOrderNumber=A1&extInfo=s1_2_u9&orderAmount=6&productDesc=60 gems&productName=Gems&$K" | md5sum
        OrderBean bean = new OrderBean(GameOrderInfo.parse(ORDER));
        // The expected hash depends on every non-empty field of ORDER and on the app id and key,
        // so changing any of them changes it.
        assertEquals("ad389af8ccb4922b30a87864643f4900", VivoSign.getSignature(bean));
    }
}
