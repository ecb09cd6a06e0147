/*
 * Mutable holder for the tutorial screen's pager, indicator, close button, adapter and owning
 * activity. The constructor sets only the activity; the other fields stay null until assigned, and
 * TutorialPageListener checks btnPopClose for that before using it.
 */
package app.screens;

import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.dialog.RomGuideAdapter;
import com.garlevio.rebless.activity.tutorial.RomTutorialActivity;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import kotlin.jvm.internal.Intrinsics;

public final class TutorialState {
    public RomGuideAdapter adapter;
    public Button btnPopClose;
    public WormDotsIndicator indicator;
    public RomTutorialActivity mActivity;
    public ViewPager pager;

    public TutorialState(RomTutorialActivity romTutorialActivity) {
        Intrinsics.checkParameterIsNotNull(romTutorialActivity, "mActivity");
        this.mActivity = romTutorialActivity;
    }
}
