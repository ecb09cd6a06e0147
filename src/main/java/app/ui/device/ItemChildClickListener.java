/*
 * Child-view click handler whose onItemChildClick only reads the clicked view's id; the
 * constructor does not store the controller it receives.
 */
package app.ui.device;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemChildClickListener
  implements BaseQuickAdapter.OnItemChildClickListener
{
  public ItemChildClickListener(DeviceDetailController paramDeviceDetailController) {}
  
  @Override
  public void onItemChildClick(BaseQuickAdapter paramBaseQuickAdapter, View paramView, int paramInt)
  {
    paramView.getId();
  }
}
