/*
 * MyPage tab fragment that lists one menu row for each MyPageType constant, in declaration order.
 * Each row's text comes from the constant's getText with the current resources. A vertical
 * RecyclerView shows the rows through MyPageAdapter, and taps go to MyPageItemClickListener, which
 * is given this fragment.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.res.Resources;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseFragment;
import com.garlevio.rebless.models.common.MyPageType;
import com.garlevio.rebless.view.MyPageAdapter;

import app.mypage.callback.MyPageItemClickListener;

import java.util.ArrayList;

/**
 * MyPage
 */
public class MyPageFragment extends BaseFragment {

  // 메뉴 리스트.
  public ArrayList<String> menuItems = new ArrayList<>();

  /**
   * Created anew on every initViews call over the same menuItems list.
   */
  public MyPageAdapter adapter;

  @BindView(R.id.mypage_recycler_view) public RecyclerView mMyPageRecyclerView;

  @Override public int getLayoutResId() {
    return R.layout.fragment_mypage;
  }

  @Override public void initViews() {
    mToolbarTitle.setText(R.string.title_mypage);
    Resources res = getResources();

    MyPageType[] myPageTypes = MyPageType.values();

    // 메뉴 리스트 초기화. 텍스트 표시.
    menuItems.clear();
    // The list is cleared first, so repeated calls leave exactly one entry per type. For example,
    // four constants give four rows.
    for(int i = 0; i < myPageTypes.length; i++) {
      MyPageType type = myPageTypes[i];
      menuItems.add(type.getText(res));
    }

    // row_mypage is the layout for each menu row.
    adapter = new MyPageAdapter(R.layout.row_mypage, menuItems);
    adapter.setOnItemClickListener(new MyPageItemClickListener(this));
    // The layout manager uses the hosting activity as its context and lays rows out top to bottom,
    // not reversed.
    mMyPageRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    mMyPageRecyclerView.setAdapter(adapter);
  }

  @Override public void initData() {

  }
}
