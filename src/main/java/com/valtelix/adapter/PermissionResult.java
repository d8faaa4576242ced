package com.valtelix.adapter;

/** The answer to ActivityManagePermission.askCompactPermission. */
public interface PermissionResult {
    /**
     * Called at once where the permission is already held.
     */
    void permissionGranted();

    /**
     * Also called where the answer came back empty.
     */
    void permissionDenied();
}
