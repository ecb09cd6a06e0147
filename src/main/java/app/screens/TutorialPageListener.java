/*
 * Page-change listener for the tutorial pager. It logs every scroll event and switches the close
 * button held in TutorialState: page 0 hides it, page 1 shows it, and any other page leaves it
 * unchanged.
 */
package app.screens;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.common.base.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class TutorialPageListener implements ViewPager.OnPageChangeListener {
    public final TutorialState tutorial;

    public TutorialPageListener(TutorialState tutorialState) {
        this.tutorial = tutorialState;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        DebugLog.logDebug("test", "onPageScrollStateChanged position : " + i);
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        DebugLog.logDebug("test", "onPageScrolled position : " + i);
    }

    @Override
    public void onPageSelected(int i) {
        DebugLog.logDebug("test", "onPageSelected position : " + i);
        if (i == 0) {
            Button btnPopClose = tutorial.btnPopClose;
            if (btnPopClose != null) {
                // GONE, so the button also takes no layout space on page 0.
                btnPopClose.setVisibility(View.GONE);
                return;
            } else {
                // btnPopClose is checked like a Kotlin lateinit field, so selecting page 0 or 1
                // before it is assigned throws UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("btnPopClose");
                throw null;
            }
        } else if (i == 1) {
            Button btnPopClose2 = tutorial.btnPopClose;
            if (btnPopClose2 != null) {
                btnPopClose2.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnPopClose");
                throw null;
            }
        }
    }
}
