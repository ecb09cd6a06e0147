/*
 * Copies the spinner's selected position into HistoryActivity.selectedPart and re-runs
 * applyPartFilter, but only when the selection actually changed.
 */
package app.today.listener;

import android.view.View;
import android.widget.AdapterView;

import com.garlevio.rebless.activity.today.HistoryActivity;

public class HistorySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final HistoryActivity thisActivity;

    public HistorySpinnerListener(HistoryActivity activity) {
        super();
        this.thisActivity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Choosing the position already stored, including the spinner's first callback when it
        // matches, runs no filtering.
        if (this.thisActivity.selectedPart != pos) {
            this.thisActivity.selectedPart = pos;
            HistoryActivity.applyPartFilter(this.thisActivity);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
