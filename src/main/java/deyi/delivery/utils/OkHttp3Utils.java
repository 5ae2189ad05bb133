/*
 * Sends asynchronous GET, POST and PUT requests through one shared OkHttpClient, and results
 * arrive on OkHttp's worker threads through the caller's Callback. Overloads taking a Context go
 * through request, which adds the saved jwt headers; the others send no auth header. Every URL
 * passes through server, which may swap its scheme, host and port for those in the delivery.server
 * system property.
 */
package deyi.delivery.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import deyi.delivery.app.MainApp;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求（异步）。带 Context 的请求附带登录时保存的 jwt。
 * 设置了系统属性 delivery.server（如 http://127.0.0.1:8090/）时，请求发往该地址，保留路径与参数。
 */
public class OkHttp3Utils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves all calls, so connections and threads are shared; connects time out after
     * 15 s and reads after 30 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void doGet(Context context, String url, Callback callback) {
        enqueue(request(context, url).get(), callback);
    }

    public static void doGet(String url, Callback callback) {
        enqueue(new Request.Builder().url(server(url)).get(), callback);
    }

    public static void doPostJson(Context context, String url, String json, Callback callback) {
        enqueue(request(context, url).post(RequestBody.create(JSON, json)), callback);
    }

    public static void doPostJson(String url, String json, Callback callback) {
        enqueue(new Request.Builder().url(server(url)).post(RequestBody.create(JSON, json)), callback);
    }

    public static void doPut(Context context, String url, HashMap<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are left out of the form body.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(request(context, url).put(form.build()), callback);
    }

    public static void doPutJson(Context context, String url, String json, Callback callback) {
        enqueue(request(context, url).put(RequestBody.create(JSON, json)), callback);
    }

    /** 附带 jwt；context 可能为 null（页面的静态引用），此时用应用级 Context 读取 */
    private static Request.Builder request(Context context, String url) {
        Request.Builder builder = new Request.Builder().url(server(url));
        // A null context falls back to MainApp's instance, and when that is also null no jwt is
        // read.
        Context app = context != null ? context.getApplicationContext() : MainApp.getInstance();
        String jwt = app == null ? null : UtilSp.getStringParam(app, "jwt");
        if (ContentUtils.isContent(jwt)) {
            // The token is sent twice: as a Bearer Authorization header and as a plain jwt header.
            builder.header("Authorization", "Bearer " + jwt).header("jwt", jwt);
        }
        return builder;
    }

    private static HttpUrl server(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("delivery.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl base = HttpUrl.get(server);
        // Only the scheme, host and port come from the property; the path and query of the request
        // URL stay as they are.
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private static void enqueue(Request.Builder builder, Callback callback) {
        client.newCall(builder.build()).enqueue(callback);
    }
}
