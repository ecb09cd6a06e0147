/*
 * Opens the detail screen for a tapped notice. The tap position indexes activity.notices, the same
 * list NoticeListCallback fills and gives to the adapter, so rows and notices line up. The chosen
 * notice is passed into a NoticeDetailActivity intent, which is pushed with the PUSH transition.
 */
package app.mypage.callback;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.mypage.NoticeDetailActivity;
import com.garlevio.rebless.activity.mypage.NoticeListActivity;

/**
 * Notice Item Click Listener
 */
public class NoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {


  //<editor-fold desc="Globals...">
  public final NoticeListActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces ...">
  public NoticeItemClickListener(final NoticeListActivity a) {
    activity = a;
  }
  //</editor-fold>


  //<editor-fold desc="Overrides : BaseQuickAdapter.OnItemClickListener">
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Position is used as a direct index, so notices must hold at least position + 1 entries; the
    // adapter's rows are built from this same list.
    Intent intent = NoticeDetailActivity.createIntent(NoticeListActivity.getCurrentActivity(activity),
                                                    activity.notices.get(position));
    activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
  }
  //</editor-fold>
}
