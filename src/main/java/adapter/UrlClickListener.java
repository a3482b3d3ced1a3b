/*
 * Opens an app entry's link with a generic view intent started from the slider adapter's context;
 * the entry is read by position when tapped, so it reflects the list at that moment.
 */
package adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class UrlClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final int position;

    public UrlClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(adapter.apps.get(position).url));
        adapter.context.startActivity(i);
    }
}
