package core;

import base.BaseActivity;

/**
 * A screen that asks for permissions through PermissionHelper and goes on with scheduleNext once
 * the answer comes, whatever it is.
 */
public abstract class PermissionBaseActivity extends BaseActivity {
    public String[] permissions;

    public abstract void scheduleNext();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        scheduleNext();
    }
}
