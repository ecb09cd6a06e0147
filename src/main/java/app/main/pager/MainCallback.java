/*
 * Receives the reply to a BaseModel2 request for MainActivity. Both onResponse and onFailure only
 * pass the call on to ApiCallback, so every effect of the reply comes from that base class. The
 * activity is kept in a public field but is not read anywhere in this file.
 */
package app.main.pager;

import android.content.Context;

import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.models.BaseModel2;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 메인화면
 */
public class MainCallback extends ApiCallback<BaseModel2> {


  //<editor-fold desc="Globals...">
  public final MainActivity activity;  // 액티비티
  //</editor-fold>


  //<editor-fold desc="Interfaces ...">
  public MainCallback(final MainActivity activity, final Context context) {
    // The context goes to ApiCallback; the activity is stored separately for later use.
    super(context);
    this.activity = activity;        // 액티비티
  }
  //</editor-fold>


  //<editor-fold desc="Interfaces : ApiCallback">
  @Override public void onResponse(Call<BaseModel2> call, Response<BaseModel2> response) {
    super.onResponse(call, response);
  }

  @Override public void onFailure(Call<BaseModel2> call, Throwable t) {
    super.onFailure(call, t);
  }
  //</editor-fold>
}
