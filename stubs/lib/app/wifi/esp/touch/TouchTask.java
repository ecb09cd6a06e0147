// Stand-in for the ESP-Touch library (Espressif SmartConfig), not served here: only the members this app calls.
package app.wifi.esp.touch;

import java.util.List;

/** One provisioning run: sends the Wi-Fi credentials over UDP and waits for the devices' replies. */
public interface TouchTask {
    void interrupt();

    void setPackageBroadcast(boolean broadcast);

    /** Blocks until expectCount devices answered (0 = as many as answer) or the time is up. */
    List<TouchResult> executeForResults(int expectCount);
}
