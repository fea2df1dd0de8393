/*
 * Stand-in for XXPermissions (com.hjq.permissions, JitPack only): a headless fragment that asks
 * Android, one step at a time (the all-files access page, then the runtime dialog), and reports
 * what Android answers once both are done.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1025;
    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean askedManage;
    private boolean askedRuntime;

    static void request(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback survives a configuration change with the fragment.
        setRetainInstance(true);
        next();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) next();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode == REQUEST_CODE) next();
    }

    private void next() {
        Activity activity = getActivity();
        boolean manage = permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE);
        if (manage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !askedManage
                && !XXPermissions.isGranted(activity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            askedManage = true;
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
            return;
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) runtime.add(permission);
        }
        if (manage && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            runtime.add(Permission.READ_EXTERNAL_STORAGE);
            runtime.add(Permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!askedRuntime && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !XXPermissions.isGranted(activity, runtime.toArray(new String[0]))) {
            askedRuntime = true;
            requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        report(activity);
    }

    private void report(Activity activity) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // All-files access has no dialog; a runtime permission whose dialog will no
                // longer show after this request is denied for good.
                never |= Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }
}
