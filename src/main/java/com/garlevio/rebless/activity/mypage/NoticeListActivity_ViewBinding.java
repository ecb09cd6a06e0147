/*
 * Binds the notice list screen's RecyclerView into the activity after the base activity's
 * bindings.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.Utils;

public class NoticeListActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public NoticeListActivity target;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mNoticeListRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_list_recycler_view, "field 'mNoticeListRecyclerView'", RecyclerView.class);
  }
}
