/*
 * Binds the detail activity's recycler view once the base binding has bound the inherited views;
 * the lookup fails, naming the field, if the layout lacks that id.
 */
package com.garlevio.rebless.activity.today;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;

import butterknife.internal.Utils;

public class HistoryDetailActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  /**
   * The activity whose field this binding fills.
   */
  public HistoryDetailActivity target;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mHistoryDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_detail_recycler_view, "field 'mHistoryDetailRecyclerView'", RecyclerView.class);
  }
}
