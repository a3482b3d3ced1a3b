/*
 * A DeleteDialog.DeleteListener that also declares onDeleteConfirmed.
 */
package com.image.blurbackground.callback;

import dialog.DeleteDialog;

public interface DeleteCallback extends DeleteDialog.DeleteListener {
    void onDeleteConfirmed();
}
