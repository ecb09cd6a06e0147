/*
 * Test screen whose layout holds a graph_view container; initViews adds a new ArcView to it, and
 * the listener and data hooks do nothing.
 */
package com.garlevio.rebless.activity;

import android.widget.LinearLayout;

import com.garlevio.rebless.R;

import app.dialog.ArcView;

public class ProgressViewTestActivity extends BaseCompatActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_progress_view_test;
    }

    @Override
    public void initViews() {
        // View自作
        LinearLayout graphLayout = findViewById(R.id.graph_view);
        ArcView arc = new ArcView(this);
        graphLayout.addView(arc);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }
}
