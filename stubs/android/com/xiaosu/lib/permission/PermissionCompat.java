// Stand-in for the permission helper (com.xiaosu.lib.permission): not served by any registry here.
// Asks Android for the missing permissions through a headless support fragment of the activity.
package com.xiaosu.lib.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionCompat {
    private final Context context;
    private final String[] permissions;
    private final String[] explains;
    private final boolean retry;
    private final OnRequestPermissionsCallBack callBack;
    private boolean retried;

    private PermissionCompat(Builder b) {
        context = b.context;
        permissions = b.permissions;
        explains = b.explains;
        retry = b.retry;
        callBack = b.callBack;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callBack != null) callBack.onGrant();
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            // Without an activity Android cannot ask the user.
            if (callBack != null) callBack.onDenied(missing.get(0), false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission-request").commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    private void onResult(final RequestFragment fragment, String[] asked, int[] results) {
        String denied = null;
        for (int i = 0; i < asked.length && denied == null; i++) {
            if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) denied = asked[i];
        }
        final FragmentActivity activity = fragment.getActivity();
        boolean never = denied != null && (activity == null || !fragment.shouldShowRequestPermissionRationale(denied));
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (denied == null) {
            if (callBack != null) callBack.onGrant();
            return;
        }
        if (retry && !retried && !never) {
            // Explain once why the permission is needed and ask again.
            retried = true;
            final String permission = denied;
            new AlertDialog.Builder(activity)
                    .setMessage(explain(denied))
                    .setCancelable(false)
                    .setPositiveButton("重新申请", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callBack != null) callBack.onDenied(permission, false);
                        }
                    })
                    .show();
            return;
        }
        if (callBack != null) callBack.onDenied(denied, never);
    }

    private String explain(String permission) {
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(permission) && explains != null && i < explains.length) {
                return explains[i].startsWith("需要") ? explains[i] : "需要" + explains[i] + "权限";
            }
        }
        return "请允许所需的权限";
    }

    private static FragmentActivity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) return (FragmentActivity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that receives the permission answer. */
    public static class RequestFragment extends Fragment {
        PermissionCompat owner;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (owner != null) {
                PermissionCompat o = owner;
                owner = null;
                o.onResult(this, permissions, grantResults);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private String[] explains;
        private boolean retry;
        private OnRequestPermissionsCallBack callBack;

        Builder(Context context) {
            this.context = context;
        }

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder explain(String... explains) {
            this.explains = explains;
            return this;
        }

        public Builder retry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder callBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            return new PermissionCompat(this);
        }
    }
}
