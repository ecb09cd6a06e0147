/*
 * Handles the response to a schedule update from the symptom screen. It builds a log line from the
 * response as JSON and hides the main progress indicator. On success it stores the response in the
 * owner's updateSchedule holder and shows an alert with the edit-finished message and an OK button
 * wired to a SymptomsBackDialogListener. On failure it toasts the server's failure message. Each
 * of the four reads of the fragment throws if the field is null, while a fragment without an
 * activity skips the dialog silently.
 */
package app.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.telemedicine.UpdateScheduleForApp;

import app.common.base.DialogCancelListener;
import app.network.pair.KeyValuePair;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;
import unnamed.DialogChoiceListener;

public final class ScheduleUpdateConsumer<T> implements Consumer {
    public final SymptomsPresenter owner;
    public final Context context;

    @Override
    public void accept(Object o) {
        UpdateScheduleForApp updateScheduleForApp = (UpdateScheduleForApp) o;
        StringBuilder logBuilder = new StringBuilder("updateReservedScheduleForApp data : ");
        logBuilder.append(new Gson().toJson(updateScheduleForApp));
        String message = logBuilder.toString();
        Intrinsics.checkNotNullParameter("test", "tag");
        Intrinsics.checkNotNullParameter(message, "msg");
        EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(false)));
        if (updateScheduleForApp.isSuccess()) {
            // The response is stored before any fragment check, so it is kept even when the dialog
            // is skipped or a later check throws.
            this.owner.updateSchedule.setValue(updateScheduleForApp);
            SymptomsPresenter symptomsPresenter = this.owner;
            Fragment fragment = symptomsPresenter.fragment;
            if (fragment != null) {
                FragmentActivity activity = fragment.getActivity();
                // With no attached activity the success path ends here, with neither a dialog nor
                // a toast.
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue((Object) activity, "act");
                    Fragment fragment2 = symptomsPresenter.fragment;
                    if (fragment2 != null) {
                        Resources resources = fragment2.getResources();
                        if (resources != null) {
                            // The message and the button label are each read from the fragment's
                            // resources, with a separate fragment check for each.
                            String string = resources.getString(R.string.alert_symptom_edit_finish);
                            Intrinsics.checkNotNullExpressionValue((Object) string, "fragment?.resources!!.ge…lert_symptom_edit_finish)");
                            Fragment fragment3 = symptomsPresenter.fragment;
                            if (fragment3 != null) {
                                Resources resources2 = fragment3.getResources();
                                if (resources2 != null) {
                                    String string2 = resources2.getString(R.string.common_ok);
                                    Intrinsics.checkNotNullExpressionValue((Object) string2, "fragment?.resources!!.ge…tring(R.string.common_ok)");
                                    // The same listener goes to the positive button through
                                    // DialogChoiceListener with 0, to the optional negative button
                                    // with 1, and to cancellation through DialogCancelListener.
                                    SymptomsBackDialogListener listener = new SymptomsBackDialogListener(symptomsPresenter);
                                    Intrinsics.checkNotNullParameter(activity, "activity");
                                    Intrinsics.checkNotNullParameter("", "title");
                                    Intrinsics.checkNotNullParameter(string, "msg");
                                    Intrinsics.checkNotNullParameter(string2, "ch1");
                                    Intrinsics.checkNotNullParameter("", "ch2");
                                    Intrinsics.checkNotNullParameter(listener, "listener");
                                    // The dialog uses the AppCompat light alert theme and an empty
                                    // title.
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity,
                                            androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
                                    dialogBuilder.setTitle("");
                                    dialogBuilder.setMessage(string);
                                    // Cancelable, so the back key dismisses it and the cancel
                                    // listener set below is notified.
                                    dialogBuilder.setCancelable(true);
                                    dialogBuilder.setPositiveButton(string2, new DialogChoiceListener(0, listener));
                                    // the second button is only added when its label is not empty
                                    if (!Intrinsics.areEqual("", (Object) "")) {
                                        dialogBuilder.setNegativeButton("", new DialogChoiceListener(1, listener));
                                    }
                                    dialogBuilder.setOnCancelListener(new DialogCancelListener(listener));
                                    dialogBuilder.create();
                                    dialogBuilder.show();
                                } else {
                                    // A null Resources object ends the callback with a
                                    // NullPointerException instead of a dialog.
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fragment");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                throw null;
            }
        } else {
            // The failure toast uses the context given at construction rather than the fragment's
            // activity.
            Toast.makeText(this.context, updateScheduleForApp.getFailedMsg(), Toast.LENGTH_LONG).show();
        }
    }

    public ScheduleUpdateConsumer(SymptomsPresenter symptomsPresenter, Context context) {
        this.owner = symptomsPresenter;
        this.context = context;
    }
}
