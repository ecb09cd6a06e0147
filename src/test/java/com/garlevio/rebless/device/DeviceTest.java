package com.garlevio.rebless.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ble.RxSocketManager;
import app.common.ApiHeaders;
import app.net.DeviceRegisterApi;
import com.garlevio.rebless.AppTest;
import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.api.BaseRouter;
import com.garlevio.rebless.models.request.RequestRegisterDevice;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.device.DeviceStandIn;

/** Signed in, the device stand-in running with the app pointed at it, the phone's radios as a test sets them. */
abstract class DeviceTest extends AppTest {
    static final String[] LOCATION_AND_WIFI = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CHANGE_WIFI_STATE"};

    static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    DeviceStandIn device;

    @Before
    public void startDevice() throws Exception {
        // Statics outlive a test in Robolectric's sandbox: a fresh socket store, as a new process has.
        ReblessApplication.store = new RxSocketManager();
        ReblessApplication.devices = new ArrayList<>();
        device = DeviceStandIn.start(0, 0, 0).pointApp();
        // Signed in: what LoginCallback stores.
        signIn();
        tutorialsSeen();
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    @After
    public void stopDevice() {
        ReblessApplication.store.disconnect();
        device.close();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone is on the Wi-Fi network ssid. */
    static void joinWifi(String ssid) {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder().setSsid(ssid.getBytes(StandardCharsets.UTF_8)).build());
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The registration a user made earlier: the device known to the server and the app's router settings. */
    void registered() throws Exception {
        assertEquals(Boolean.TRUE, BaseRouter.createRxApi(DeviceRegisterApi.class)
                .registerDevice(ApiHeaders.toRequestBody(new RequestRegisterDevice(
                        device.serialNum, DeviceStandIn.HOST, device.macAddr, device.fwVer, 1, device.mtrVer, "HomeNet")),
                        ApiHeaders.getHeaders()).blockingFirst().isSuccess);
        ApiHeaders.put("internet_ap_ssid", "HomeNet");
        ApiHeaders.put("router_ip", DeviceStandIn.HOST);
        ApiHeaders.put("router_macaddr", device.macAddr);
        ApiHeaders.put("router_ssid", device.serialNum);
    }

    /** Runs the main looper in step with the clock (posted delays, Rx timers and the device's answers) until done. */
    static void run(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the clock on for ms. */
    static void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        run(() -> System.currentTimeMillis() >= end);
    }

    /** The screen from opens next, started as Android starts it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        run(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), String.valueOf(intent[0].getComponent() == null ? intent[0] : intent[0].getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    /** A tap on the view (ButterKnife's one-tap-per-frame guard is static: cleared as a new frame would). */
    static void tap(View view) {
        enableClicks();
        view.performClick();
    }

    /** The list laid out on a phone-sized screen; its row index. */
    static View row(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        return list.getChildAt(index);
    }

    /** The next screen from opens, or null while it opens none. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
