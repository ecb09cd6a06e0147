/*
 * Maps chart axis values to labels by treating each value as an index into a list of strings.
 */
package app.dialog;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public final class ListAxisFormatter extends ValueFormatter {
    public final ArrayList labels;

    public ListAxisFormatter(ArrayList arrayList) {
        this.labels = arrayList;
    }

    @Override
    public String getFormattedValue(float f) {
        // The cast truncates toward zero, so 2.7 reads label 2 and -0.5 becomes 0. Indexes outside
        // the list give an empty label.
        int i = (int) f;
        String str;
        if (this.labels.size() <= i || i < 0) {
            str = "";
        } else {
            Object obj = this.labels.get(i);
            str = (String) obj;
        }
        return str;
    }
}
