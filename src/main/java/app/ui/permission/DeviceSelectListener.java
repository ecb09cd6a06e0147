/*
 * Turns a device-list tap into a single selection. Every device is cleared, the tapped one is
 * marked, and the adapter is given the list again so it redraws. The tapped index is then stored
 * as the activity's selected position.
 */
package app.ui.permission;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.activity.device.DeviceAddMainActivity;

public class DeviceSelectListener implements BaseQuickAdapter.OnItemClickListener {

    public final DeviceAddMainActivity activity;

    public DeviceSelectListener(DeviceAddMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        for (int i = 0; i < activity.deviceList.size(); i++) {
            activity.deviceList.get(i).isSelect = false;
        }
        // The index must lie within deviceList, or this lookup throws.
        activity.deviceList.get(index).isSelect = true;
        activity.deviceAdapter.setNewData(activity.deviceList);
        activity.selectedPosition = index;
    }
}
