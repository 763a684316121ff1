package com.lanrodex.huluwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanrodex.comm.Cfg;
import com.lanrodex.comm.GameNative;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric, as the host, creates MyApplication from the manifest and launches
 * AppActivity. The log goes to stdout (robolectric.logging in the pom); Umeng's debug switch is
 * on so that its session shows there too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void launches() {
        Cfg.isDebugUmeng = true;
        AppActivity activity = launch();

        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("AppStart: " + RuntimeEnvironment.getApplication() + " shows " + content);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals("vivo", GameNative.getChannel());
        assertTrue(logged("VivoUnionSDK", "initSdk " + Config.APP_ID));
        assertTrue(logged("VivoUnionSDK", "login"));
        Cfg.isDebugUmeng = false;
    }

    /** Launches AppActivity as the host does and runs the main looper. */
    public static AppActivity launch() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The scripts that reached the JS bridge. */
    public static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    public static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) return true;
        }
        return false;
    }
}
