/*
 * Lists exercise history entries, each as a date line and a description. The date comes from
 * createDatetime, parsed with an ISO-8601 offset pattern and reformatted with DatePatterns.ymd.
 * Guided entries show their guide title. Other entries combine direction, position and mode labels
 * looked up from the guide's codes, and each label falls back to an empty string.
 */
package com.garlevio.rebless.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.DatePatterns;
import app.net.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.response.excercise.ExerciseHistoryForUser;

import java.text.SimpleDateFormat;
import java.util.List;

public final class HistoryAdapter extends BaseQuickAdapter<ExerciseHistoryForUser, BaseViewHolder>{

    /**
     * Takes a raw List, and every element is cast to ExerciseHistoryForUser when bound.
     */
    public HistoryAdapter(int n, List data) {
        super(n, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ExerciseHistoryForUser exerciseHistory) {
        TextView titleTextView = (AppCompatTextView) baseViewHolder.getView(R.id.date_text_view);
        TextView contentTextView = (AppCompatTextView) baseViewHolder.getView(R.id.content_text_view);
        Context mContext = this.mContext;
        Resources resources = mContext.getResources();
        // Pattern XXX accepts offsets such as +09:00 or Z.
        String dateText = ApiClient.convertDate(exerciseHistory.createDatetime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), new SimpleDateFormat(DatePatterns.ymd));
        String text;
        // exerciseGuide is read in both branches, so it must be non-null for every item.
        if (exerciseHistory.isGuidedExercise) {
            text = exerciseHistory.exerciseGuide.exerciseGuideTitle;
        } else {
            ExcerciseGuideMode mode = ExcerciseGuideMode.Companion.invoke(exerciseHistory.exerciseGuide.exerciseGuideMode);
            String modeText = "";
            if (mode != null) {
                String label = mode.getText(resources);
                if (label != null) {
                    modeText = label;
                }
            }
            PositionPartsType positionPartsType = PositionPartsType.Companion.invoke(exerciseHistory.exerciseGuide.exerciseGuidePosition);
            String positionText = "";
            if (positionPartsType != null) {
                String label = positionPartsType.getText(resources);
                if (label != null) {
                    positionText = label;
                }
            }
            DirectionType directionType = DirectionType.Companion.invoke(exerciseHistory.exerciseGuide.exerciseGuideDirection);
            String directionText = "";
            if (directionType != null) {
                String label = directionType.getText(resources);
                if (label != null) {
                    directionText = label;
                }
            }
            // Example: direction D, position P and mode M give "D P: M". If all three codes are
            // unknown the text is " : ".
            text = String.format("%s %s: %s", directionText, positionText, modeText);
        }
        titleTextView.setText(dateText);
        contentTextView.setText(text);
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(viewGroup, n);
        return baseViewHolder;
    }
}
