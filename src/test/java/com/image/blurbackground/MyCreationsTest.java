/*
 * Robolectric tests of the saved-pictures grid, the pager and the full view. saveThree writes
 * three pictures whose modification times make the newest-first order a, c, b, which differs from
 * both write order and name order. Tests open the grid, or MyCreationDisplay at a position through
 * pager. They then check the grid order, the tap into the pager, delete confirm and cancel,
 * sharing, and the full view.
 */
package com.image.blurbackground;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.image.blurbackground.activity.FullDisplayActivity;
import com.image.blurbackground.activity.MyCreationActivity;
import com.image.blurbackground.activity.MyCreationDisplay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCreationsTest extends AppTestBase {

    private File a;
    private File b;
    private File c;

    private void saveThree() throws Exception {
        b = savePicture("b.jpg", Color.RED);
        // Times are set explicitly because files written in quick succession can share a
        // timestamp; b is the oldest and a the newest.
        b.setLastModified(1_000_000L);
        c = savePicture("c.jpg", Color.GREEN);
        c.setLastModified(2_000_000L);
        a = savePicture("a.jpg", Color.BLUE);
        a.setLastModified(3_000_000L);
    }

    private static Intent started(Activity activity, Class<?> target) {
        // Asserts the started class and returns the intent, so callers can read its extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static MyCreationDisplay pager(int pos) throws Exception {
        MyCreationDisplay display = Robolectric.buildActivity(MyCreationDisplay.class,
                new Intent().putExtra("pos", pos)).setup().get();
        // Pages exist only after the pager lays them out, so the looper is run until at least one
        // child is there.
        idleUntil(() -> display.viewPager.getChildCount() > 0);
        return display;
    }

    private static View currentPage(MyCreationDisplay display) {
        for (int i = 0; i < display.viewPager.getChildCount(); i++) {
            View page = display.viewPager.getChildAt(i);
            // The pager keeps neighbouring pages as children; the page on screen is the one whose
            // left edge equals the scroll position.
            if (page.getLeft() == display.viewPager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no current page");
    }

    /**
     * Opens the delete dialog, clicks the given button and asserts the dialog closes either way.
     */
    private static void delete(MyCreationDisplay display, int button) {
        display.findViewById(R.id.imgDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gridShowsNewestFirstAndTapOpensPagerThere() throws Exception {
        saveThree();
        MyCreationActivity grid = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView cells = grid.findViewById(R.id.recyclerView);
        idleUntil(() -> cells.getChildCount() == 3);
        // Reading savedPictureNames directly confirms the a, c, b order. Waiting for the third
        // cell's drawable shows the thumbnails load in the background.
        assertEquals(Arrays.asList("a.jpg", "c.jpg", "b.jpg"), MyCreationActivity.savedPictureNames());
        idleUntil(() -> ((ImageView) cells.getChildAt(2).findViewById(R.id.imageView3)).getDrawable() != null);

        // The second cell is c, so the pager must open at position 1, and the grid finishes.
        cells.getChildAt(1).performClick();
        Intent open = started(grid, MyCreationDisplay.class);
        assertEquals(1, open.getIntExtra("pos", -1));
        assertTrue(grid.isFinishing());

        MyCreationDisplay display = Robolectric.buildActivity(MyCreationDisplay.class, open).setup().get();
        assertEquals(3, display.viewPager.getAdapter().getCount());
        assertEquals(1, display.viewPager.getCurrentItem());

        // Back starts the grid again and finishes the pager.
        display.findViewById(R.id.imgBack).performClick();
        started(display, MyCreationActivity.class);
        assertTrue(display.isFinishing());
    }

    @Test
    public void deleteYesRemovesPictureAndNoKeepsIt() throws Exception {
        saveThree();
        MyCreationDisplay display = pager(1);

        // pager(1) shows c. No must keep the file and all three pages; Delete must remove c and
        // leave two pages with a and b intact.
        delete(display, R.id.txtNo);
        assertTrue(c.exists());
        assertEquals(3, display.viewPager.getAdapter().getCount());

        delete(display, R.id.txtDelete);
        assertFalse(c.exists());
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), MyCreationActivity.savedPictureNames());
        idleUntil(() -> display.viewPager.getChildCount() == 2);
        assertEquals(2, display.viewPager.getAdapter().getCount());
        assertTrue(a.exists() && b.exists());

        // Two more deletes remove the remaining pictures. With none left, the display returns to
        // the grid and finishes.
        delete(display, R.id.txtDelete);
        delete(display, R.id.txtDelete);
        assertFalse(a.exists() || b.exists());
        started(display, MyCreationActivity.class);
        assertTrue(display.isFinishing());
    }

    @Test
    public void shareSendsCurrentPicture() throws Exception {
        saveThree();
        // Position 2 is b, the oldest, so the send intent inside the chooser must carry b's file
        // Uri as its stream.
        MyCreationDisplay display = pager(2);

        display.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(b), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pageTapOpensFullViewAndTapClosesIt() throws Exception {
        saveThree();
        MyCreationDisplay display = pager(1);

        // Tapping the image on c's page opens the full view with c's path while the pager stays
        // open; tapping the full image finishes it.
        currentPage(display).findViewById(R.id.imageView2).performClick();
        Intent open = started(display, FullDisplayActivity.class);
        assertEquals(c.getPath(), new File(open.getStringExtra("path")).getPath());
        assertFalse(display.isFinishing());

        FullDisplayActivity full = Robolectric.buildActivity(FullDisplayActivity.class, open).setup().get();
        idleUntil(() -> full.imageView.getDrawable() != null);
        full.imageView.performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void listIsEmptyWithoutPictures() throws Exception {
        // The list is empty when the folder is missing.
        assertTrue(MyCreationActivity.savedPictureNames().isEmpty());
        // A directory named like a picture and a .txt file must both be filtered out, since isFile
        // rejects the directory despite its extension.
        new File(savedFolder(), "sub.jpg").mkdirs();
        new File(savedFolder(), "notes.txt").createNewFile();
        assertTrue(MyCreationActivity.savedPictureNames().isEmpty());
        MyCreationActivity grid = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // The grid's adapter then holds no items.
        assertEquals(0, ((RecyclerView) grid.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
