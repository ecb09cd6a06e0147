/*
 * Base activity for screens that need location and Wi-Fi permissions. checkLocationPermissions
 * builds a PermissionChecker for four permissions; when all are already held, it goes straight to
 * onPermissionsGranted, which forwards to the subclass. A denial shows a confirm dialog whose
 * listener does nothing, so that dialog only informs the user.
 */
package app.ui.permission;

import android.Manifest;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

import app.common.PermissionChecker;
import app.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class BasePermissionActivity extends BaseCompatActivity {

  @Override
  public void onPermissionsDenied() {
    showConfirmDialog(getString(R.string.error_message_permission_denied),
        getString(R.string.common_ok), new BasePermissionActivity.PermissionDeniedListener(this));
  }

  @Override
  public void onPermissionsGranted() {
    onPermissionsGranted2();
  }

  /**
   * Subclasses put their post-permission work here. It runs on every grant, including the
   * immediate one from checkLocationPermissions.
   */
  public abstract void onPermissionsGranted2();

  /**
   * Both callbacks are empty, so closing the denial dialog changes no state.
   */
  public static class PermissionDeniedListener implements MessageDialog.DialogCallback {

    public final BasePermissionActivity activity;

    public PermissionDeniedListener(BasePermissionActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
  }

  /**
   * Requests location and Wi-Fi state permissions together and replaces any earlier checker. When
   * checkPermissions is false, the user's answer comes through onRequestPermissionsResult.
   */
  public void checkLocationPermissions() {
    ArrayList<String> allPermissions = new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE));
    permissionHelper = new PermissionChecker(this, allPermissions);
    if (permissionHelper.checkPermissions()) {
      onPermissionsGranted();
    }
  }
}
