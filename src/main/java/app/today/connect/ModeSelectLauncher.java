/*
 * Runnable that requests a Wi-Fi binding, opens mode select with a push transition, and then
 * announces the change on the default EventBus.
 */
package app.today.connect;

import android.content.Intent;

import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.today.ModeSelectActivity;

import org.greenrobot.eventbus.EventBus;

import app.common.WifiConnector;
import app.network.pair.KeyValuePair;

public class ModeSelectLauncher implements Runnable {

    public final DeviceRegistrationHelper helper;

    public ModeSelectLauncher(DeviceRegistrationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // bindToWifi is called before the intent is built, so the binding is requested before mode
        // select starts.
        WifiConnector.Companion.bindToWifi(helper.activity);
        Intent intent = ModeSelectActivity.createIntent(helper.activity);
        helper.activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);

        // A doresumedisconnect event with a null value is posted only after
        // startActivityWithTransition has returned.
        EventBus.getDefault().post(new KeyValuePair("doresumedisconnect", null));
    }
}
