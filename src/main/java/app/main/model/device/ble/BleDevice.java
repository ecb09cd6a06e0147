package app.main.model.device.ble;

/**
 * A BLE device seen by the scan: advertised name, MAC address and signal strength.
 */
public class BleDevice {
    public String name = "";
    public String address = "";
    public int rssi;
}
