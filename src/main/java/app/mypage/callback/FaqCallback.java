/*
 * Turns the FAQ list response into FAQActivity's expandable list. Each board item becomes a parent
 * row holding its title, with one child row holding its content. The activity's faqItems list is
 * rebuilt from scratch, and the adapter is then given the new data. A null body leaves the list
 * untouched, and failures are left to ApiCallback.
 */
package app.mypage.callback;

import android.content.Context;

import com.garlevio.rebless.activity.mypage.FAQActivity;
import com.garlevio.rebless.models.FaqItemModel;
import com.garlevio.rebless.models.ResponseFaqModel;

import app.dialog.FaqChildItem;
import app.dialog.FaqParentItem;
import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 *  제품 FAQ 목록 서버 통신 응답
 */
public class FaqCallback extends ApiCallback<ResponseFaqModel> {

  //<editor-fold desc="Globals...">
  public final FAQActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public FaqCallback(final FAQActivity a, final Context c) {
    super(c);
    activity = a;
  }
  //</editor-fold>


  //<editor-fold desc="Overrides : ApiCallback">
  @Override public void onResponse(Call<ResponseFaqModel> call, Response<ResponseFaqModel> r) {
    super.onResponse(call, r);
    ResponseFaqModel body = r.body();
    // isSuccess is not checked; any non-null body rebuilds the list.
    if (body == null) return;

    // Prepare
    activity.faqItems.clear();
    // faqItems was just cleared, so a repeated response replaces rather than appends. For example,
    // two board items leave two parents with one child each.
    for (FaqItemModel iM : body.boardList) {
      FaqParentItem item = new FaqParentItem(iM.boardTitle);
      item.addSubItem(new FaqChildItem(iM.boardContext));
      activity.faqItems.add(item);
    }

    // Update
    activity.faqAdapter.setNewData(activity.faqItems);
  }

  @Override public void onFailure(Call<ResponseFaqModel> call, Throwable t) {
    super.onFailure(call, t);
  }
  //</editor-fold>
}
