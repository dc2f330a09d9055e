/*
 * Robolectric tests that send a BaseModel POST to a local HttpServer and compare the exact order
 * of view callbacks. setUp grants the phone permission, adds channel meta-data, starts the server
 * on a free port and points GlobalConfig at it. Each test sets the answer text, sends through
 * send, and waits until an outcome callback has been recorded.
 */
package com.frame.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.frame.FrameApplication;
import com.frame.bean.BaseBean;
import com.frame.config.GlobalConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A request built by BaseModel is POSTed as signed JSON to the current url + path, and its answer
 * reaches the view by the error rule: 0 success, -100 token overdue, other refusal; a failed
 * request reaches requestError. The server is a local stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    private HttpServer server;
    /**
     * answer is written by the test thread and read on the server's handler thread, while lastBody
     * and lastPath go the other way. volatile makes each write visible across those threads.
     */
    private volatile String answer;
    private volatile String lastBody;
    private volatile String lastPath;

    /** Records every call the model makes. */
    static class RecordingView implements BaseRequestView<BaseBean> {
        /**
         * Each callback appends a tag, so a test can compare the whole ordered call list at once.
         */
        final List<String> calls = new ArrayList<>();
        public void showLoadingView() { calls.add("loadingView"); }
        public void showEmptyView() { calls.add("emptyView"); }
        public void showNetErrorView() { calls.add("netErrorView"); }
        public void refreshView() { calls.add("refreshView"); }
        public void showLoadingDialog(Object msgType, boolean isCancelAble) { calls.add("dialog:" + msgType + ":" + isCancelAble); }
        public void dismissLoadingDialog() { calls.add("dismissDialog"); }
        public void tokenOverdue() { calls.add("tokenOverdue"); }
        public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int page) { calls.add("success:" + tag + ":" + loadMode + ":" + page); }
        public void requestFail(BaseBean data, Object tag) { calls.add("fail:" + tag + ":" + data.msg); }
        public void requestError(Throwable throwable, Object tag) { calls.add("error:" + tag); }
        public void showServerErrorView(String msg) { calls.add("serverErrorView:" + msg); }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before any request, so code that reads FrameApplication.applicationContext finds the
        // Robolectric app.
        FrameApplication.applicationContext = app;
        // The signing needs the phone permission (AppHelper checks it for the app's package).
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The package info also lists the permission as requested and granted, alongside the
        // shadow grant.
        info.requestedPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        // The request names the app's channel (manifest meta-data "channel").
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("channel", "test");
        // Port 0 lets the system pick a free port, which getAddress reads back when the URL is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads the body in 4096-byte chunks until read returns -1.
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            lastBody = buf.toString("UTF-8");
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the UTF-8 byte count rather than the string length, so answers with
            // non-ASCII text are not cut short.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // With the trailing slash, a post to api/Test arrives at the server as /api/Test.
        GlobalConfig.setCurrentUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // A zero delay frees the port at once between tests.
        server.stop(0);
    }

    private RecordingView send(BaseModel.LoadStyle style, String serverAnswer) throws InterruptedException {
        answer = serverAnswer;
        RecordingView view = new RecordingView();
        // The tag, message type and PagedIndex 2 set here are the values the assertions look for
        // in the callbacks and in the request body.
        new BaseModel.Builder(view)
                .setLoadStyle(style)
                .setRequestTag("tag")
                .setMsgType("wait")
                .putParam("PagedIndex", 2)
                .create()
                .post("api/Test", BaseBean.class);
        // Until the answer has reached the view (on the main looper).
        for (int i = 0; i < 100 && !answered(view); i++) {
            // Up to 100 rounds of 50 ms, about 5 seconds in all. Each round gives the network
            // thread time, then runs whatever is queued on the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    private static boolean answered(RecordingView view) {
        for (String call : view.calls) {
            // Only outcome calls end the wait. Loading and dialog calls come earlier and do not
            // count.
            if (call.startsWith("success") || call.startsWith("fail") || call.startsWith("error") || call.equals("tokenOverdue")) return true;
        }
        return false;
    }

    @Test
    public void successGoesToRequestSuccessWithThePage() throws Exception {
        RecordingView view = send(BaseModel.LoadStyle.DIALOG_VIEW, "{\"error\":0,\"msg\":\"ok\",\"serverTime\":1}");
        assertEquals("/api/Test", lastPath);
        assertTrue(lastBody, lastBody.contains("\"PagedIndex\":2") && lastBody.contains("\"Signdata\""));
        // DIALOG_VIEW shows a cancellable dialog and the loading view, then dismisses the dialog
        // and refreshes. PagedIndex 2 comes back as the page, and FIRST as the load mode.
        assertEquals(List.of("dialog:wait:true", "loadingView", "dismissDialog", "refreshView", "success:tag:FIRST:2"), view.calls);
    }

    @Test
    public void tokenOverdueAndRefusal() throws Exception {
        // Style NONE records no loading calls, so each list holds only the outcome: error -100
        // gives tokenOverdue, and error 3 gives fail with the message no.
        assertEquals(List.of("tokenOverdue"), send(BaseModel.LoadStyle.NONE, "{\"error\":-100,\"msg\":\"x\"}").calls);
        assertEquals(List.of("fail:tag:no"), send(BaseModel.LoadStyle.NONE, "{\"error\":3,\"msg\":\"no\"}").calls);
    }

    @Test
    public void unreadableAnswerIsAnError() throws Exception {
        RecordingView view = send(BaseModel.LoadStyle.VIEW, "not json");
        // Style VIEW shows the loading view first. An unparseable body then leads to the net error
        // view and requestError.
        assertEquals(List.of("loadingView", "netErrorView", "error:tag"), view.calls);
    }
}
