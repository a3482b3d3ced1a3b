/*
 * Parses the body ApiClient delivers on the main thread as a JSON array of app entries and shows
 * them in the home screen's slider. A parse error is only logged. A null result or an empty array
 * returns early, so the current list, adapter and card visibility stay as they were.
 */
package app.blur.core.listener;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.image.blurbackground.activity.HomeActivity;

import adapter.AppListAdapter;
import app.blur.core.network.ApiClient;
import model.AppInfo;

import java.util.Collections;

public class AppListCallback implements ApiClient.Callback {
    private static final String TAG = "AppListCallback";

    public final HomeActivity activity;

    public AppListCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        AppInfo[] items;
        try {
            items = new Gson().fromJson(body, AppInfo[].class);
        } catch (JsonParseException e) {
            Log.e(TAG, "broken app list", e);
            return;
        }
        if (items == null || items.length == 0) {
            return;
        }
        // The list is cleared before refilling, so a repeated response replaces the entries
        // instead of adding a second copy.
        activity.appList.clear();
        Collections.addAll(activity.appList, items);
        activity.sliderView.setSliderAdapter(new AppListAdapter(activity, activity.appList));
        // The card is made visible only after the slider has entries to show.
        activity.mainCardView.setVisibility(View.VISIBLE);
    }
}
