/*
 * Binds each self-assigned exercise history entry into a list row showing the session date, mode,
 * direction, body part, count or duration, and either speed or the extension and flexion levels.
 * convert first sets the key labels, then reads the entry's exercise guide if there is one. It
 * turns the guide's coded mode, direction and position into resource text through their enum
 * lookups. It then chooses which rows are visible from whether the mode is ACTIVE. An entry
 * without a guide has every value view cleared, so a recycled row does not keep the previous
 * entry's data.
 */
package com.garlevio.rebless.view;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.common.PositionPartsType;
import com.garlevio.rebless.models.response.excercise.SelfAssignedExerciseHistoryForUser;

import app.common.DatePatterns;

import java.text.SimpleDateFormat;
import java.util.List;

import app.net.ApiClient;

public final class RecentHistoryAdapter extends BaseQuickAdapter<SelfAssignedExerciseHistoryForUser, BaseViewHolder> {

  public RecentHistoryAdapter(final int layoutResId,
      final List<SelfAssignedExerciseHistoryForUser> data) {
    super(layoutResId, data);
  }

  @Override
  public void convert(final BaseViewHolder helper,
      final SelfAssignedExerciseHistoryForUser item) {
    // The load button click goes to the adapter's item-child click listener rather than being
    // handled here.
    helper.addOnClickListener(R.id.load_button);

    final AppCompatTextView titleTextView = helper.getView(R.id.title_text_view);
    final AppCompatTextView modeKeyTextView = helper.getView(R.id.mode_text_view);
    final AppCompatTextView directionKeyTextView = helper.getView(R.id.direction_text_view);
    final AppCompatTextView partsKeyTextView = helper.getView(R.id.parts_text_view);
    final AppCompatTextView modeValueTextView = helper.getView(R.id.mode_value_text_view);
    final AppCompatTextView directionValueTextView = helper.getView(R.id.direction_value_text_view);
    final AppCompatTextView partsValueTextView = helper.getView(R.id.parts_value_text_view);
    final AppCompatTextView countKeyTextView = helper.getView(R.id.count_text_view);
    final AppCompatTextView speedKeyTextView = helper.getView(R.id.speed_text_view);
    final AppCompatTextView expandKeyTextView = helper.getView(R.id.expand_text_view);
    final AppCompatTextView collapseKeyTextView = helper.getView(R.id.collapse_text_view);
    final AppCompatTextView countValueTextView = helper.getView(R.id.count_value_text_view);
    final AppCompatTextView speedValueTextView = helper.getView(R.id.speed_value_text_view);
    final AppCompatTextView expandValueTextView = helper.getView(R.id.expand_value_text_view);
    final AppCompatTextView collapseValueTextView = helper.getView(R.id.collapse_value_text_view);

    // Used by the enums' getText to resolve their display strings.
    final Resources res = mContext.getResources();

    // Each key label gets a trailing colon, so a "Mode" string becomes "Mode:". The count key gets
    // no colon.
    String format = String.format("%s:", mContext.getString(R.string.mode_key));
    modeKeyTextView.setText(format);
    format = String.format("%s:", mContext.getString(R.string.direction_key));
    directionKeyTextView.setText(format);
    format = String.format("%s:", mContext.getString(R.string.parts_key));
    partsKeyTextView.setText(format);
    format = String.format("%s:", mContext.getString(R.string.speed_key));
    speedKeyTextView.setText(format);
    format = String.format("%s:", mContext.getString(R.string.expand_key));
    expandKeyTextView.setText(format);
    format = String.format("%s:", mContext.getString(R.string.collapse_key));
    collapseKeyTextView.setText(format);

    // Reset before the guide check so that a recycled row which showed the time label goes back to
    // the count label, including when the guide is null.
    countKeyTextView.setText(R.string.count_key);

    if (item.exerciseGuide != null) {
      // Without a time target the exercise is measured by repetitions.
      final boolean isCount = item.exerciseGuide.exerciseGuideTime <= 0;
      // For example, exerciseGuideTime 0 shows the count label, while 90 shows the time label.
      countKeyTextView.setText(isCount ? R.string.count_key : R.string.time_key_text);

      // The usage start timestamp is parsed as ISO-8601 with a zone offset (XXX) and reformatted
      // with DatePatterns.ymd, so the title is the session's date.
      titleTextView.setText(ApiClient
          .convertDate(item.deviceUsage.usageStartDatetime,
              new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"),
              new SimpleDateFormat(DatePatterns.ymd)));
      // A code that matches no enum value gives null, which is shown as empty text; the same holds
      // for direction and parts below.
      final ExcerciseGuideMode mode =
          ExcerciseGuideMode.Companion.from(item.exerciseGuide.exerciseGuideMode);
      modeValueTextView.setText(mode == null ? "" : mode.getText(res));
      final DirectionType direction =
          DirectionType.Companion.invoke(item.exerciseGuide.exerciseGuideDirection);
      directionValueTextView.setText(direction == null ? "" : direction.getText(res));
      final PositionPartsType parts =
          PositionPartsType.Companion.invoke(item.exerciseGuide.exerciseGuidePosition);
      partsValueTextView.setText(parts == null ? "" : parts.getText(res));

      if (isCount) {
        // For example, count 10 becomes "10" followed by a space and the count unit string.
        format = String.format("%d %s", item.exerciseGuide.exerciseGuideCount,
            mContext.getString(R.string.count_unit));
        countValueTextView.setText(format);
      } else {
        final int exerciseGuideTime = item.exerciseGuide.exerciseGuideTime;
        // A positive time target replaces the count with a duration formatted by
        // ApiClient.formatDuration.
        countValueTextView.setText(ApiClient.formatDuration(exerciseGuideTime, mContext));
      }

      format = String.format("%d", item.exerciseGuide.exerciseGuideSpeed);
      speedValueTextView.setText(format);

      // The sign of the extension and flexion levels picks resistance or assistance; the level is shown without it.
      format = String
          .format("%s %d %s", mContext.getString(item.exerciseGuide.exerciseGuideExtension < 0 ? R.string.text_resistance : R.string.text_assistance),
              Math.abs(item.exerciseGuide.exerciseGuideExtension),
              mContext.getString(R.string.recent_history_lv));
      // For example, extension -3 shows the resistance text, "3", and the level text, while
      // extension 2 shows the assistance text. Zero counts as assistance.
      expandValueTextView.setText(format);

      // Flexion follows the same sign rule and absolute-value level as extension.
      format = String
          .format("%s %d %s", mContext.getString(item.exerciseGuide.exerciseGuideFlexion < 0 ? R.string.text_resistance : R.string.text_assistance),
              Math.abs(item.exerciseGuide.exerciseGuideFlexion),
              mContext.getString(R.string.recent_history_lv));
      collapseValueTextView.setText(format);

      // ACTIVE shows the extension and flexion rows and hides speed. Every other mode, including
      // an unmatched code, does the reverse. Both branches set all six views so a recycled row
      // never keeps the other layout.
      if (ExcerciseGuideMode.Companion.from(item.exerciseGuide.exerciseGuideMode)
          == ExcerciseGuideMode.ACTIVE) {
        expandKeyTextView.setVisibility(View.VISIBLE);
        expandValueTextView.setVisibility(View.VISIBLE);
        collapseKeyTextView.setVisibility(View.VISIBLE);
        collapseValueTextView.setVisibility(View.VISIBLE);
        speedKeyTextView.setVisibility(View.GONE);
        speedValueTextView.setVisibility(View.GONE);
      } else {
        expandKeyTextView.setVisibility(View.GONE);
        expandValueTextView.setVisibility(View.GONE);
        collapseKeyTextView.setVisibility(View.GONE);
        collapseValueTextView.setVisibility(View.GONE);
        speedKeyTextView.setVisibility(View.VISIBLE);
        speedValueTextView.setVisibility(View.VISIBLE);
      }
    } else {
      // Only the value views are cleared here; the key labels keep the text set above.
      titleTextView.setText("");
      modeValueTextView.setText("");
      directionValueTextView.setText("");
      partsValueTextView.setText("");
      countValueTextView.setText("");
      speedValueTextView.setText("");
      expandValueTextView.setText("");
      collapseValueTextView.setText("");
    }
  }

  /**
   * Only delegates to the base adapter's view holder creation.
   */
  @Override
  public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return super.onCreateViewHolder(parent, viewType);
  }
}
