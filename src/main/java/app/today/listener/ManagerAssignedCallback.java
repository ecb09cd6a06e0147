/*
 * Loads the manager-assigned exercise list into ManagerAssignedListActivity. On a successful body
 * it replaces presetItems with a new ArrayList built from exerciseList, carries the earlier
 * selection over by matching getSeqExercise, and then updates the info list, the adapter's
 * selected position and the start button. It pushes the new list into the preset adapter last.
 * Failures are logged with Timber.
 */
package app.today.listener;

import android.content.Context;

import com.garlevio.rebless.activity.today.ManagerAssignedListActivity;
import com.garlevio.rebless.models.response.excercise.ExerciseItem;
import com.garlevio.rebless.models.response.excercise.ResponseManagerAssignedList;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

public class ManagerAssignedCallback extends ApiCallback<ResponseManagerAssignedList> {

    public final ManagerAssignedListActivity thisActivity;

    public ManagerAssignedCallback(ManagerAssignedListActivity activity, Context context) {
        super(context);
        this.thisActivity = activity;
    }

    @Override
    public void onResponse(Call<ResponseManagerAssignedList> call, Response<ResponseManagerAssignedList> response) {
        super.onResponse(call, response);
        ResponseManagerAssignedList response1 = response.body();
        if (response1 != null && response1.isSuccess) {
            // The selected item is taken from the old list before presetItems is replaced, which
            // needs selectedPresetIndex to still be valid for that old list.
            ExerciseItem selected = thisActivity.selectedPresetIndex >= 0 ? thisActivity.presetItems.get(thisActivity.selectedPresetIndex) : null;
            this.thisActivity.presetItems = new ArrayList<>(Arrays.asList(response1.exerciseList));
            // A selection follows its exercise into the new list, and is dropped if the list no longer has it.
            thisActivity.selectedPresetIndex = -1;
            thisActivity.presetItemInfos.clear();
            // Example: the old selection has seq 42 and sits at index 2 in the new list, so
            // selectedPresetIndex becomes 2. If several items share seq 42, the last one sets the
            // index but every match is added to presetItemInfos.
            for (int i = 0; selected != null && i < thisActivity.presetItems.size(); i++) {
                if (thisActivity.presetItems.get(i).getSeqExercise() == selected.getSeqExercise()) {
                    thisActivity.selectedPresetIndex = i;
                    thisActivity.presetItemInfos.add(thisActivity.presetItems.get(i));
                }
            }
            // The adapter counts one higher than the list index (index 2 gives 3), the same offset
            // ManagerAssignedClickListener uses; -1 means no selection.
            thisActivity.presetListAdapter.selectedPosition = thisActivity.selectedPresetIndex < 0 ? -1 : thisActivity.selectedPresetIndex + 1;
            thisActivity.presetItemInfoAdapter.notifyDataSetChanged();
            // Starting is possible only if the earlier selection was found in the new list.
            thisActivity.mStartRehabilitationButton.setEnabled(thisActivity.selectedPresetIndex >= 0);
            // The new data goes in after selectedPosition is set, so the refreshed rows already
            // show the carried-over selection.
            this.thisActivity.presetListAdapter.setNewData(this.thisActivity.presetItems);
        }
    }

    @Override
    public void onFailure(Call<ResponseManagerAssignedList> call, Throwable t) {
        super.onFailure(call, t);
        Timber.e(t.getLocalizedMessage(), new Object[0]);
    }
}
