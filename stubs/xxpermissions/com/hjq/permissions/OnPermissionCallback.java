// Stand-in for XXPermissions (com.hjq.permissions.OnPermissionCallback), which no registry serves:
// told which of the asked permissions the device has granted and which it has not.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: the granted ones; all: every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: the denied ones; never: denied for good (the device stand-in never says so). */
    void onDenied(List<String> permissions, boolean never);
}
