/*
 * Binds BaseExerciseActivity's exercise screen: a recycler view, time and mode labels, the min,
 * max and current Rom readouts, a gauge with its needle layout, and the control buttons. Click
 * handling is split between two receivers. Start, restart and the min and max frames go to the
 * activity's presenter, while end, pause and close call methods on the activity itself. The set
 * button and btnRomGuide are bound as fields with no listener. Every lookup is required, so
 * binding fails on a layout missing any listed ID.
 */
package com.garlevio.rebless.activity.today.mode;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.view.PrimaryButtons;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public class BaseExerciseActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
    /**
     * The activity these views were bound to.
     */
    public BaseExerciseActivity activity;

    /**
     * Clickable views found below, each given a debounced listener that drops rapid repeat taps.
     */
    public View startButtonView;
    public View restartButtonView;
    public View endButtonView;
    public View pauseButtonView;
    public View frameMaxView;
    public View frameMinView;
    public View closeButtonView;
    /**
     * Marked for the UI thread because it reads views and installs listeners on them.
     */
    @UiThread
    public BaseExerciseActivity_ViewBinding(final BaseExerciseActivity target, View source) {
        // Base bindings come first so fields shared with BaseCompatActivity are filled before this
        // screen's.
        super(target, source);
        this.activity = target;

        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recyclerview, "field 'mBaseRecyclerView'", RecyclerView.class);
        target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'mTimeTextView'", AppCompatTextView.class);

        // The button is looked up once as a plain View and then cast, so the same object serves
        // both the field and the listener. A view of the wrong type at this ID fails in castView.
        startButtonView = Utils.findRequiredView(source, R.id.start_button, "field 'mStartButton' and method 'onClickStartButton'");
        target.mStartButton = Utils.castView(startButtonView, R.id.start_button, "field 'mStartButton'", PrimaryButtons.class);
        startButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target.presenter is read at click time, not at bind time, so it may still be
                // unset here as long as it exists before the first tap.
                target.presenter.onClickStartButton();
            }
        });

        restartButtonView = Utils.findRequiredView(source, R.id.restart_button, "field 'mRestartButton' and method 'onClickRestartButton'");
        target.mRestartButton = Utils.castView(restartButtonView, R.id.restart_button, "field 'mRestartButton'", PrimaryButtons.class);
        restartButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.presenter.onClickRestartButton();
            }
        });

        endButtonView = Utils.findRequiredView(source, R.id.end_button, "field 'mEndButton' and method 'onClickEndButton'");
        target.mEndButton = Utils.castView(endButtonView, R.id.end_button, "field 'mEndButton'", PrimaryButtons.class);
        endButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // End and pause are handled by the activity directly rather than by the presenter.
                target.onClickEndButton();
            }
        });
        // Bound as a field only; no click listener is attached to it here.
        target.mSetButton = Utils.findRequiredViewAsType(source, R.id.set_button, "field 'mSetButton'", PrimaryButtons.class);

        pauseButtonView = Utils.findRequiredView(source, R.id.pause_button, "field 'mPauseButton' and method 'onClickPauseButton'");
        target.mPauseButton = Utils.castView(pauseButtonView, R.id.pause_button, "field 'mPauseButton'", PrimaryButtons.class);
        pauseButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPauseButton();
            }
        });

        target.mModeTitleTextView = Utils.findRequiredViewAsType(source, R.id.mode_title_text_View, "field 'mModeTitleTextView'", AppCompatTextView.class);
        target.mPositionTextView = Utils.findRequiredViewAsType(source, R.id.position_text_view, "field 'mPositionTextView'", AppCompatTextView.class);
        target.mRomMinTextView = Utils.findRequiredViewAsType(source, R.id.min_text_view, "field 'mRomMinTextView'", AppCompatTextView.class);
        target.mRomMaxTextView = Utils.findRequiredViewAsType(source, R.id.max_text_view, "field 'mRomMaxTextView'", AppCompatTextView.class);
        target.mRomCurrentTextView = Utils.findRequiredViewAsType(source, R.id.current_rom_text_view, "field 'mRomCurrentTextView'", AppCompatTextView.class);
        target.mBtnCurrentRomTextView = Utils.findRequiredViewAsType(source, R.id.btn_current_rom_text_view, "field 'mBtnCurrentRomTextView'", AppCompatTextView.class);
        // The gauge and needle layout are bound alongside the Rom min, max and current labels
        // above.
        target.mGuage = Utils.findRequiredViewAsType(source, R.id.gauge, "field 'mGuage'", CustomGauge.class);
        target.mNeedleLayout = Utils.findRequiredViewAsType(source, R.id.needle_layout, "field 'mNeedleLayout'", LinearLayout.class);
        target.dottedLine = Utils.findRequiredViewAsType(source, R.id.dotted_line, "field 'dottedLine'", LinearLayout.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.mPositionTextView2 = Utils.findRequiredViewAsType(source, R.id.position_text_view2, "field 'mPositionTextView2'", AppCompatTextView.class);
        target.linearMin = Utils.findRequiredViewAsType(source, R.id.linear_min, "field 'linearMin'", LinearLayout.class);
        target.linearMax = Utils.findRequiredViewAsType(source, R.id.linear_max, "field 'linearMax'", LinearLayout.class);

        // Tapping the frame around the max readout hands the event to the presenter's onClickMax;
        // the min frame below does the same through onClickMin.
        frameMaxView = Utils.findRequiredView(source, R.id.frame_max, "field 'frameMax' and method 'onClickMax'");
        target.frameMax = Utils.castView(frameMaxView, R.id.frame_max, "field 'frameMax'", FrameLayout.class);
        frameMaxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.presenter.onClickMax();
            }
        });

        frameMinView = Utils.findRequiredView(source, R.id.frame_min, "field 'frameMin' and method 'onClickMin'");
        target.frameMin = Utils.castView(frameMinView, R.id.frame_min, "field 'frameMin'", FrameLayout.class);
        frameMinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.presenter.onClickMin();
            }
        });

        // Like mSetButton, this is bound without a click listener.
        target.btnRomGuide = Utils.findRequiredViewAsType(source, R.id.btn_rom_guide, "field 'btnRomGuide'", Button.class);

        // Close has no matching field on the activity; only the view reference and its listener
        // are kept.
        closeButtonView = Utils.findRequiredView(source, R.id.close_button, "method 'onClickCloseButton'");
        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseButton();
            }
        });
    }
}
