/*
 * Lists exercise presets, one row per item, filling four text fields in convert and then colouring
 * them in onBindViewHolder according to which position is selected. onBindViewHolder calls the
 * base bind first, which runs convert, and only then applies colours. Selection lives only in the
 * public selectedPosition field.
 */
package com.garlevio.rebless.view;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.response.excercise.ExerciseItem;

import app.common.DatePatterns;

import java.text.SimpleDateFormat;
import java.util.List;

import app.net.ApiClient;

public final class PresetListAdapter extends BaseQuickAdapter<ExerciseItem, ExcerciseItemViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted. The value is read only while binding, so a
     * change shows once the affected rows are rebound.
     */
    public int selectedPosition = -1;

    public PresetListAdapter(int layoutResId,
                      List<ExerciseItem> data) {
        super(layoutResId, data);
        new SparseBooleanArray(0);
    }

    @Override
    public ExcerciseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Colours are set on every bind, not only for the selected row, so a recycled holder that was
     * highlighted returns to the default pair.
     */
    public void onBindViewHolder(final ExcerciseItemViewHolder holder, final int position) {
        super.onBindViewHolder((ExcerciseItemViewHolder) holder, position);

        Resources resources = mContext.getResources();
        int textColor = resources.getColor(R.color.color_FFFFFFF);
        int backgroundColor = resources.getColor(R.color.color_4B4B4B);
        // The selected row switches to color_317CBB and color_FFFFFFF. Below, the value in
        // textColor goes to setBackgroundColor and the value in backgroundColor goes to
        // setTextColor.
        if (this.selectedPosition == position) {
            textColor = resources.getColor(R.color.color_317CBB);
            backgroundColor = resources.getColor(R.color.color_FFFFFFF);
        }
        // Position 0 is never recoloured here and keeps whatever colours its layout or an earlier
        // bind of the same holder gave it.
        if (position != 0) {
            holder.titleTextView1.setBackgroundColor(textColor);
            holder.titleTextView1.setTextColor(backgroundColor);
            holder.titleTextView2.setBackgroundColor(textColor);
            holder.titleTextView2.setTextColor(backgroundColor);
            holder.titleTextView3.setBackgroundColor(textColor);
            holder.titleTextView3.setTextColor(backgroundColor);
            holder.titleTextView4.setBackgroundColor(textColor);
            holder.titleTextView4.setTextColor(backgroundColor);
        }
    }


    @Override
    public void convert(ExcerciseItemViewHolder helper, ExerciseItem item) {
        // The input pattern reads timestamps with a zone offset. Formatters are created on each
        // bind because SimpleDateFormat holds mutable parsing state.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat inputDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");

        SimpleDateFormat outputDateMonthFormat = new SimpleDateFormat(DatePatterns.monthDay);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(DatePatterns.ymd);

        // create datetime, converted but not shown
        ApiClient.convertDate(item.createDatetime, inputDateTimeFormat, outputDateMonthFormat);
        // end datetime
        String endDateString = ApiClient.convertDate(item.exerciseEndDatetime, inputDateTimeFormat, outputDateFormat);
        String guideName = item.exerciseGuide.exerciseGuideTitle;

        int guideMode = item.exerciseGuide.exerciseGuideMode;
        ExcerciseGuideMode mExerciseMode = ExcerciseGuideMode.Companion.invoke(guideMode);
        Resources resources = mContext.getResources();
        String modeName = mExerciseMode.getText2(resources);
        // The third title shows exerciseCourseLength over exerciseSet, e.g. 3 and 10 give "3/10".
        int complete = item.exerciseSet;
        int current = item.exerciseCourseLength;

        helper.titleTextView1.setText(guideName);
        helper.titleTextView2.setText(modeName);
        helper.titleTextView3.setText(current + "/" + complete);
        // Only the end date reaches the row, formatted with DatePatterns.ymd.
        helper.titleTextView4.setText(endDateString);
    }

}
