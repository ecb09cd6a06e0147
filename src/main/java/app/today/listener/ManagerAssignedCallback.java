package app.today.listener;

import android.content.Context;

import com.garlevio.rebless.activity.today.ManagerAssignedListActivity;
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
        // Only a successful body replaces presetItems. Otherwise the previous list stays.
        if (response1 != null && response1.isSuccess) {
            // The result is copied into a new ArrayList because Arrays.asList is fixed-size and
            // the copy can grow or shrink. A null exerciseList throws a NullPointerException here.
            this.thisActivity.presetItems = new ArrayList<>(Arrays.asList(response1.exerciseList));
            this.thisActivity.presetListAdapter.setNewData(this.thisActivity.presetItems);
        }
    }

    @Override
    public void onFailure(Call<ResponseManagerAssignedList> call, Throwable t) {
        super.onFailure(call, t);
        Timber.e(t.getLocalizedMessage(), new Object[0]);
    }
}
