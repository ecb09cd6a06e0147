/*
 * Binds the MyPage fragment's RecyclerView after the base fragment's own bindings.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class MyPageFragment_ViewBinding extends BaseFragment_ViewBinding {
  @UiThread
  public MyPageFragment_ViewBinding(MyPageFragment target, View source) {
    super(target, source);

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mMyPageRecyclerView = Utils.findRequiredViewAsType(source, R.id.mypage_recycler_view, "field 'mMyPageRecyclerView'", RecyclerView.class);
  }
}
