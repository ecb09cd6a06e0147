/*
 * Information step before network setup that checks location services and the permissions Wi-Fi
 * scanning needs. When both the GPS and network providers are off, initData offers a dialog that
 * opens location settings. It then disables Next and asks PermissionChecker about four location
 * and Wi-Fi permissions. Next is enabled after Wi-Fi is switched on through WiseFy, either at once
 * when the check passes or later in onPermissionsGranted. onPermissionsDenied shows a message and
 * leaves Next disabled.
 */
package com.garlevio.rebless.activity.device;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.view.PrimaryButtons;
import com.isupatches.wisefy.WiseFy;

import app.common.PermissionChecker;
import app.location.LocationSettingsListener;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceRegInfoActivity extends BaseCompatActivity {
    //////////////////////////////////////////////////////////
    // UiInterface area.
    //////////////////////////////////////////////////////////
    @BindView(R.id.next_button)
    public PrimaryButtons nextButton;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_device_reg_info;
    }

    @Override
    public void initViews() {
        mToolbarTitle.setText(getString(R.string.regist_device));
    }

    @Override
    public void initData() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either provider is enabled.
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps_enabled || network_enabled) {
            // 위치 서비스가 켜진 경우
        } else {
            // 위치 서비스가 꺼진 경우
            // listener
            LocationSettingsListener txtYesListener = new LocationSettingsListener(this);

            Resources res = getResources();
            String title = res.getString(R.string.requesting_location_access);
            String message = res.getString(R.string.do_you_want_to_open_location_settings);

            // 위치 설정 다이얼로그
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setPositiveButton(android.R.string.ok, txtYesListener);
            dialog.setNegativeButton(android.R.string.no, null);
            // The back key also dismisses the dialog, with the same effect as No.
            dialog.setCancelable(true);
            dialog.show();
        }
        // Disabled here whatever happened with the location dialog, so only the permission paths
        // below can enable it.
        nextButton.setEnabled(false);

        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};
        ArrayList<String> permissions = new ArrayList<>(Arrays.asList(perms));
        permissionHelper = new PermissionChecker(this, permissions);
        // When the check fails, Next stays off until onPermissionsGranted runs.
        if (permissionHelper.checkPermissions()) {
            new WiseFy.Brains(this).getSmarts().enableWifi();
            nextButton.setEnabled(true);
        }

    }

    @Override
    public void initListeners() {
    }

    //////////////////////////////////////////////////////////
    // InnerInterface area.
    //////////////////////////////////////////////////////////
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the application store on every resume, including the return from location
        // settings.
        ReblessApplication.store.refresh();
    }
    //////////////////////////////////////////////////////////
    // OuterInterface area.
    //////////////////////////////////////////////////////////
    @Override
    public void onPermissionsDenied() {
        // The user refused the permissions. Next stays disabled.
        showConfirmDialog(getString(R.string.error_message_permission_denied), getString(R.string.common_ok), new DismissCallback(this));
    }

    @Override
    public void onPermissionsGranted() {
        // Same steps as the immediate-grant branch in initData.
        new WiseFy.Brains(this).getSmarts().enableWifi();
        nextButton.setEnabled(true);
    }
}
