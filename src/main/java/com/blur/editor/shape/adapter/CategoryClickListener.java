package com.blur.editor.shape.adapter;

import android.view.View;

import com.image.blurbackground.shapeblur.activity.ShapeBlurActivity;

/**
 * Chooses a category: the category strip redraws its icons and the shape strip lists that
 * category's shapes.
 */
public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ShapeBlurActivity.categoryIndex = position;
        adapter.notifyDataSetChanged();
        ShapeBlurActivity.shapeAdapter.notifyDataSetChanged();
    }
}
