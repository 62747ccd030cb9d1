// Stand-in for PermissionGen's kr.co.namee.permissiongen.PermissionGen: requests runtime permissions for an activity and
// calls its @PermissionSuccess or @PermissionFail method for the request code.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Calls the success method at once when every permission is held (always below API 23); otherwise asks the
     * system for the missing ones (Activity.requestPermissions, which ActivityCompat would call), whose answer
     * comes back through the activity's onRequestPermissionsResult.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            call(activity, requestCode, true);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /** An empty result (the request was interrupted) counts as refused. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
        }
        call(activity, requestCode, granted);
    }

    private static void call(Object target, int requestCode, boolean success) {
        for (Method m : target.getClass().getDeclaredMethods()) {
            Class<? extends Annotation> type = success ? PermissionSuccess.class : PermissionFail.class;
            Annotation a = m.getAnnotation(type);
            int code = a == null ? -1 : success ? ((PermissionSuccess) a).requestCode() : ((PermissionFail) a).requestCode();
            if (a == null || code != requestCode || m.getParameterTypes().length != 0) {
                continue;
            }
            try {
                m.setAccessible(true);
                m.invoke(target);
            } catch (IllegalAccessException e) {
                Log.e("PermissionGen", "cannot call " + m, e);
            } catch (InvocationTargetException e) {
                Log.e("PermissionGen", m + " failed", e.getCause());
            }
            return;
        }
    }
}
