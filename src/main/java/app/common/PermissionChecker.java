package app.common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a screen's runtime permissions and asks for the missing ones with request code 1000, whose
 * answer reaches BaseCompatActivity.onRequestPermissionsResult.
 */
public class PermissionChecker {
    public final Activity activity;
    public final List<String> permissions;

    public PermissionChecker(Activity activity, ArrayList<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /** True when all are granted; otherwise asks for the missing ones and answers false. */
    public boolean checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1000);
        return false;
    }
}
