/*
 * Checks that selecting each bottom tab of MainActivity swaps the nav host's single page for that
 * tab's fragment, and that the clinic tab is hidden without telemedicine. The page helper selects
 * a tab, runs the main looper and reads the nav host's primary navigation fragment. After every
 * switch it asserts exactly one child fragment, which shows the previous page was replaced and not
 * stacked.
 */
package com.garlevio.rebless.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garlevio.rebless.activity.analysis.AnalysisFragment;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.mypage.MyPageFragment;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.activity.today.TodayFragment;

import org.junit.Test;

/** MainActivity's tabs: each resets the navigation graph to its page; the clinic tab needs telemedicine. */
public class MainTabsTest extends SignedInTest {

    /**
     * The size check of 1 is what proves the navigation graph was reset rather than a page pushed
     * on top of the last one.
     */
    private static Class<?> page(MainActivity main, int tab) {
        main.mMainTabLayout.getTabAt(tab).select();
        idle();
        Fragment page = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(1, main.navHostFragment.getChildFragmentManager().getFragments().size());
        return page.getClass();
    }

    @Test
    public void eachTabOpensItsPage() throws Exception {
        MainActivity main = startMain(true);
        // Before any tab is selected, the start page is TodayFragment; the final switch back to
        // tab 0 shows Today can be reached again after visiting the others.
        assertEquals(TodayFragment.class, main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
        assertEquals(AnalysisFragment.class, page(main, 1));
        assertEquals(TelemedicineFragment.class, page(main, 2));
        assertEquals(MyPageFragment.class, page(main, 3));
        assertEquals(TodayFragment.class, page(main, 0));
    }

    @Test
    public void withoutTelemedicineTheClinicTabIsHidden() throws Exception {
        MainActivity main = startMain(false);
        // The tab layout's first child holds the tab views, so child 2 is the clinic tab; a hidden
        // tab keeps its index, which is why index 3 still opens MyPageFragment.
        assertEquals(View.GONE, ((ViewGroup) main.mMainTabLayout.getChildAt(0)).getChildAt(2).getVisibility());
        assertEquals(MyPageFragment.class, page(main, 3));
    }
}
