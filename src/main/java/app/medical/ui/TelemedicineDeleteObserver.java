/*
 * LiveData observer that takes a bundle holding a schedule position, looks up that schedule in the
 * telemedicine data of the fragment's view model, and shows an alert dialog asking the user
 * whether to cancel it. Each lookup step stops without a message on null: the bundle, the
 * telemedicine value, the schedule list, the schedule entry and the current activity. The dialog
 * is built on the current main activity but takes its texts from the held view's context. The
 * user's choice goes to a cancel-schedule listener that holds the schedule and this observer.
 */
package app.medical.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.models.telemedicine.Schedule;
import com.garlevio.rebless.models.telemedicine.ScheduleList;
import com.garlevio.rebless.models.telemedicine.Telemedicine;

import java.util.ArrayList;

import app.common.base.DialogCancelListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DialogChoiceListener;

public final class TelemedicineDeleteObserver<T> implements Observer<Bundle> {
    /**
     * Its view model supplies the telemedicine data that the position is resolved against.
     */
    public final TelemedicineFragment fragment;
    /**
     * Used here only for its context, to load the three dialog strings.
     */
    public final View view;

    public TelemedicineDeleteObserver(TelemedicineFragment telemedicineFragment, View view) {
        this.fragment = telemedicineFragment;
        this.view = view;
    }

    @Override
    public void onChanged(Bundle t) {
        if (t != null) {
            // A missing pos reads as 0, so a bundle without it targets the first schedule; pos
            // must be a valid index into the schedule list, or get throws.
            int temp = t.getInt("pos", 0);
            Telemedicine telemedicine = TelemedicineFragment.getViewModel(this.fragment).telemedicine.getValue();
            if (telemedicine != null) {
                ArrayList<ScheduleList> arrayList = telemedicine.getScheduleList();
                if (arrayList != null) {
                    Schedule schedule = arrayList.get(temp).getSchedule();
                    if (schedule != null) {
                        String msg = "TelemedicineDel back : " + temp;
                        String tag = "test";
                        Intrinsics.checkParameterIsNotNull(tag, "tag");
                        Intrinsics.checkParameterIsNotNull(msg, "msg");
                        // The dialog needs a live activity; when none is recorded, nothing is
                        // shown and no cancel can follow.
                        Activity instance = MainActivity.currentActivity2;
                        if (instance != null) {
                            String string = this.view.getContext().getString(R.string.telemedicine_del_msg);
                            Intrinsics.checkExpressionValueIsNotNull(string, "view.context.getString(R…ing.telemedicine_del_msg)");
                            String string2 = this.view.getContext().getString(R.string.telemedicine_del_return);
                            Intrinsics.checkExpressionValueIsNotNull(string2, "view.context.getString(R….telemedicine_del_return)");
                            String string3 = this.view.getContext().getString(R.string.telemedicine_cancel);
                            Intrinsics.checkExpressionValueIsNotNull(string3, "view.context.getString(R…ring.telemedicine_cancel)");
                            // The listener gets the schedule object resolved above, so the user's
                            // answer is tied to that object, not to the position.
                            CancelScheduleDialogListener dialogListener = new CancelScheduleDialogListener(schedule, this);
                            Intrinsics.checkParameterIsNotNull(instance, "activity");
                            Intrinsics.checkParameterIsNotNull("", "title");
                            Intrinsics.checkParameterIsNotNull(string, "msg");
                            Intrinsics.checkParameterIsNotNull(string2, "ch1");
                            Intrinsics.checkParameterIsNotNull(string3, "ch2");
                            Intrinsics.checkParameterIsNotNull(dialogListener, "listener");
                            // A light AppCompat alert theme is applied explicitly, and the title
                            // is left empty so only the message shows.
                            AlertDialog.Builder builder = new AlertDialog.Builder(instance,
                                    androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
                            builder.setTitle("");
                            builder.setMessage(string);
                            // Cancelable means the back key can dismiss the dialog without either
                            // button being chosen.
                            builder.setCancelable(true);
                            // Choice 0 is the positive button (the listener gets 1) and choice 1 the
                            // negative one (the listener gets 0).
                            builder.setPositiveButton(string2, new DialogChoiceListener(0, dialogListener));
                            // the negative button is only shown when it has a label
                            if (!Intrinsics.areEqual((Object) string3, (Object) "")) {
                                builder.setNegativeButton(string3, new DialogChoiceListener(1, dialogListener));
                            }
                            // Sends such a dismissal to the same listener, so it also hears about
                            // exits that pick neither button.
                            builder.setOnCancelListener(new DialogCancelListener(dialogListener));
                            builder.create();
                            builder.show();
                        }
                    }
                }
            }
        }
    }
}
