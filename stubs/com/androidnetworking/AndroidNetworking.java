// Stand-in for Fast Android Networking (com.androidnetworking), which is not served: form POST
// requests sent through OkHttp, with their answers delivered on the main thread, and cancelling
// by tag.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AndroidNetworking {

    private static final Map<Object, List<Call>> etiketliCagrilar = new HashMap<>();

    public static PostRequestBuilder post(String url) {
        return new PostRequestBuilder(url);
    }

    /** Cancels every running request with this tag; their listeners are not called. */
    public static void forceCancel(Object tag) {
        List<Call> cagrilar;
        synchronized (etiketliCagrilar) {
            cagrilar = etiketliCagrilar.remove(tag);
        }
        if (cagrilar != null) {
            for (Call c : cagrilar) c.cancel();
        }
    }

    public static class PostRequestBuilder {
        private final String url;
        private final FormBody.Builder govde = new FormBody.Builder();
        private Object tag;
        private OkHttpClient client;

        PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            govde.add(key, value);
            return this;
        }

        /**
         * The priority is ignored and every request is enqueued at once, unlike the library, which
         * orders its queue by priority.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequestBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ANRequest build() {
            Request istek = new Request.Builder().url(url).post(govde.build()).build();
            // Without setOkHttpClient each request gets a new OkHttpClient here, where the library
            // uses one shared client.
            return new ANRequest(client != null ? client : new OkHttpClient(), istek, tag);
        }
    }

    public static class ANRequest {
        private final OkHttpClient client;
        private final Request istek;
        private final Object tag;

        ANRequest(OkHttpClient client, Request istek, Object tag) {
            this.client = client;
            this.istek = istek;
            this.tag = tag;
        }

        public void getAsJSONObject(JSONObjectRequestListener listener) {
            Handler anaIs = new Handler(Looper.getMainLooper());
            Call cagri = client.newCall(istek);
            if (tag != null) {
                synchronized (etiketliCagrilar) {
                    etiketliCagrilar.computeIfAbsent(tag, t -> new ArrayList<>()).add(cagri);
                }
            }
            cagri.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    bitti(call);
                    if (!call.isCanceled()) {
                        anaIs.post(() -> listener.onError(new ANError(e.getMessage(), e)));
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    bitti(call);
                    try (ResponseBody body = response.body()) {
                        // A non-2xx answer reaches onError with only the message "HTTP <code>";
                        // the library's error also carries the code and body.
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        JSONObject json = new JSONObject(body.string());
                        if (!call.isCanceled()) anaIs.post(() -> listener.onResponse(json));
                    } catch (Exception e) {
                        if (!call.isCanceled()) {
                            anaIs.post(() -> listener.onError(new ANError(e.getMessage(), e)));
                        }
                    }
                }
            });
        }

        private void bitti(Call call) {
            if (tag == null) return;
            synchronized (etiketliCagrilar) {
                List<Call> cagrilar = etiketliCagrilar.get(tag);
                if (cagrilar != null) {
                    cagrilar.remove(call);
                    if (cagrilar.isEmpty()) etiketliCagrilar.remove(tag);
                }
            }
        }
    }
}
