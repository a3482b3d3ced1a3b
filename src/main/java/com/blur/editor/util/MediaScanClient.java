package com.blur.editor.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Has one saved file scanned into the media store. The caller creates the connection with this
 * client, stores it in connection and connects.
 */
public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
    public final String path;

    public MediaScanClient(String path) {
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
