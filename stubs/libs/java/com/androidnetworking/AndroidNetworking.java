// Stand-in for Fast Android Networking (com.androidnetworking): the same call chains, sent for real with HttpURLConnection
// on a background thread and answered on the main looper. With the system property dens.api set (http://host:port),
// every request goes to that scheme, host and port, keeping its path and query.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidNetworking {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AndroidNetworking");
        t.setDaemon(true);
        return t;
    });

    public static RequestBuilder get(String url) {
        return new RequestBuilder("GET", url);
    }

    public static RequestBuilder post(String url) {
        return new RequestBuilder("POST", url);
    }

    /** The builder and the built request in one. */
    public static class RequestBuilder {
        private final String method, url;
        private final Map<String, String> body = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        RequestBuilder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        /**
         * The priority is ignored here; the real library uses it to order queued requests, while
         * this stub hands each request straight to a cached thread pool.
         */
        public RequestBuilder setPriority(Priority priority) {
            return this;
        }

        /** Entries with a null value are left out. */
        public RequestBuilder addBodyParameter(Map<String, String> params) {
            params.forEach((k, v) -> {
                if (k != null && v != null) body.put(k, v);
            });
            return this;
        }

        public RequestBuilder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public RequestBuilder build() {
            return this;
        }

        public void getAsJSONObject(JSONObjectRequestListener listener) {
            EXECUTOR.execute(() -> {
                Object result;
                try {
                    result = new JSONObject(fetch());
                } catch (ANError e) {
                    result = e;
                } catch (JSONException e) {
                    result = new ANError("parseError", e);
                }
                Object answer = result;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (answer instanceof JSONObject) listener.onResponse((JSONObject) answer);
                    else listener.onError((ANError) answer);
                });
            });
        }

        private String fetch() throws ANError {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(target(url)).openConnection();
                c.setConnectTimeout(10_000);
                c.setReadTimeout(30_000);
                c.setRequestMethod(method);
                headers.forEach(c::setRequestProperty);
                if (!method.equals("GET")) {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> e : body.entrySet()) {
                        if (form.length() > 0) form.append('&');
                        form.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                                .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
                    }
                    byte[] bytes = form.toString().getBytes(StandardCharsets.UTF_8);
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(bytes);
                    }
                }
                int status = c.getResponseCode();
                InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (in != null) in.close();
                // The status and body go only into the message, unlike the library's ANError,
                // which exposes them as an error code and an error body.
                if (status < 200 || status > 299) throw new ANError("responseFromServerError " + status + ": " + text, null);
                return text;
            } catch (IOException | RuntimeException e) {
                throw new ANError("connectionError", e);
            }
        }
    }

    /** The URL to send to: dens.api's scheme, host and port with this URL's path and query; characters a URL can't hold escaped. */
    static String target(String url) {
        // The real library sends to the URL it is given; this rewrite to dens.api exists only in
        // the stub.
        String api = System.getProperty("dens.api");
        if (api != null && !api.isEmpty()) {
            URI base = URI.create(api);
            int start = url.indexOf("://");
            int path = start < 0 ? -1 : url.indexOf('/', start + 3);
            url = base.getScheme() + "://" + base.getRawAuthority() + (path < 0 ? "/" : url.substring(path));
        }
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) out.append('%').append(String.format("%02X", c));
            else out.append((char) c);
        }
        return out.toString();
    }
}
