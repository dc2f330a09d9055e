package app.ad.network.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.frame.FrameApplication;
import com.talrotor.apollo.cms.model.ApolloResponse;
import com.talrotor.apollo.cms.model.Result;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.sdk.core.network.rx.BaseObserver;
import app.ad.sdk.manager.AppContext;
import app.netinfo.DisplayUtils;
import app.netinfo.EventBus;
import app.netinfo.RequestSigner;
import app.netinfo.storage.StoreHelper;
import io.reactivex.Observable;

/**
 * The shared helpers of the news pages: the response callbacks unwrap result.data on status
 * "200" and report any other status with its code and message; AppContext falls back to the
 * host application; StoreHelper, EventBus, parseParams and RequestSigner do their work.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    private static <T> ApolloResponse<T> response(String status, String msg, T data) {
        ApolloResponse<T> r = new ApolloResponse<>();
        r.status = status;
        r.msg = msg;
        r.result = new Result<>();
        r.result.data = data;
        return r;
    }

    @Test
    public void apiCallbackUnwrapsDataAndReportsCodes() {
        final List<String> seen = new ArrayList<>();
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                seen.add("ok:" + data);
            }

            @Override
            public void onFailure(Throwable throwable, String code, String msg) {
                seen.add("fail:" + code + ":" + msg);
            }
        };
        Observable.just(response("200", "", "news")).subscribe(callback);
        Observable.just(response("105", "already claimed", "x")).subscribe(callback);
        Observable.<ApolloResponse<String>>error(new RuntimeException("offline")).subscribe(callback);
        assertEquals("ok:news", seen.get(0));
        assertEquals("fail:105:already claimed", seen.get(1));
        assertEquals("fail:-1:offline", seen.get(2));
    }

    @Test
    public void baseCallbackAndObserverUseTheirOwnNames() {
        final List<String> seen = new ArrayList<>();
        new BaseCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                seen.add("success " + data);
            }

            @Override
            public void onError(Throwable throwable, String code, String msg) {
                seen.add("error " + code);
            }
        }.onNext(response("200", null, 7));
        new BaseObserver<Integer>() {
            @Override
            public void handleResult(Integer data) {
                seen.add("result " + data);
            }

            @Override
            public void handleError(Throwable throwable, String code, String msg) {
                seen.add("handleError " + code + " " + msg);
            }
        }.onNext(response("500", null, null));
        assertEquals("success 7", seen.get(0));
        assertEquals("handleError 500 ", seen.get(1));
    }

    @Test
    public void appContextFallsBackToTheHostApplication() throws Exception {
        // Another test may have run init already: clear the stored context first.
        java.lang.reflect.Field stored = AppContext.class.getDeclaredField("stored");
        stored.setAccessible(true);
        stored.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        FrameApplication.applicationContext = app;
        assertSame(app, AppContext.getContext());
        AppContext.init(app);
        assertSame(app, AppContext.get());
        assertSame(app, AppContext.getInstance());
        assertSame(app, AppContext.getAppContext());
    }

    @Test
    public void storeHelperRemembersItems() {
        AppContext.init(RuntimeEnvironment.getApplication());
        assertFalse(StoreHelper.contains("pk-1"));
        StoreHelper.save(AppContext.get(), "pk-1");
        assertTrue(StoreHelper.contains("pk-1"));
        assertFalse(StoreHelper.contains("pk-2"));
    }

    @Test
    public void eventBusObserveDeliversUntilRemoved() {
        final List<String> seen = new ArrayList<>();
        Observable<String> events = EventBus.getInstance().observe("refresh_news_test", String.class);
        events.subscribe(seen::add);
        EventBus.getInstance().post("refresh_news_test", "a");
        EventBus.getInstance().remove("refresh_news_test", events);
        EventBus.getInstance().post("refresh_news_test", "b");
        assertEquals(1, seen.size());
        assertEquals("a", seen.get(0));
    }

    @Test
    public void parseParamsSplitsAForm() {
        Map<String, String> params = DisplayUtils.parseParams("a=1&b=x%20y&c");
        assertEquals("1", params.get("a"));
        assertEquals("x y", params.get("b"));
        assertEquals("", params.get("c"));
        assertNull(DisplayUtils.getPkFromUrl(""));
        assertEquals("42", DisplayUtils.getPkFromUrl("https://news.example/a?pk=42"));
    }

    @Test
    public void requestSignerAddsASignField() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        JSONObject signed = new JSONObject(RequestSigner.sign("{\"kwd\":\"w\"}"));
        assertEquals("w", signed.getString("kwd"));
        assertEquals(16, signed.getString("sign").length());
    }
}
