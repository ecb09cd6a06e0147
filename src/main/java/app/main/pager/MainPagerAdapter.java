/*
 * Supplies the main screen's pages to a view pager, building each page fragment lazily and caching
 * it in a list indexed by position. The list is sized once from the number of FragmentPageType
 * values and filled with nulls, so getCount reports that size in either mode. getItem picks the
 * page set from isClinic. In clinic mode it maps positions through FragmentPageTypeClinic, and
 * ordinal 2 yields a fresh TelemedicineFragment on each call. Otherwise it maps through
 * FragmentPageType. Once a slot is filled, later calls return that same instance.
 */
package app.main.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garlevio.rebless.activity.BaseFragment;
import com.garlevio.rebless.activity.analysis.AnalysisFragment;
import com.garlevio.rebless.activity.mypage.MyPageFragment;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.activity.today.TodayFragment;
import com.garlevio.rebless.models.common.FragmentPageType;
import com.garlevio.rebless.models.common.FragmentPageTypeClinic;

import java.util.ArrayList;
import java.util.List;

/**
 * 모드에 따라 프래그먼트를 결정하는 FragmentStatePagerAdapter
 */
public final class MainPagerAdapter extends FragmentStatePagerAdapter {

  //<editor-fold desc="Globals...">
  public List<BaseFragment> fragments;
  /**
   * Read on every getItem call, but a slot that is already filled is returned before the mode
   * matters, so flipping the flag later does not replace cached pages.
   */
  public boolean isClinic;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public MainPagerAdapter(final FragmentManager fm) {
    super(fm);

    // If FragmentPageType has N values, the list gets N null slots and getCount returns N even in
    // clinic mode.
    final int CAPACITY = FragmentPageType.values().length;

    fragments = new ArrayList<>(CAPACITY);
    for (int i = 0; i < CAPACITY; i++) fragments.add(null);
  }
  //</editor-fold>


  //<editor-fold desc="Overrides : FragmentStatePagerAdapter">
  @Override public int getCount() {
    return fragments.size();
  }

  @Override public Fragment getItem(final int position) {
    if (isClinic) {
      FragmentPageTypeClinic pageType = FragmentPageTypeClinic.Companion.from(position);

      BaseFragment localFragment = fragments.get(position);
      if (localFragment != null) return localFragment;
      else if (pageType != null) {
        // Cases match by ordinal, so they follow the declaration order of FragmentPageTypeClinic;
        // reordering that enum changes which fragment each position gets.
        switch (pageType.ordinal()) {
          case 0:
            fragments.set(position, new TodayFragment());
            break;

          case 1:
            fragments.set(position, new AnalysisFragment());
            break;

          // Not kept in the list; a new instance every time
          case 2:
            return new TelemedicineFragment();

          case 3:
            fragments.set(position, new MyPageFragment());
            break;
        }
      }

      BaseFragment fragment = fragments.get(position);
      // Reached with an empty slot when pageType was null or its ordinal matched no case; the
      // pager then gets a NullPointerException instead of a null fragment.
      if (fragment == null) throw new NullPointerException();

      return fragment;
    }
    else {
      // Default mode has no telemedicine page; ordinal 2 here is MyPage, where it is 3 in clinic
      // mode.
      FragmentPageType pageType = FragmentPageType.Companion.from(position);

      BaseFragment localFragment = fragments.get(position);
      if (localFragment != null) return localFragment;
      else if (pageType != null) {
        switch (pageType.ordinal()) {
          case 0:
            fragments.set(position, new TodayFragment());
            break;

          case 1:
            fragments.set(position, new AnalysisFragment());
            break;

          case 2:
            fragments.set(position, new MyPageFragment());
            break;
        }
      }

      BaseFragment fragment = fragments.get(position);
      if (fragment == null) throw new NullPointerException();

      return fragment;
    }
  }
  //</editor-fold>
}
