/*
 * Robolectric tests of the com.lanrodex.comm bridge: each test launches AppActivity through
 * AppStart.launch and then reads what the code produced from Android shadows, namely scripts
 * handed to the JS bridge, log lines, started intents and toasts. Cfg flags are static and outlive
 * a test, so defaults() restores them after each one. analytics() runs every GameUmeng call once
 * and returns the log lines they left.
 */
package com.lanrodex.comm;

import static com.lanrodex.huluwa.AppStart.launch;
import static com.lanrodex.huluwa.AppStart.logged;
import static com.lanrodex.huluwa.AppStart.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;

import com.lanrodex.huluwa.AppActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The bridge, on AppActivity as the host launches it. */
@RunWith(RobolectricTestRunner.class)
public class CommTest {
    /**
     * These are the values the other tests assume; a test that changes one must not pass it on to
     * the next.
     */
    @After
    public void defaults() {
        Cfg.isEnableUmeng = true;
        Cfg.isDebugUmeng = false;
        Cfg.isSaveLogFile = false;
    }

    @Test
    public void callbacksWaitForTheRenderModeAndAreEscaped() {
        AppActivity activity = launch();
        // While the view renders only when dirty, the callback is held: nothing reaches the bridge
        // within 900 ms, and it arrives within 300 ms once rendering is continuous again.
        Cocos2dxGLSurfaceView.getInstance().setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        activity.jsCallbackPay(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(scripts().isEmpty());
        Cocos2dxGLSurfaceView.getInstance().setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList("NativeFunc.onPayCallback(5)"), scripts());

        // The login callbacks reach the script side even without UMENG_CHANNEL in the manifest.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("UMENG_CHANNEL");
        activity.jsCallbackLogin(1, new String[] {"4\"2", "<b>"});
        activity.jsCallbackGoLogin(2, new String[] {"t"});
        shadowOf(Looper.getMainLooper()).idle();
        activity.jsSavePayCode("p\"1");
        assertEquals(Arrays.asList("NativeFunc.onPayCallback(5)",
                "NativeFunc.callbackLogin(1,[\"vivo\", \"4\\\"2\",\"\\u003cb\\u003e\",]);",
                "GameSdk.goLogin(2,[\"vivo\", \"t\",]);",
                "NativeFunc.setSupplementId(\"p\\\"1\");"), scripts());
    }

    @Test
    public void deviceAndAppInfo() {
        AppActivity activity = launch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is a connected mobile one, hence CONNECT_MOBILE
        // before any change; a null network then gives CONNECT_NONE.
        assertEquals(GameActivity.CONNECT_MOBILE, GameActivity.getConnectionType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(GameActivity.CONNECT_WIFI, GameActivity.getConnectionType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(GameActivity.CONNECT_NONE, GameActivity.getConnectionType());

        assertEquals("1.0", GameActivity.getVersionName());
        assertEquals(1, GameActivity.getVersionCode());
        assertEquals("huluwa", activity.getGameName());
        assertEquals("vivo", GameActivity.getUmengChannel());
        assertEquals("vivo", GameActivity.getGameChannel());
        GameActivity.goSetConnection();
        // The shadow records the settings intent instead of opening it.
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void gameNativeHelpers() {
        AppActivity activity = launch();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("CP_ID", " 42 ");
        // The stored " 42 " comes back as "42", so values are trimmed; a missing key gives the
        // default.
        assertEquals("42", GameNative.getManifestInfo("CP_ID", "none"));
        assertEquals("none", GameNative.getManifestInfo("MISSING", "none"));
        assertEquals("vivo", GameNative.getChannel());
        assertTrue(GameNative.getNetWorkIsUsefull());

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1536 << 20 bytes is 1536 MiB and 3 << 30 is 3 GiB; the expected 1572864 and 3145728 are
        // those sizes divided by 1024, so both getters report KiB.
        memory.availMem = 1536L << 20;
        memory.totalMem = 3L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(1572864, GameNative.getAvailMemory());
        assertEquals(3145728, GameNative.getTotalMemory());
        assertTrue(GameNative.getUsedMemorySize() > 0);
    }

    @Test
    public void ratingOpensThisGamesStorePage() {
        AppActivity activity = launch();
        GameNative.changePingjia();
        assertEquals("market://details?id=com.lanrodex.djhlw.vivo",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // checkActivities(true) makes a start with no matching handler fail, so the second call
        // shows the no-market toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        GameNative.changePingjia();
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The log is cleared after reading, so each call returns only its own lines.
     */
    static List<String> analytics() {
        GameUmeng.onLogin("u1", "Ann");
        GameUmeng.setPlayerLevel(3);
        GameUmeng.startLevel("1");
        GameUmeng.finishLevel("1");
        GameUmeng.failLevel("2");
        GameUmeng.onEvent("e", "");
        GameUmeng.onEvent("e", "d");
        GameUmeng.onNumEvent("n", "", 2);
        GameUmeng.onNumEvent("n", "d", 2);
        GameUmeng.pay(6, "gem", 60, 1);
        GameUmeng.buy("gem", 1, 6);
        GameUmeng.use("gem", 1);
        GameUmeng.bonus("gem", 1, 2);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(">>>>>>>>>GameSdk")) {
            lines.add(item.msg);
        }
        ShadowLog.clear();
        return lines;
    }

    @Test
    public void analyticsOnlyWhenEnabled() {
        // With debug on, each call logs "umeng: <name> <args>" with the arguments joined by |; an
        // empty description keeps its separator, as in n||2.
        Cfg.isDebugUmeng = true;
        launch();
        // Drops the launch's own log lines before the calls are compared.
        ShadowLog.clear();
        assertEquals(Arrays.asList("umeng: onLogin u1", "umeng: setPlayerLevel 3", "umeng: startLevel 1",
                "umeng: finishLevel 1", "umeng: failLevel 2", "umeng: onEvent e|", "umeng: onEvent e|d",
                "umeng: onNumEvent n||2", "umeng: onNumEvent n|d|2", "umeng: pay 6|gem|60|1", "umeng: buy gem|1|6",
                "umeng: use gem|1", "umeng: bonus gem|12"), analytics());
        // Disabling Umeng silences every call, even though the debug flag is still on.
        Cfg.isEnableUmeng = false;
        assertEquals(new ArrayList<String>(), analytics());
    }

    @Test
    public void orderParsingAndJson() {
        // An empty object gives an empty name and price 0; text that is not JSON leaves the name
        // null, with price still 0.
        GameOrderInfo empty = GameOrderInfo.parse("{}");
        assertEquals("", empty.getProductName());
        assertEquals(0, empty.getPrice());
        GameOrderInfo bad = GameOrderInfo.parse("not json");
        assertNull(bad.getProductName());
        assertEquals(0, bad.getPrice());
        // productPrice is read either as a string or as a number; getExtInfo joins serverId,
        // productType and the given uid with underscores; getVipLevel reads vip, not roleVip.
        GameOrderInfo info = GameOrderInfo.parse("{\"productPrice\":\"12\",\"vip\":3,\"roleVip\":9,\"serverId\":\"s1\",\"productType\":2}");
        assertEquals(12, info.getPrice());
        assertEquals(12, GameOrderInfo.parse("{\"productPrice\":12}").getPrice());
        assertEquals(3, info.getVipLevel());
        assertEquals("s1_2_u9", info.getExtInfo("u9"));
        assertTrue(info.createOrderId().matches("[A-Za-z0-9]{32}"));

        // Numbers become strings, so 1 gives "1", and bad input gives an empty map.
        assertEquals(Map.of("a", "1", "b", "x"), Utils.json2Map("{\"a\":1,\"b\":\"x\"}"));
        assertTrue(Utils.json2Map("bad").isEmpty());
    }

    @Test
    public void launchReplacesTheLogFile() throws Exception {
        // With log saving on, launch removes an existing Logcat.txt, and under Robolectric
        // creating the new file fails and is logged.
        File old = new File(Environment.getExternalStorageDirectory(), "Logcat.txt");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        Cfg.isSaveLogFile = true;
        launch();
        assertFalse(old.exists());
        assertTrue(logged(">>>>>>>>>GameSdk", "create logfile fail"));
    }
}
