package app.mypage.callback;

import android.content.Context;

import com.garlevio.rebless.activity.mypage.QNAListActivity;
import com.garlevio.rebless.models.ResponseQnaModel;

import app.net.ApiCallback;

import j0.d;
import j0.d0_2;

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
  @Override public void a(d<ResponseQnaModel> call, d0_2<ResponseQnaModel> r) {
    super.a(call, r);
    if (r.b != null) {
      // The list is cleared before adding, so each response replaces it. Only the presence of r.b
      // is checked, not isSuccess.
      activity.items.clear();

      ResponseQnaModel b = r.b;
      // inquiryList goes straight to addAll, so it must not be null here.
      activity.items.addAll(b.inquiryList);
      activity.adapter.setNewData(activity.items);
    }
  }

  @Override public void a(d<ResponseQnaModel> call, Throwable t) {
    super.a(call, t);
  }
  //</editor-fold>
}
