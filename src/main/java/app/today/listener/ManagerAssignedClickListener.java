/*
 * Selects the tapped preset in ManagerAssignedListActivity. It records the index, makes that item
 * the only entry in presetItemInfos, refreshes the info adapter, enables the start button, and
 * marks position+1 as selected in the preset list adapter.
 */
package app.today.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlevio.rebless.activity.today.ManagerAssignedListActivity;

public class ManagerAssignedClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ManagerAssignedListActivity activity;

    public ManagerAssignedClickListener(ManagerAssignedListActivity thisActivity) {
        super();

        this.activity = thisActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored unchanged as the list index, while the adapter gets it plus one
        // below.
        this.activity.selectedPresetIndex = position;
        this.activity.presetItemInfos.clear();
        this.activity.presetItemInfos.add(this.activity.presetItems.get(position));

        this.activity.presetItemInfoAdapter.notifyDataSetChanged();
        this.activity.mStartRehabilitationButton.setEnabled(true);

        // Same plus-one offset as ManagerAssignedCallback: tapping position 0 sets
        // selectedPosition 1.
        this.activity.presetListAdapter.selectedPosition = position+1;
        this.activity.presetListAdapter.notifyDataSetChanged();
    }
}
