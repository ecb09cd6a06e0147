/*
 * Builds a two-page picture guide held in a TutorialState. initViews finds the pager, indicator
 * and close button, chooses the passive or active pictures, then links the adapter, the indicator
 * and the page listener in that order. initListeners reads the close button from that state, so it
 * depends on initViews having run first.
 */
package com.garlevio.rebless.activity.tutorial;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

import app.dialog.RomGuideAdapter;
import app.screens.TutorialPageListener;
import app.screens.TutorialState;
import tutorial.ui.RomTutorialGuideType;

import java.util.ArrayList;

/**
 * Pages the guide of the ROM measurement mode given in the "RomTutorialGuideType" extra; the close
 * button on the last page finishes.
 */
public class RomTutorialActivity extends BaseCompatActivity {
    public TutorialState tutorial;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_rom_tutorial;
    }

    @Override
    public void initViews() {
        tutorial = new TutorialState(this);
        tutorial.pager = findViewById(R.id.rom_guide_view_pager);
        tutorial.indicator = findViewById(R.id.rom_guide_indicator);
        tutorial.btnPopClose = findViewById(R.id.btn_pop_close);
        mToolbarTitle.setText(R.string.title_rom_measure);

        ArrayList<Drawable> images = new ArrayList<>();
        // == compares enum constants by identity, which still holds after the extra is
        // deserialized; any other extra, or none, shows the active pictures.
        if (getIntent().getSerializableExtra("RomTutorialGuideType") == RomTutorialGuideType.ROM_PASSIVE_TUTORIAL) {
            images.add(ContextCompat.getDrawable(this, R.drawable.rom_tutorial_passive_1));
            images.add(ContextCompat.getDrawable(this, R.drawable.rom_tutorial_passive_2));
        } else {
            images.add(ContextCompat.getDrawable(this, R.drawable.rom_tutorial_active_1));
            images.add(ContextCompat.getDrawable(this, R.drawable.rom_tutorial_active_2));
        }
        tutorial.adapter = new RomGuideAdapter(images, this);
        tutorial.pager.setAdapter(tutorial.adapter);
        tutorial.indicator.setViewPager(tutorial.pager);
        // TutorialPageListener receives the whole state, so it can reach the pager, indicator and
        // close button on each page change.
        tutorial.pager.addOnPageChangeListener(new TutorialPageListener(tutorial));
    }

    @Override
    public void initListeners() {
        tutorial.btnPopClose.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
    }
}
