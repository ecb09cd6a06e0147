/*
 * Handles the response of a schedule-cancel request. It logs the response as JSON and posts a
 * "mainprogress" false pair on the EventBus, then either shows a success dialog built from the
 * presenter's fragment or toasts the failure message. The dialog's OK button and its cancel path
 * both go to one ExitSymptomsDialogListener that wraps the same SymptomsPresenter. The presenter's
 * fragment must therefore be set before a successful response arrives.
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
import com.garlevio.rebless.models.telemedicine.CancelScheduleForApp;

import app.common.base.DebugLog;
import app.common.base.DialogCancelListener;
import app.network.pair.KeyValuePair;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DialogChoiceListener;

public final class CancelScheduleConsumer<T> implements io.reactivex.functions.Consumer {
    /**
     * Schedule sequence number written back into a successful response before the dialog is shown.
     */
    public final int seq;
    public final SymptomsPresenter viewModel;
    public final Context appContext;

    @Override
    public void accept(Object o) {
        // The emitted item must be a CancelScheduleForApp; any other type fails here with a
        // ClassCastException.
        CancelScheduleForApp it = (CancelScheduleForApp) o;

        DebugLog.logInfo("test", "cancelScheduleForAppHttp data : " + new Gson().toJson(it));

        // Posted on the default EventBus for both outcomes, before the success check.
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("mainprogress", false));
        if (it.isSuccess()) {

            it.setSeqSchedule(seq);
            SymptomsPresenter viewModel = this.viewModel;
            Fragment fragment = viewModel.fragment;
            // An unset fragment fails the whole callback with Kotlin's
            // UninitializedPropertyAccessException; the same check repeats before each resource
            // lookup below.
            if (fragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                throw null;
            }
            FragmentActivity act = fragment.getActivity();

            // With no attached activity nothing is shown, although seqSchedule has already been
            // set on the response.
            if (act != null) {

                Intrinsics.checkExpressionValueIsNotNull(act, "act");
                String title = "";
                Fragment messageFragment = viewModel.fragment;
                if (messageFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragment");
                    throw null;
                }
                Resources messageResources = messageFragment.getResources();
                if (messageResources == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String message = messageResources.getString(R.string.appointment_details_change_cancel_success);
                Intrinsics.checkExpressionValueIsNotNull(message, "fragment?.resources!!.ge…ls_change_cancel_success)");
                Fragment buttonFragment = viewModel.fragment;
                if (buttonFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragment");
                    throw null;
                }
                Resources buttonResources = buttonFragment.getResources();
                if (buttonResources == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String ch1 = buttonResources.getString(R.string.common_ok);
                Intrinsics.checkExpressionValueIsNotNull(ch1, "fragment?.resources!!.ge…tring(R.string.common_ok)");

                // One listener instance is shared by the OK button (choice 0) and the cancel
                // listener, so both paths reach the same presenter.
                ExitSymptomsDialogListener listener = new ExitSymptomsDialogListener(viewModel);

                AlertDialog.Builder builder = new AlertDialog.Builder(act,
                        androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle(title);
                builder.setMessage(message);
                // Cancelable, so pressing back goes through DialogCancelListener, which dismisses
                // the dialog and then calls the shared listener with 0.
                builder.setCancelable(true);
                builder.setPositiveButton(ch1, new DialogChoiceListener(0, listener));
                // negative button only when a second choice text is given
                if (!Intrinsics.areEqual("", (Object) "")) {
                    builder.setNegativeButton("", new DialogChoiceListener(1, listener));
                }
                builder.setOnCancelListener(new DialogCancelListener(listener));
                builder.create();
                builder.show();

            }

        } else {
            // On failure only the response's failed message is shown, using the context given to
            // the constructor rather than the fragment.
            Toast.makeText(this.appContext, it.getFailedMsg(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Argument order is presenter, schedule sequence, then the context used for failure toasts.
     */
    public CancelScheduleConsumer(SymptomsPresenter symptomsPresenter, int i, Context context) {
        this.viewModel = symptomsPresenter;
        this.seq = i;
        this.appContext = context;
    }
}
