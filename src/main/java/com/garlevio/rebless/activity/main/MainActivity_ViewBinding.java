/*
 * Binds MainActivity's tab layout, line container and progress frame from the given root view,
 * after the base binding has run. Each lookup needs a view with that ID and type, or binding fails
 * with an exception naming the field.
 */
package com.garlevio.rebless.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseCompatActivity_ViewBinding {

    /**
     * Keeps the activity that received the bound views.
     */
    public MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        super(mainActivity, view);
        this.activity = mainActivity;

        mainActivity.mMainTabLayout = Utils.findRequiredViewAsType(view, R.id.main_tab_layout, "field 'mMainTabLayout'", TabLayout.class);
        mainActivity.linearLine = Utils.findRequiredViewAsType(view, R.id.linear_line, "field 'linearLine'", LinearLayout.class);
        mainActivity.mFrameProgress = Utils.findRequiredViewAsType(view, R.id.frameProgress, "field 'mFrameProgress'", FrameLayout.class);
    }

}
