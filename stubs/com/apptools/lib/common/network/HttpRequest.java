/*
 * Stand-in for the in-house HTTP helper (no published library has it): a real HTTP GET with
 * URL-encoded query parameters on a worker thread, callbacks on the main thread.
 * The system property "tumble.server" (e.g. http://127.0.0.1:8080) sends every request for a
 * *.example host to that server instead, keeping the path and query.
 */
package com.apptools.lib.common.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public final class HttpRequest {
    private HttpRequest() {
    }

    public static Thread execute3(final String url, final String method, final List<Pair<String, String>> params,
            final ResponseListener listener, final RequestStateListener state) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (state != null) {
            state.onRequestStarted();
        }
        Thread worker = new Thread(new Runnable() {
            public void run() {
                String body = null;
                String error = null;
                try {
                    body = get(target(url, params), method);
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                final String reply = body;
                final String failure = error;
                main.post(new Runnable() {
                    public void run() {
                        if (state != null) {
                            state.onRequestFinished();
                        }
                        if (listener == null) {
                            return;
                        }
                        if (failure == null) {
                            listener.onSuccess(reply);
                        } else {
                            listener.onError(failure);
                        }
                    }
                });
            }
        });
        worker.start();
        return worker;
    }

    static String target(String url, List<Pair<String, String>> params) throws Exception {
        String server = System.getProperty("tumble.server");
        if (server != null) {
            URL given = new URL(url);
            if (given.getHost().endsWith(".example")) {
                url = server.replaceAll("/$", "") + given.getFile();
            }
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        for (int i = 0; i < params.size(); i++) {
            Pair<String, String> p = params.get(i);
            if (i > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(p.first, "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.second == null ? "" : p.second, "UTF-8"));
        }
        return query.toString();
    }

    private static String get(String url, String method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new java.io.IOException("HTTP " + code + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
