package common.image.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Checks the storage permission, and asks for it with the given request code when it is missing.
 */
public class PermissionUtil {

    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }
}
