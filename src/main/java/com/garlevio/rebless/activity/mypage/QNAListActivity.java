/*
 * Lists the current user's inquiries in a vertical RecyclerView. initViews builds the adapter once
 * over the activity's own items list. onResume sends a fresh inquiry request every time the screen
 * comes to the foreground, and passes the activity to QnaListCallback as the receiver of the
 * response.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.InQueryItem;
import com.garlevio.rebless.models.RequestQnaModel;
import com.garlevio.rebless.models.request.RequstBySeqUser;
import com.garlevio.rebless.view.QNAListAdapter;

import app.common.ApiHeaders;
import app.mypage.callback.QnaItemClickListener;
import app.mypage.callback.QnaListCallback;

import java.util.ArrayList;
import java.util.Map;

import app.net.ApiClient;

public class QNAListActivity extends BaseCompatActivity {

  @BindView(R.id.qna_list_recycler_view)
  public RecyclerView mQnaListRecyclerView;

  /**
   * Static accessor that exposes the inherited currentActivity field of a given instance to code
   * outside the class.
   */
  public static BaseCompatActivity getBaseActivity(QNAListActivity activity) {
    return activity.currentActivity;
  }

  public QNAListAdapter adapter;
  /**
   * Starts empty, and this same list object is the one passed to the adapter in initViews.
   */
  public ArrayList<InQueryItem> items = new ArrayList<>();

  @Override
  public void initViews() {

    mToolbarTitle.setText(getString(R.string.qna));

    adapter = new QNAListAdapter(R.layout.row_qna_list, items);

    adapter.setOnItemClickListener(new QnaItemClickListener(this));

    mQnaListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mQnaListRecyclerView.setAdapter(adapter);

  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_qna_list;
  }

  @Override
  public void initListeners() {

  }

  @Override
  public void initData() {

  }

  @Override
  public void onResume() {
    super.onResume();
    RequstBySeqUser requstBySeqUser = new RequestQnaModel();
    // The user id is read from the stored value under seqUser; when nothing is stored, the request
    // goes out with 0.
    requstBySeqUser.seqUser = ApiHeaders.getInt("seqUser", 0);

    Map<String, String> headers = ApiHeaders.getHeaders();
    // Runs on each resume, including the first one after initViews, so the list is requested again
    // whenever the activity resumes.
    ApiClient.getInstance().getMyInquiry(ApiHeaders.toRequestBody(requstBySeqUser), headers).enqueue(
        new QnaListCallback(this, this));
  }

  public static Intent newIntent(Context context) {
    return new Intent(context, QNAListActivity.class);
  }
}
