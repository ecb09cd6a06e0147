package com.garlevio.rebless.activity.tutorial;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.dialog.RomGuideAdapter;
import app.screens.TutorialPageListener;
import app.screens.TutorialState;
import tutorial.ui.TutorialType2;

import java.util.ArrayList;

/**
 * Two-page guide of the range-of-motion measurement for the TutorialType2 in the
 * "RomTutorialGuideType" extra; the close button shows on the second page.
 */
public class RomTutorialActivity extends BaseCompatActivity {

    public TutorialState tutorial;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_rom_tutorial;
    }

    @Override
    public void initViews() {
        TutorialType2 type = (TutorialType2) getIntent().getSerializableExtra("RomTutorialGuideType");
        ArrayList<Drawable> images = new ArrayList<>();
        if (type == TutorialType2.ROM_PASSIVE_TUTORIAL) {
            mToolbarTitle.setText(R.string.passive_mode);
            images.add(getDrawable(R.drawable.rom_tutorial_passive_1));
            images.add(getDrawable(R.drawable.rom_tutorial_passive_2));
        } else {
            mToolbarTitle.setText(R.string.active_mode);
            images.add(getDrawable(R.drawable.rom_tutorial_active_1));
            images.add(getDrawable(R.drawable.rom_tutorial_active_2));
        }

        tutorial = new TutorialState(this);
        tutorial.pager = findViewById(R.id.rom_guide_view_pager);
        tutorial.indicator = findViewById(R.id.rom_guide_indicator);
        tutorial.btnPopClose = findViewById(R.id.btn_pop_close);
        tutorial.adapter = new RomGuideAdapter(images, this);
        tutorial.pager.setAdapter(tutorial.adapter);
        tutorial.indicator.setViewPager(tutorial.pager);
        tutorial.pager.addOnPageChangeListener(new TutorialPageListener(tutorial));
        tutorial.btnPopClose.setOnClickListener(v -> finish());
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }
}
