package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorex.redpacket.view.activity.MainActivity;
import com.pelrorex.redpacket.view.activity.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.DebugServer;

/**
 * The debug address probe (TestActivity), opened the way the app opens any of its screens: a home
 * module naming it (go type 1). It requests its addresses in turn, every answer counting as a
 * failed address, until none is left. service.example is the debug stand-in (stubs/hosts); the
 * fixed address it names last is answered by that stand-in as the JVM's http proxy, never called.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugProbeTest {

    private static final List<String> ROUND = Arrays.asList("GET service.example//api/",
            "GET service.example//api/", "GET 203.0.113.185:8081/");

    private BackendServer backend;
    private DebugServer debug;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.prepare("d3b9a0c4e5f61728", "867700112233445");
        DebugServer.proxyFor(true);
        debug = DebugServer.start();
    }

    @After
    public void tearDown() {
        if (debug != null) {
            debug.stop();
        }
        DebugServer.proxyFor(false);
    }

    @Test
    public void probeRequestsEachAddressInTurnAndStartsOverOnTap() throws Exception {
        AppRun.next(AppRun.launch());
        BackendServer.User me = backend.findUserByDevice("d3b9a0c4e5f61728");
        me.openId = "wx-open-id";
        me.listModule(0, "debug_probe", "线路检测", "检测服务器地址", 1, "TestActivity");
        MainActivity home = (MainActivity) AppRun.next(AppRun.launch());
        RecyclerView modules = home.findViewById(R.id.main_rv);
        assertTrue(AppRun.waitUntil(() -> {
            AppRun.layOut(modules);
            return AppRun.texts(modules).contains("线路检测");
        }, 10000));
        View probe = null;
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (AppRun.texts(modules.getChildAt(i)).contains("线路检测")) {
                probe = modules.getChildAt(i);
            }
        }
        assertNotNull(probe);
        probe.findViewById(R.id.item_layout).performClick();
        Activity screen = AppRun.next(home);
        assertTrue(String.valueOf(screen), screen instanceof TestActivity);

        assertTrue(AppRun.waitUntil(() -> noAddressLeftLogged() == 1, 20000));
        assertEquals(ROUND, debug.hits());

        screen.findViewById(R.id.test).performClick();
        assertTrue(AppRun.waitUntil(() -> noAddressLeftLogged() == 2, 20000));
        assertEquals(6, debug.hits().size());
        assertEquals(ROUND, debug.hits().subList(3, 6));
    }

    private static long noAddressLeftLogged() {
        return ShadowLog.getLogsForTag("网络重连").stream()
                .filter(log -> log.msg.contains("服务器请求无响应")).count();
    }
}
