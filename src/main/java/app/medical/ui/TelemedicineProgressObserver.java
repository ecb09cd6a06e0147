/*
 * LiveData observer that, on each emitted string, posts a mainprogress event set to true on the
 * default event bus. It then reloads the telemedicine data through the fragment's view model,
 * using the held view's context.
 */
package app.medical.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;

import org.greenrobot.eventbus.EventBus;

import app.network.pair.KeyValuePair;
import app.schedule.TelemedicineViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class TelemedicineProgressObserver<T> implements Observer<String> {
    public final TelemedicineFragment fragment;
    public final View view;

    public TelemedicineProgressObserver(TelemedicineFragment telemedicineFragment, View view) {
        this.fragment = telemedicineFragment;
        this.view = view;
    }

    @Override
    public void onChanged(String t) {
        // The string's value, even null, is never read, so any emission triggers this sequence;
        // the progress event is posted before the load is started.
        EventBus.getDefault().post(new KeyValuePair("mainprogress", Boolean.valueOf(true)));
        TelemedicineViewModel viewModel = TelemedicineFragment.getViewModel(this.fragment);
        Context context = this.view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        viewModel.loadTelemedicine(context);
    }
}
