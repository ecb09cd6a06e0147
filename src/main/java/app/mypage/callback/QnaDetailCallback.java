/*
 * Handles the reply to deleting a Q&A inquiry from QNADetailActivity. A body with isSuccess shows
 * a deletion toast and closes the detail screen. A null or unsuccessful body leaves the screen
 * open with nothing more shown. Transport failures show the activity's API error.
 */
package app.mypage.callback;

import android.content.Context;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.mypage.QNADetailActivity;
import com.garlevio.rebless.models.BaseModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * QNA 삭제에 대한 응답
 */
public class QnaDetailCallback extends ApiCallback<BaseModel> {

  //<editor-fold desc="Globals...">
  public final QNADetailActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public QnaDetailCallback(QNADetailActivity activity, final Context context) {
    super(context);
    this.activity = activity;
  }
  //</editor-fold>


  //<editor-fold desc="Overrides : ApiCallback">
  @Override public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
    super.onResponse(call, response);
    BaseModel body = response.body();
    // No body means no feedback from this method beyond what ApiCallback does.
    if (body == null) return;

    if (body.isSuccess) {
      activity.showToast(activity.getString(R.string.delete_complete));
      activity.finish();
    }
  }

  @Override public void onFailure(Call<BaseModel> call, Throwable t) {
    super.onFailure(call, t);
    activity.showApiError();
  }
  //</editor-fold>
}
