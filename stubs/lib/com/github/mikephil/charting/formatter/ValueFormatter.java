// Stand-in for MPAndroidChart 3.x (not served here): only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.##");

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
