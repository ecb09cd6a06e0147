/*
 * Fills one exercise-preset row with up to four title/value pairs, chosen by the item's guide
 * mode. Measure mode hides the eight text views and the info root layout and writes no text. Other
 * modes show those views, set the titles, and build a list of value strings in the same order as
 * the titles. The first three or four entries of that list are then copied into the value views.
 * Passive mode shows speed, goal and range of motion with the fourth pair hidden, while other
 * modes show extension and flexion levels, goal and range of motion. Rows are recycled, so each
 * bind resets every visibility it depends on.
 */
package com.garlevio.rebless.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.ExcerciseGuideMode;
import com.garlevio.rebless.models.response.excercise.ExerciseItem;

import app.common.base.DebugLog;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;

public final class PresetItemInfoAdapter extends BaseQuickAdapter<ExerciseItem, BaseViewHolder> {
    /**
     * Tag passed to DebugLog for the extension and flexion traces in convert.
     */
    public final String logTag = PresetItemInfoAdapter.class.getSimpleName();

    public PresetItemInfoAdapter(int layoutResId, List<ExerciseItem> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each bound row, and helper may hold views left in any state by an earlier item, so
     * visibility is set on every path before any text is written.
     */
    @Override
    public void convert(BaseViewHolder helper, ExerciseItem item) {
        AppCompatTextView titleTextView1 = helper.getView(R.id.titleTextView1);
        AppCompatTextView titleTextView2 = helper.getView(R.id.titleTextView2);
        AppCompatTextView titleTextView3 = helper.getView(R.id.titleTextView3);
        AppCompatTextView titleTextView4 = helper.getView(R.id.titleTextView4);
        AppCompatTextView valueTextView1 = helper.getView(R.id.valueTextView1);
        AppCompatTextView valueTextView2 = helper.getView(R.id.valueTextView2);
        AppCompatTextView valueTextView3 = helper.getView(R.id.valueTextView3);
        AppCompatTextView valueTextView4 = helper.getView(R.id.valueTextView4);

        ExcerciseGuideMode excerciseGuideMode = ExcerciseGuideMode.Companion.from(item.exerciseGuide.exerciseGuideMode);
        // True for every mode except measure; it drives the visibility block below, and its
        // inverse selects the branch that fills in text.
        boolean visible = (!excerciseGuideMode.isMeasureMode());
        // These are the same views looked up again as Object and cast back when their visibility
        // is set; the root is cast to LinearLayout, so any other view type under
        // linear_preset_info_root would throw ClassCastException.
        Object titleTextView1ToHide = helper.getView(R.id.titleTextView1);
        Object titleTextView2ToHide = helper.getView(R.id.titleTextView2);
        Object titleTextView3ToHide = helper.getView(R.id.titleTextView3);
        Object titleTextView4ToHide = helper.getView(R.id.titleTextView4);
        Object valueTextViewToHide1 = helper.getView(R.id.valueTextView1);
        Object valueTextViewToHide2 = helper.getView(R.id.valueTextView2);
        Object valueTextViewToHide3 = helper.getView(R.id.valueTextView3);
        Object valueTextViewToHide4 = helper.getView(R.id.valueTextView4);
        Object layoutPresetInfo = helper.getView(R.id.linear_preset_info_root);

        ((AppCompatTextView) titleTextView1ToHide).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((AppCompatTextView) titleTextView2ToHide).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((AppCompatTextView) titleTextView3ToHide).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((AppCompatTextView) titleTextView4ToHide).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((AppCompatTextView) valueTextViewToHide1).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((AppCompatTextView) valueTextViewToHide2).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((AppCompatTextView) valueTextViewToHide3).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((AppCompatTextView) valueTextViewToHide4).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((LinearLayout) layoutPresetInfo).setVisibility(visible ? View.VISIBLE : View.GONE);

        // In measure mode the titles and values keep whatever text an earlier bind left, but they
        // are hidden above, so none of it shows.
        if(excerciseGuideMode.isMeasureMode()){
            // measure mode shows no values
        }else {
            // Index order must match the titles set in each branch: index 0 pairs with
            // titleTextView1, index 1 with titleTextView2, and so on.
            ArrayList<String> values = new ArrayList<>();
            if(ExcerciseGuideMode.PASSIVE == excerciseGuideMode) {
                titleTextView1.setText(mContext.getString(R.string.title_speed));
                titleTextView2.setText(mContext.getString(R.string.title_goal));
                titleTextView3.setText(mContext.getString(R.string.title_rom_value));
                // Hiding the fourth pair here overrides the VISIBLE set above, since passive rows
                // have only three values.
                titleTextView4.setVisibility(View.GONE);

                // Speed is shown as its raw number with no unit.
                values.add("" + item.exerciseGuide.exerciseGuideSpeed);

                valueTextView4.setVisibility(View.GONE);
            }else{
                titleTextView1.setText(mContext.getString(R.string.expand_key));
                titleTextView2.setText(mContext.getString(R.string.collapse_key));
                titleTextView3.setText(mContext.getString(R.string.title_goal));
                titleTextView4.setText(mContext.getString(R.string.title_rom_value));
                // Re-shows the fourth title in case this recycled row was last bound as a passive
                // item.
                titleTextView4.setVisibility(View.VISIBLE);

                DebugLog.logDebug(logTag, "getExerciseGuideExtension item " + item.exerciseGuide.exerciseGuideExtension);
                // Extension becomes a level label. 1 to 10 gives the assistance text and "n
                // level", 0 gives "0", -1 to -10 gives the resistance text with the absolute
                // value, and anything else gives the bare number. For example, -3 gives the
                // resistance text, then "3 level" on a second line, and 15 gives "15". Inserting
                // at index 0 of the empty list is the same as appending.
                values.add(0, item.exerciseGuide.exerciseGuideExtension >= 1 && item.exerciseGuide.exerciseGuideExtension <= 10 ? String.format("%s\n%d level", helper.itemView.getContext().getString(R.string.text_assistance), item.exerciseGuide.exerciseGuideExtension) :
                                item.exerciseGuide.exerciseGuideExtension == 0 ? String.format("%d", item.exerciseGuide.exerciseGuideExtension)
                                        :
                                        item.exerciseGuide.exerciseGuideExtension <= -1 && item.exerciseGuide.exerciseGuideExtension >= -10 ? String.format("%s\n%d level", helper.itemView.getContext().getString(R.string.text_resistance), Math.abs(item.exerciseGuide.exerciseGuideExtension)) :
                                                String.format("%d", item.exerciseGuide.exerciseGuideExtension) );

                DebugLog.logDebug(logTag, "getExerciseGuideFlexion item " + item.exerciseGuide.exerciseGuideFlexion);
                // Flexion follows the same rule as extension and lands at index 1.
                values.add(item.exerciseGuide.exerciseGuideFlexion >= 1 && item.exerciseGuide.exerciseGuideFlexion <= 10 ? String.format("%s\n%d level", helper.itemView.getContext().getString(R.string.text_assistance), item.exerciseGuide.exerciseGuideFlexion) :
                                item.exerciseGuide.exerciseGuideFlexion == 0 ? String.format("%d", item.exerciseGuide.exerciseGuideFlexion) :
                                        item.exerciseGuide.exerciseGuideFlexion <= -1 && item.exerciseGuide.exerciseGuideFlexion >= -10 ? String.format("%s\n%d level", helper.itemView.getContext().getString(R.string.text_resistance), Math.abs(item.exerciseGuide.exerciseGuideFlexion)) :
                                                String.format("%d", item.exerciseGuide.exerciseGuideFlexion));
                valueTextView4.setVisibility(View.VISIBLE);
            }

            // Goal prefers a count over a time: a count of 12 gives "12" plus the count unit even
            // if a time is set. A positive time is formatted only when the count is 0 or less.
            // With neither, an empty string still fills the slot so the range stays at the next
            // index.
            if (item.exerciseGuide.exerciseGuideCount > 0) {
                values.add(String.format("%d %s", item.exerciseGuide.exerciseGuideCount, mContext.getString(R.string.count_unit)));
            } else if (item.exerciseGuide.exerciseGuideTime > 0) {
                values.add(ApiClient.formatDuration(item.exerciseGuide.exerciseGuideTime, mContext));
            } else {
                values.add("");
            }
            // Range of motion is shown as "min ~ max", e.g. 20 and 90 give "20 ~ 90"; this is
            // index 2 in passive mode and index 3 otherwise.
            values.add(String.format("%d ~ %d", item.exerciseGuide.exerciseGuideMinRom, item.exerciseGuide.exerciseGuideMaxRom));

            // Active mode appends one more empty entry after the range; only indices 0 to 3 are
            // read below.
            if(ExcerciseGuideMode.ACTIVE == excerciseGuideMode){
                values.add("");
            }

            valueTextView1.setText(values.get(0));
            valueTextView2.setText(values.get(1));
            valueTextView3.setText(values.get(2));
            // Passive mode yields exactly three entries, so this guard prevents an out-of-range
            // read; the fourth value view is hidden in that case anyway.
            if(values.size() > 3) {
                valueTextView4.setText(values.get(3));
            }
        }
    }

    /**
     * Delegates unchanged to the base adapter.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
