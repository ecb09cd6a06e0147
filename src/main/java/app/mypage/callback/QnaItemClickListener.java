/*
 * Opens the inquiry detail screen when a row in the Q&A list is tapped. The row position indexes
 * activity.items, which QnaListCallback rebuilds and gives to the adapter, so positions and items
 * line up. The item is passed into a QNADetailActivity intent, which is pushed with the PUSH
 * transition.
 */
package app.mypage.callback;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.activity.mypage.QNADetailActivity;
import com.garlevio.rebless.activity.mypage.QNAListActivity;

public class QnaItemClickListener implements BaseQuickAdapter.OnItemClickListener {

  //<editor-fold desc="Globals...">
  public final QNAListActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces ...">
  public QnaItemClickListener(final QNAListActivity activity) {
    this.activity = activity;
  }
  //</editor-fold>


  //<editor-fold desc="Implements : BaseQuickAdapter.OnItemClickListener">
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The intent is built from getBaseActivity(activity), while the push itself goes through
    // activity.
    Intent intent = QNADetailActivity.createIntent(QNAListActivity.getBaseActivity(activity),
                                                   activity.items.get(position));
    activity.startActivityWithTransition(intent, BaseCompatActivity.TransitionType.PUSH);
  }
  //</editor-fold>
}
