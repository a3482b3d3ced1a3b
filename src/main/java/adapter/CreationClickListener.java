/*
 * Click handler for a saved-image grid cell: it opens MyCreationDisplay with the tapped position
 * in the "pos" extra, then finishes the grid activity so it is not left on the back stack.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.image.blurbackground.activity.MyCreationDisplay;

public class CreationClickListener implements View.OnClickListener {
    public final MyCreationAdapter adapter;
    public final int position;

    public CreationClickListener(MyCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(adapter.activity, MyCreationDisplay.class);
        myIntent.putExtra("pos", position);
        adapter.activity.startActivity(myIntent);
        adapter.activity.finish();
    }
}
