/*
 * Loads the notice list into NoticeListActivity. A successful body with a non-null boardList is
 * appended to activity.notices, and the adapter is then given that list. Any other reply changes
 * nothing. On failure, the error message is logged through Timber and the activity's API error is
 * shown.
 */
package app.mypage.callback;

import android.content.Context;

import com.garlevio.rebless.activity.mypage.NoticeListActivity;
import com.garlevio.rebless.models.ResponseNoticeModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * 공지사항 목록 응답 처리
 */
public class NoticeListCallback extends ApiCallback<ResponseNoticeModel> {


  //<editor-fold desc="Globals...">
  public final NoticeListActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public NoticeListCallback(final NoticeListActivity a, final Context c) {
    super(c);
    activity = a;
  }
  //</editor-fold>


  //<editor-fold desc="Overrides : ApiCallback">
  @Override public void onResponse(Call<ResponseNoticeModel> call, Response<ResponseNoticeModel> r) {
    super.onResponse(call, r);

    ResponseNoticeModel b = r.body();
    if (b != null && b.isSuccess) {
      if (b.boardList != null) {
        // addAll appends without clearing, so notices keeps earlier entries;
        // NoticeItemClickListener indexes this same list by row.
        activity.notices.addAll(b.boardList);
        activity.adapter.setNewData(activity.notices);
      }
    }
  }

  @Override public void onFailure(Call<ResponseNoticeModel> call, Throwable t) {
    super.onFailure(call, t);
    // An empty varargs array is passed because the message has no format arguments.
    Timber.e(t.getLocalizedMessage(), new Object[0]);
    activity.showApiError();
  }
  //</editor-fold>
}
