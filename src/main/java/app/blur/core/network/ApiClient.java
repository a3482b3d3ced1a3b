/*
 * request starts a new thread for each call, running a RequestTask. That task reads the whole
 * response with fetch and posts a DeliverTask to the main looper, which calls Callback.onResponse.
 * Requests share no state except the callback object, and concurrent requests can deliver in any
 * order.
 */
package app.blur.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a url off the main thread and hands the response body to the callback on the main
 * thread. A failure is only logged.
 */
public class ApiClient {
    private static final String TAG = "ApiClient";

    public final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    public void request(String url, JSONObject params, Callback callback) {
        // Nothing limits how many of these threads run at once.
        new Thread(new RequestTask(url, callback)).start();
    }

    public interface Callback {
        void onResponse(String body);
    }

    /**
     * Reads the stream to its end in 8 KB chunks and decodes the bytes as UTF-8, whatever charset
     * the server declares. Try-with-resources closes the stream on both success and error.
     */
    static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static class RequestTask implements Runnable {
        final String url;
        final Callback callback;

        RequestTask(String url, Callback callback) {
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                String body = fetch(url);
                // A Handler on the main looper makes onResponse run on the UI thread, where the
                // callback may touch views.
                new Handler(Looper.getMainLooper()).post(new DeliverTask(callback, body));
            } catch (IOException e) {
                // On failure the callback is never called, so callers get no result at all.
                Log.e(TAG, "request failed: " + url, e);
            }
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
