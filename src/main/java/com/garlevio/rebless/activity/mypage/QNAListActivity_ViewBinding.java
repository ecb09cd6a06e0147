/*
 * Binds the Q&A list layout's RecyclerView into QNAListActivity, after the base class binding has
 * run.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.Utils;

public class QNAListActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public QNAListActivity target;

  @UiThread
  public QNAListActivity_ViewBinding(QNAListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws when the layout has no qna_list_recycler_view, or when that view is not a
    // RecyclerView.
    target.mQnaListRecyclerView = Utils.findRequiredViewAsType(source, R.id.qna_list_recycler_view, "field 'mQnaListRecyclerView'", RecyclerView.class);
  }
}
