/*
 * Rows depend on ShapeBlurActivity.categoryIndex: getItemCount and every bind read thumbnailIds
 * for the current category. After the index changes, the adapter must be notified before it lays
 * out again, as CategoryClickListener does. Each row gets a ShapeClickListener with its position.
 */
package com.blur.editor.shape.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.blurbackground.R;
import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;

/**
 * The strip of shapes in the chosen category.
 */
public class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ShapeBlurActivity activity;

    public ShapeAdapter(ShapeBlurActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The row count is the chosen category's thumbnail count. A categoryIndex outside
        // thumbnailIds throws here.
        return ShapeBlurActivity.thumbnailIds[ShapeBlurActivity.categoryIndex].length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShapeViewHolder viewHolder = (ShapeViewHolder) holder;
        viewHolder.imageView.setImageResource(ShapeBlurActivity.thumbnailIds[ShapeBlurActivity.categoryIndex][position]);
        // The listener keeps only the position. The category is read again from the static index
        // at tap time.
        viewHolder.itemView.setOnClickListener(new ShapeClickListener(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shape, parent, false);
        return new ShapeViewHolder(view);
    }

    class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.shapeImage);
        }
    }
}
