/*
 * Opens the system location settings screen from a dialog button; the given activity starts that
 * screen, whichever button was pressed.
 */
package app.location;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Dialog button that opens the system location settings.
 */
public final class LocationSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LocationSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
