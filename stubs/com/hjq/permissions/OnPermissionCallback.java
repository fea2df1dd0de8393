/*
 * Stand-in for XXPermissions (com.hjq.permissions, JitPack only): the answer to a request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: those granted; all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: only the settings page can grant them now. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
