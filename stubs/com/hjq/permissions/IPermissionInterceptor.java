/*
 * Stand-in for XXPermissions (com.hjq.permissions, JitPack only): the hook around the system request.
 * The default asks Android; an override may show a notice and call it through super.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    default void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
        PermissionFragment.request(activity, allPermissions, callback);
    }
}
