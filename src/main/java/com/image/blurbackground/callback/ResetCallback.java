package com.image.blurbackground.callback;

import dialog.ResetDialog;

/**
 * Called by ResetDialog when the user confirms the reset.
 */
public interface ResetCallback extends ResetDialog.ResetListener {
    void onResetConfirmed();
}
