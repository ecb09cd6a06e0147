/*
 * Handles the reply to registering a Q&A inquiry on QNAAddActivity. When the HTTP status is
 * successful and the body's isSuccess is set, a completion toast shows and the screen closes.
 * Otherwise the screen stays open and nothing more is shown here. A transport failure shows a
 * generic API error toast after ApiCallback's handling.
 */
package app.mypage.callback;

import android.content.Context;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.mypage.QNAAddActivity;
import com.garlevio.rebless.models.BaseModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 큐엔에이 등록에 대한 응답
 */
public class QnaAddCallback extends ApiCallback<BaseModel> {


  //<editor-fold desc="Globals...">
  public final QNAAddActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public QnaAddCallback(final QNAAddActivity activity, final Context context) {
    super(context);
    this.activity = activity;
  }
  //</editor-fold>


  //<editor-fold desc="Overrides : ApiCallback">
  @Override public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
    super.onResponse(call, response);

    // Success
    if (response.isSuccessful() && response.body().isSuccess) {
      activity.showToast(activity.getString(R.string.complete_qna));
      activity.finish();
    }
  }

  @Override public void onFailure(Call<BaseModel> call, Throwable t) {
    super.onFailure(call, t);
    // Only transport failures are reported here; a rejected reply in onResponse stays silent.
    activity.showToast(activity.getString(R.string.common_err_api_msg));
  }
  //</editor-fold>
}
