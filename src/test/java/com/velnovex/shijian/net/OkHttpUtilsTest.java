/*
 * Exercises OkHttpUtils' GET builder through Recorder callbacks. SETTINGS carries a fixed host.
 * NetTestBase sets OkHttpUtils.API_BASE_PROPERTY to the backend's base URL, and one test clears it
 * to show that a full URL is then used as written. Each test issues its calls and waits in settle
 * until the dispatcher has no running call and the main looper is idle. It then uses only to
 * confirm that exactly one result reached each recorder and that every hook ran on the expected
 * thread.
 */
package com.velnovex.shijian.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.velnovex.shijian.http.OkHttpUtils;
import com.velnovex.shijian.http.callback.Callback;
import com.velnovex.shijian.model.BaseDataResp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OkHttpUtilsTest extends NetTestBase {
    private static final String SETTINGS = "https://api.app-service.example/8195/settings/getValue";

    /** Records what reached the caller, and whether parsing ran off and callbacks on the main thread. */
    static class Recorder<T> extends Callback<T> {
        /**
         * Each onError or onResponse adds one entry, either the exception or the parsed body.
         */
        final List<Object> results = new ArrayList<>();
        /**
         * Holds one flag per hook call: true when parsing ran off the main looper, or when a
         * callback ran on it.
         */
        final List<Boolean> threadsRight = new ArrayList<>();
        private final java.lang.reflect.Type type;
        /**
         * When set, parsing throws before reading the body, to show that a parse exception arrives
         * in onError.
         */
        private final boolean failParse;

        Recorder(TypeToken<T> token, boolean failParse) {
            this.type = token.getType();
            this.failParse = failParse;
        }

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            threadsRight.add(Looper.myLooper() != Looper.getMainLooper());
            if (failParse) {
                throw new IllegalStateException("bad body");
            }
            // The captured Type, such as BaseDataResp<String>, lets Gson return the generic body
            // fully typed.
            return GsonUtils.fromJson(response.body().string(), type);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            threadsRight.add(Looper.myLooper() == Looper.getMainLooper());
            results.add(e);
        }

        @Override
        public void onResponse(T response, int id) {
            threadsRight.add(Looper.myLooper() == Looper.getMainLooper());
            results.add(response);
        }
    }

    private static Recorder<BaseDataResp<String>> text() {
        return new Recorder<>(new TypeToken<BaseDataResp<String>>() {
        }, false);
    }

    /**
     * Pairs consecutive arguments as key then value, so it needs an even number of arguments.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Fails unless exactly one result arrived and every thread flag is true.
     */
    private static Object only(Recorder<?> r) {
        assertEquals(1, r.results.size());
        assertTrue(r.threadsRight.stream().allMatch(b -> b));
        return r.results.get(0);
    }

    @Test
    public void getPutsParamsInTheQueryBesideTheUrlsOwnInEitherBuilderOrder() {
        Recorder<BaseDataResp<String>> paramsFirst = text(), urlFirst = text();
        // The same settings route is built params-first here and URL-first below. Each answer
        // matches its own key, so both orders send every parameter.
        OkHttpUtils.get().params(map("pkg", "com.velnovex.csinfo", "key", "corpId")).url(SETTINGS).build().execute(paramsFirst);
        // The URL already carries pkg; params must add key beside it rather than replace the
        // query.
        OkHttpUtils.get().url(SETTINGS + "?pkg=com.velnovex.csinfo").params(map("key", "corpUrl")).build().execute(urlFirst);
        settle();
        assertEquals("ww00000000000000a1", ((BaseDataResp<?>) only(paramsFirst)).getData());
        assertEquals("https://work.weixin.qq.com/kfid/kfc00000000000000a1", ((BaseDataResp<?>) only(urlFirst)).getData());
    }

    @Test
    public void withoutTheBaseSettingARequestGoesToTheUrlItsCallerWrote() {
        // With the property cleared, nothing is rewritten, so only backend.baseUrl() written into
        // the URL reaches the backend.
        System.clearProperty(OkHttpUtils.API_BASE_PROPERTY);
        Recorder<BaseDataResp<String>> r = text();
        OkHttpUtils.get().url(backend.baseUrl() + "/8195/settings/getValue?pkg=com.velnovex.common&key=qqInfoKey").build().execute(r);
        settle();
        assertEquals("QQ群：100000001", ((BaseDataResp<?>) only(r)).getData());
    }

    @Test
    public void failuresNon2xxAndParseErrorsReachOnErrorOnTheMainThread() {
        Recorder<BaseDataResp<String>> notFound = text();
        Recorder<BaseDataResp<String>> badBody = new Recorder<>(new TypeToken<BaseDataResp<String>>() {
        }, true);
        // A non-2xx answer must become an exception whose message includes the 404 status.
        OkHttpUtils.get().url("https://api.app-service.example/no/such/route").build().execute(notFound);
        OkHttpUtils.get().url(SETTINGS).params(map("pkg", "com.velnovex.common", "key", "qqInfoKey")).build().execute(badBody);
        settle();
        assertTrue(((Exception) only(notFound)).getMessage().contains("404"));
        assertEquals("bad body", ((Exception) only(badBody)).getMessage());

        // With the backend stopped the call cannot connect, and the failure must arrive as an
        // IOException.
        backend.stop();
        Recorder<BaseDataResp<String>> down = text();
        OkHttpUtils.get().url(SETTINGS).build().execute(down);
        settle();
        assertTrue(only(down) instanceof java.io.IOException);
    }
}
