/*
 * Lists the picture files in the saved-pictures folder on external storage, newest first, and
 * shows them in a two-column grid. onCreate builds the list once through savedPictureNames. That
 * method sorts every folder entry with NewestFirstComparator, then keeps only regular files whose
 * names pass isPicture, a case-insensitive extension check.
 */
package com.image.blurbackground.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.image.blurbackground.R;

import adapter.MyCreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * Two-column grid of the pictures saved in the "Blur Photo Editor" folder on external storage.
 */
public class MyCreationActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new MyCreationAdapter(this, savedPictureNames()));
    }

    /**
     * File names of the saved pictures, newest first; empty when the folder is missing or empty.
     */
    public static ArrayList<String> savedPictureNames() {
        ArrayList<String> names = new ArrayList<>();
        // listFiles gives null when the folder is absent or cannot be listed, so that case returns
        // the empty list instead of failing in the sort.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Blur Photo Editor").listFiles();
        if (files == null) {
            return names;
        }
        // Sorting comes before filtering, so the kept names stay in newest-first order;
        // directories and other files are dropped afterwards.
        Arrays.sort(files, new NewestFirstComparator());
        for (File file : files) {
            if (file.isFile() && isPicture(file.getName())) {
                names.add(file.getName());
            }
        }
        return names;
    }

    static boolean isPicture(String name) {
        // Locale.ROOT keeps the lowercasing the same on every device locale, so "A.JPG" matches
        // ".jpg".
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }

    static class NewestFirstComparator implements Comparator<File> {
        @Override
        public int compare(File first, File second) {
            // The arguments are swapped, so a later modification time sorts first. Equal times
            // fall back to reverse name order, so "b.jpg" comes before "a.jpg".
            int byTime = Long.compare(second.lastModified(), first.lastModified());
            if (byTime != 0) {
                return byTime;
            }
            return second.getName().compareTo(first.getName());
        }
    }
}
