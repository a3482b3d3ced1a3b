package app.blur.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApiClient {
    private static final String TAG = "ApiClient";
    private static final int TIMEOUT_MS = 15000;

    public final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    public void request(String url, JSONObject params, Callback callback) {
        new Thread(new RequestTask(url, params, callback)).start();
    }

    public interface Callback {
        void onResponse(String body);
    }

    static String fetch(String url, JSONObject params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (params != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    static class RequestTask implements Runnable {
        final String url;
        final JSONObject params;
        final Callback callback;

        RequestTask(String url, JSONObject params, Callback callback) {
            this.url = url;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void run() {
            String body;
            try {
                body = fetch(url, params);
            } catch (Exception e) {
                Log.e(TAG, "request failed: " + url, e);
                return;
            }
            new Handler(Looper.getMainLooper()).post(new DeliverTask(callback, body));
        }
    }

    static class DeliverTask implements Runnable {
        final Callback callback;
        final String body;

        DeliverTask(Callback callback, String body) {
            this.callback = callback;
            this.body = body;
        }

        @Override
        public void run() {
            callback.onResponse(body);
        }
    }
}
