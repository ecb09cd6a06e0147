/*
 * Renders each AnalysisDataItem as a card with a title chosen by dataType and a read-only line
 * chart of its dataList. convert maps each AnalysisItem to an Entry whose x is its list index and
 * whose y is its value. It builds a parallel list of month-day labels that ListAxisFormatter
 * receives for the x axis. Touch, drag and zoom are switched off, and the chart is redrawn at the
 * end of every bind.
 */
package com.garlevio.rebless.view;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.DatePatterns;
import app.dialog.ListAxisFormatter;
import app.net.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.response.analysis.AnalysisDataItem;
import com.garlevio.rebless.models.response.analysis.AnalysisItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AnalysisGraphAdapter extends BaseQuickAdapter<AnalysisDataItem, BaseViewHolder> {

    public AnalysisGraphAdapter(int layoutResId, List<AnalysisDataItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AnalysisDataItem item) {
        TextView tvTitle = (AppCompatTextView) baseViewHolder.getView(R.id.title_text_view);
        LineChart chart = (LineChart) baseViewHolder.getView(R.id.scatter_chart);

        String title = "";

        // dataType 1 to 4 picks the title string, and any other value leaves the title empty. Case
        // 4 is the last case, so running off the end of the switch acts as its break.
        switch (item.dataType) {
            case 1: {
                title = mContext.getString(R.string.title_analysis_total_excercise_time);
                break;
            }
            case 2: {
                title = mContext.getString(R.string.title_analysis_total_excercise_count);
                break;
            }
            case 3: {
                title = mContext.getString(R.string.title_analysis_rom_range);
                break;
            }
            case 4: {
                title = mContext.getString(R.string.title_analysis_complte_excercise);
            }
        }
        tvTitle.setText(title);

        // Only the left axis and the x axis draw labels. The legend and the description are
        // hidden, as the chart holds a single unnamed data set.
        chart.getAxisLeft().setDrawLabels(true);
        chart.getAxisRight().setDrawLabels(false);
        chart.getXAxis().setDrawLabels(true);
        ComponentBase legend = chart.getLegend();
        legend.setEnabled(false);
        ComponentBase description = chart.getDescription();
        description.setEnabled(false);

        chart.setDrawGridBackground(true);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        // Starts as the number of points and is clamped to the range 2..25 before it is given to
        // the x axis.
        int labelCount = item.dataList.size();
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<String> labels = new ArrayList<String>();
        // f and f2 hold the lowest and highest value seen in the loop below.
        float f = Float.MAX_VALUE;
        float f2 = Float.MIN_VALUE;
        Iterator<AnalysisItem> iterator = item.dataList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            AnalysisItem analysisItem = iterator.next();
            // x is the position in the list rather than the date, so points are evenly spaced. The
            // AnalysisItem itself is attached as the entry's data object.
            entries.add(new Entry(index, analysisItem.value, analysisItem));
            // Each date is parsed as yyyy-MM-dd and reformatted with DatePatterns.monthDay. Labels
            // are added in the same order as entries, so the label at position i belongs to the
            // entry with x = i.
            labels.add(ApiClient.convertDate(analysisItem.date, new SimpleDateFormat("yyyy-MM-dd"), new SimpleDateFormat(DatePatterns.monthDay)));
            if (analysisItem.value < f) {
                f = analysisItem.value;
            }
            if (analysisItem.value > f2) {
                f2 = analysisItem.value;
            }
            index++;
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9.0f);
        // Example: 40 points give 25 labels, 10 points give 10, and 1 point gives 2.
        if (labelCount > 25) {
            labelCount = 25;
        }
        if (labelCount < 2) {
            labelCount = 2;
        }
        // force=false lets the chart treat the count as a target rather than an exact number.
        // Granularity 1 keeps labels on whole x steps, so each label lands on a list index.
        xAxis.setLabelCount(labelCount, false);
        xAxis.setGranularity(1.0f);
        xAxis.setValueFormatter(new ListAxisFormatter(labels));

        LineDataSet dataSet = new LineDataSet(entries, "");
        int color = this.mContext.getColor(R.color.colorPrimary);
        dataSet.setColor(color);
        int color1 = this.mContext.getColor(R.color.colorPrimary);
        dataSet.setCircleColor(color1);
        dataSet.setLineWidth(2.0f);
        dataSet.setCircleRadius(3.0f);
        // Alpha 0 makes any area fill under the line fully transparent.
        dataSet.setFillAlpha(0);
        dataSet.setFillColor(this.mContext.getColor(R.color.colorPrimary));
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setValueTextSize(10.0f);
        // Each point's value is drawn next to it at text size 10.
        dataSet.setDrawValues(true);
        dataSets.add(dataSet);
        // setData replaces the data left from a previous bind of a recycled view, and invalidate
        // redraws the chart with the new data.
        chart.setData(new LineData(dataSets));
        chart.invalidate();
    }
}
