/*
 * Replaces QNAListActivity's inquiry list with the server's reply. For any non-null body, items is
 * cleared, refilled from inquiryList and handed to the adapter, so QnaItemClickListener's
 * positions refer to the new contents. A null body or a failure leaves the list as it was.
 */
package app.mypage.callback;

import android.content.Context;

import com.garlevio.rebless.activity.mypage.QNAListActivity;
import com.garlevio.rebless.models.ResponseQnaModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public class QnaListCallback extends ApiCallback<ResponseQnaModel> {

  //<editor-fold desc="Globals...">
  public final QNAListActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public QnaListCallback(final QNAListActivity activity, final Context context) {
    super(context);
    this.activity = activity;
  }
  //</editor-fold>


  //<editor-fold desc="Overrides : ApiCallback">
  @Override public void onResponse(Call<ResponseQnaModel> call, Response<ResponseQnaModel> r) {
    super.onResponse(call, r);
    if (r.body() != null) {
      // The list is cleared before refilling, so a repeated request replaces rows instead of
      // appending.
      activity.items.clear();

      ResponseQnaModel b = r.body();
      // isSuccess is not checked; any non-null body's inquiryList becomes the new contents.
      activity.items.addAll(b.inquiryList);
      activity.adapter.setNewData(activity.items);
    }
  }

  @Override public void onFailure(Call<ResponseQnaModel> call, Throwable t) {
    super.onFailure(call, t);
  }
  //</editor-fold>
}
