/*
 * Turns each RxAndroidBle scan result into a BleDevice and adds it to the manager's scanResults
 * when its MAC address is new and its name contains RHSW.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.polidea.rxandroidble2.scan.ScanResult;

import app.main.model.device.ble.BleDevice;

import io.reactivex.functions.Consumer;

public final class ScanResultConsumer<T> implements Consumer {
    public final BleManager manager;

    @Override
    public void accept(Object o) {
        ScanResult scanResult = (ScanResult) o;
        Intrinsics.checkParameterIsNotNull(scanResult, "scanResult");
        BleDevice bleDevice = new BleDevice();
        String macAddress = scanResult.getBleDevice().getMacAddress();
        Intrinsics.checkExpressionValueIsNotNull(macAddress, "scanResult.bleDevice.macAddress");
        bleDevice.address = macAddress;
        String name;
        // A device with no name gets a fixed placeholder name that does not contain RHSW, so such
        // devices are never added.
        if (scanResult.getBleDevice().getName() == null) {
            name = "이름 없음";
        } else {
            name = scanResult.getBleDevice().getName();
            if (name == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        bleDevice.name = name;
        bleDevice.rssi = scanResult.getRssi();
        BleManager bleManager = this.manager;
        if (bleManager != null) {
            Intrinsics.checkParameterIsNotNull(bleDevice, "bleScanModel");
            boolean found = false;
            // The loop runs over the whole list without stopping early; found only records whether
            // any address is equal.
            for (BleDevice other : bleManager.scanResults) {
                if (Intrinsics.areEqual((Object) other.address, (Object) bleDevice.address)) {
                    found = true;
                }
            }
            // The name test is case-sensitive: "RHSW-01" is added but "rhsw-01" is not.
            if (!found && StringsKt.contains((CharSequence) bleDevice.name, (CharSequence) "RHSW", false)) {
                bleManager.scanResults.add(bleDevice);
                return;
            }
            return;
        }
        // Reached only when the manager is null; throwing null raises a NullPointerException.
        throw null;
    }

    public ScanResultConsumer(BleManager bleManager) {
        this.manager = bleManager;
    }
}
