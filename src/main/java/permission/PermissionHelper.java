package permission;

import androidx.core.app.ActivityCompat;

import core.PermissionBaseActivity;

public class PermissionHelper {

    /**
     * Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult.
     */
    public static void request(PermissionBaseActivity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
