/*
 * Reads ShapeBlurActivity's static state. simpleDrawables gives the item count and the plain
 * icons, selectedDrawables gives the icon for the position equal to categoryIndex. Each bind
 * attaches a CategoryClickListener for its position, which changes categoryIndex and refreshes
 * both strips.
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
 * The strip of shape categories. The chosen category shows its selected icon.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ShapeBlurActivity activity;

    public CategoryAdapter(ShapeBlurActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The count comes from simpleDrawables alone. selectedDrawables must have at least that
        // many entries, or binding the chosen position goes out of range.
        return ShapeBlurActivity.simpleDrawables.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // Selection is checked against the shared static index on every bind, so one
        // notifyDataSetChanged is enough to move the highlight.
        if (position == ShapeBlurActivity.categoryIndex) {
            viewHolder.imageView.setImageResource(ShapeBlurActivity.selectedDrawables[position]);
        } else {
            viewHolder.imageView.setImageResource(ShapeBlurActivity.simpleDrawables[position]);
        }
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.categoryImage);
        }
    }
}
