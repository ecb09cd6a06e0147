/*
 * Covers registration when is_esp is set. After the user picks the home network and enters its
 * password on the device-network screen, the device switches to sniffing, and the app then waits
 * for the phone to return to the home network. The first test lets this finish and checks the
 * network the device joined and the router settings saved; the second destroys the screen mid-wait
 * and checks that the device never joins. Both begin with permissions granted and the phone on the
 * device's own network, named by its serial number.
 */
package com.garlevio.rebless.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import app.common.ApiHeaders;
import com.garlevio.rebless.activity.device.CompleteDeviceActivity;
import com.garlevio.rebless.activity.device.IOTAPSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.device.DeviceStandIn;

/** ESP-Touch mode: the device is told to sniff, then hears the home network's credentials over UDP. */
public class EspTouchRegistrationTest extends DeviceTest {

    @Test
    public void theDeviceHearsTheCredentialsAndAnswersItsAddress() {
        // The flag is set before the screen opens, so the screen takes the path where the device
        // is told to listen.
        ApiHeaders.put("is_esp", true);
        shadowOf(app()).grantPermissions(LOCATION_AND_WIFI);
        joinWifi(device.serialNum);
        IOTAPSelectActivity iot = Robolectric.buildActivity(IOTAPSelectActivity.class).setup().get();
        // The two rows come from the device's network list; tap and enterPassword are shared from
        // WifiRegistrationTest.
        run(() -> iot.wifiPresenter.wifiAdapter.getItemCount() == 2);
        WifiRegistrationTest.tap(iot, "HomeNet");
        WifiRegistrationTest.enterPassword("homepass1");
        run(() -> device.sniffing);
        // The device left its own network to listen; the phone is back on the home network.
        joinWifi("HomeNet");
        CompleteDeviceActivity complete = next(iot, CompleteDeviceActivity.class).get();
        assertEquals("HomeNet", device.joined.ssid);
        // router_ssid is written some time after the screen opens, so it is polled; it holds the
        // device's serial number, not the home network's name, while internet_ap_pw keeps the
        // password typed.
        run(() -> !ApiHeaders.getString("router_ssid", "").isEmpty());
        assertEquals(device.serialNum, ApiHeaders.getString("router_ssid", ""));
        assertEquals(DeviceStandIn.HOST, ApiHeaders.getString("router_ip", ""));
        assertEquals(device.macAddr, ApiHeaders.getString("router_macaddr", ""));
        assertEquals("homepass1", ApiHeaders.getString("internet_ap_pw", ""));
    }

    @Test
    public void leavingTheScreenWhileTheDeviceListensStopsTheSetUp() {
        ApiHeaders.put("is_esp", true);
        shadowOf(app()).grantPermissions(LOCATION_AND_WIFI);
        joinWifi(device.serialNum);
        ActivityController<IOTAPSelectActivity> screen = Robolectric.buildActivity(IOTAPSelectActivity.class).setup();
        IOTAPSelectActivity iot = screen.get();
        run(() -> iot.wifiPresenter.wifiAdapter.getItemCount() == 2);
        WifiRegistrationTest.tap(iot, "HomeNet");
        WifiRegistrationTest.enterPassword("homepass1");
        run(() -> device.sniffing);
        runFor(1000);                                 // the app heard it and is about to wait for the home network
        // Tearing the screen down before the phone rejoins the home network stops the flow: 12 s
        // of clock later the device has joined nothing.
        screen.pause().stop().destroy();
        joinWifi("HomeNet");
        runFor(12000);
        assertNull(device.joined);
    }
}
