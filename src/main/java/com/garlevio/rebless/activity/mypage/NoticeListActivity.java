/*
 * Notice list screen. initViews builds the adapter over the activity's notices list and adds a 40
 * dp empty header and footer. It then sends the first page request with board type 0, start index
 * 0 and size 10, and NoticeListCallback handles the reply. Tapping a row opens
 * NoticeDetailActivity with a push transition for the notice at the tapped position.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.NoticeModel;
import com.garlevio.rebless.models.RequestNoticeModel;
import com.garlevio.rebless.view.NoticeListAdapter;

import app.common.ApiHeaders;
import app.mypage.callback.NoticeListCallback;

import java.util.ArrayList;
import java.util.Map;

import app.net.ApiClient;

/**
 * Notice List Activity
 */
public class NoticeListActivity extends BaseCompatActivity {

  /**
   * Bound through NoticeListActivity_ViewBinding; it must be set before initViews uses it.
   */
  @BindView(R.id.notice_list_recycler_view) public RecyclerView mNoticeListRecyclerView;

  /**
   * Adapter over the notices list; it is rebuilt on each initViews call.
   */
  public NoticeListAdapter adapter;

  // 공지사항 리스트.
  public ArrayList<NoticeModel> notices = new ArrayList<>();

  /**
   * Static accessor so code outside this class can reach the activity's currentActivity field.
   */
  public static BaseCompatActivity getCurrentActivity(NoticeListActivity activity) {
    return activity.currentActivity;
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, NoticeListActivity.class);
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_notice_list;
  }

  @Override public void initViews() {
    // 공지사항 타이틀 표시.
    mToolbarTitle.setText(getString(R.string.notice));

    // 리스트 Item.
    adapter = new NoticeListAdapter(R.layout.row_notice, notices);
    // The position is used directly as the index into notices, and
    // NoticeDetailActivity.createIntent stores that notice in its static field as well as in the
    // extras.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // ITEM 터치시(공지사항 상세 페이지로 이동.)
      startActivityWithTransition(NoticeDetailActivity.createIntent(NoticeListActivity.this, notices.get(position)),
          TransitionType.PUSH);
    });
    // The header and footer are empty full-width LinearLayouts 40 dp high, which add blank space
    // above the first row and below the last. ApiClient.dpToPx converts the 40 for the current
    // screen.
    LinearLayout headView = new LinearLayout(currentActivity);
    headView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ApiClient.dpToPx(currentActivity, 40)));
    LinearLayout footView = new LinearLayout(currentActivity);
    footView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ApiClient.dpToPx(currentActivity, 40)));
    adapter.addHeaderView(headView);
    adapter.addFooterView(footView);
    // A vertical, non-reversed list that uses this activity as its context.
    mNoticeListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mNoticeListRecyclerView.setAdapter(adapter);

    // 공지사항 리스트 웹 API 요청.
    // 공지사항 타입
    int boardType = 0;
    // 페이징 처리를 위한 시작 CONTENT INDEX.
    int startIndex = 0;

    // API 요청한 LIST SIZE.
    int size = 10;

    // 공지사항 Item 획득 웹 API 요청.
    RequestNoticeModel noticeModel = new RequestNoticeModel();
    // First page: board type 0, entries starting at index 0, at most 10 items requested.
    noticeModel.boardType = boardType;
    noticeModel.startIndex = startIndex;
    noticeModel.size = size;
    Map<String, String> headerMap = ApiHeaders.getHeaders();
    // The model is sent as the request body with the current ApiHeaders headers. The call is
    // asynchronous, and the activity is passed to NoticeListCallback twice.
    ApiClient.getInstance().getNotice(ApiHeaders.toRequestBody(noticeModel), headerMap)
        .enqueue(new NoticeListCallback(NoticeListActivity.this, NoticeListActivity.this));
  }

  @Override public void initData() {

  }

  @Override public void initListeners() {

  }
}
