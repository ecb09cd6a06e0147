/*
 * Orders WifiDataModel entries by ascending RSSI, so weaker signals come first: -80 sorts before
 * -40. INSTANCE is a shared instance with no state.
 */
package app.dialog;

import com.garlevio.rebless.models.WifiDataModel;

import java.util.Comparator;

public final class WifiRssiComparator<T> implements Comparator {
    public static final WifiRssiComparator INSTANCE = new WifiRssiComparator();

    @Override
    public int compare(Object o1, Object o2) {
        WifiDataModel p1 = (WifiDataModel) o1;
        WifiDataModel p2 = (WifiDataModel) o2;
        return Integer.compare(p1.getRssi(), p2.getRssi());
    }
}
