// Stand-in for the WiseFy library (Wi-Fi helper), not served here: only the members this app calls.
package com.isupatches.wisefy;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Wi-Fi actions through Android's WifiManager. Built with WiseFy.Brains(context).getSmarts(). */
public class WiseFy {
    private WifiManager wifiManager;

    private WiseFy(Context context) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Turns Wi-Fi on; true when the request was taken. */
    public boolean enableWifi() {
        return wifiManager != null && wifiManager.setWifiEnabled(true);
    }

    /** Lets go of the system services. */
    public void dump() {
        wifiManager = null;
    }

    public static class Brains {
        private final Context context;

        public Brains(Context context) {
            this.context = context;
        }

        public Brains logging(boolean loggingEnabled) {
            return this;
        }

        public WiseFy getSmarts() {
            return new WiseFy(context);
        }
    }
}
