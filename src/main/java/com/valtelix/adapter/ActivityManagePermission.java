package com.valtelix.adapter;

import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;

/** An activity that asks for a permission at run time and reports the answer. */
public class ActivityManagePermission extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 7;
    private PermissionResult permissionResult;

    /** A permission already held is reported at once; else the system asks the user. */
    public void askCompactPermission(String permission, PermissionResult result) {
        // Checking with this process's own pid and uid asks whether this app holds the permission.
        if (checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            result.permissionGranted();
        } else {
            // Only one callback is kept, so a second ask before the answer replaces the first.
            permissionResult = result;
            requestPermissions(new String[]{permission}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST && permissionResult != null) {
            // An empty result, as when the request is cut short, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionResult.permissionGranted();
            } else {
                permissionResult.permissionDenied();
            }
            // Cleared so that a later result with the same code reports nothing.
            permissionResult = null;
        }
    }
}
