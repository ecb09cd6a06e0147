/*
 * Loads recent self-assigned exercise history into ResentHistoryActivity. On a successful body it
 * keeps only the entries whose exercise guide matches ReblessApplication.defaultPositionPart and
 * defaultDirection. It stores them as a new ArrayList in historyItems and hands that list to the
 * history adapter. Failures go only to the base ApiCallback.
 */
package app.today.listener;

import android.content.Context;

import com.garlevio.rebless.ReblessApplication;
import com.garlevio.rebless.activity.today.ResentHistoryActivity;
import com.garlevio.rebless.models.response.excercise.ExerciseGuideForUser;
import com.garlevio.rebless.models.response.excercise.ResponseRecentSelfAssignedExerciseHistory;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

public class ResentHistoryCallback extends ApiCallback<ResponseRecentSelfAssignedExerciseHistory> {

    public final ResentHistoryActivity activity;

    public ResentHistoryCallback(ResentHistoryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseRecentSelfAssignedExerciseHistory> call, Response<ResponseRecentSelfAssignedExerciseHistory> response) {
        super.onResponse(call, response);

        ResponseRecentSelfAssignedExerciseHistory body = response.body();
        if (body != null && body.isSuccess) {
            // Example: of three entries where one has a different direction, two are kept. If none
            // match, the adapter gets an empty list. Every entry must carry an exerciseGuide,
            // because the filter reads its fields directly.
            this.activity.historyItems = Arrays.stream(body.exerciseHistory).filter(model -> {
                // keep only entries matching the application's current position and direction
                ExerciseGuideForUser guide = model.exerciseGuide;
                return guide.exerciseGuidePosition == ReblessApplication.defaultPositionPart && guide.exerciseGuideDirection == ReblessApplication.defaultDirection;
            }).collect(Collectors.toCollection(ArrayList::new));

            // The adapter is given the activity's own list, so historyItems and the rows stay in
            // the same order.
            this.activity.historyAdapter.setNewData(this.activity.historyItems);
        }
    }

    @Override
    public void onFailure(Call<ResponseRecentSelfAssignedExerciseHistory> call, Throwable t) {
        super.onFailure(call, t);
    }

}
