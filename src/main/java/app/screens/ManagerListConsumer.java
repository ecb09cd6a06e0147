/*
 * Handles one manager-list response for a page-keyed paging source. It marks the load state DONE,
 * hides the main progress through EventBus and logs the response as JSON. It then delivers the
 * page to each paging callback it was built with that is non-null. On success it also records on
 * the view model whether the list is over.
 */
package app.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.network.pair.KeyValuePair;
import app.common.base.DebugLog;
import com.google.gson.Gson;
import com.garlevio.rebless.models.appointment.Manager;
import com.garlevio.rebless.models.appointment.ManagerForApp;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class ManagerListConsumer<T> implements Consumer {
    public final Context context;
    public final PageKeyedDataSource.LoadInitialCallback initialCallback;
    /**
     * Key of the page being loaded; the next key given to paging is this plus one, e.g. page 3
     * passes key 4.
     */
    public final int pageNumber;
    public final PageKeyedDataSource.LoadCallback pp_callback;
    public final MutableLiveData state;
    public final ManagerPagingViewModel viewModel;

    public ManagerListConsumer(ManagerPagingViewModel managerPagingViewModel, MutableLiveData mutableLiveData, PageKeyedDataSource.LoadInitialCallback loadInitialCallback, int i, PageKeyedDataSource.LoadCallback loadCallback, Context context) {
        this.viewModel = managerPagingViewModel;
        this.state = mutableLiveData;
        this.initialCallback = loadInitialCallback;
        this.pageNumber = i;
        this.pp_callback = loadCallback;
        this.context = context;
    }

    @Override
    public void accept(Object o) {
        ManagerForApp managerForApp = (ManagerForApp) o;
        // postValue rather than setValue, so this consumer may run off the main thread; observers
        // receive DONE later on the main thread.
        state.postValue(ManagerPagingViewModel.LoadState.DONE);
        EventBus.getDefault().post(new KeyValuePair("mainprogress", false));
        DebugLog.logInfo("test", "appointmentHttp data : " + new Gson().toJson(managerForApp));
        if (managerForApp.isSuccess()) {
            // Set from the server's isListOver flag on every successful response, including one
            // whose list is null.
            viewModel.endReached = managerForApp.isListOver();
            ArrayList<Manager> managerList = managerForApp.getManagerList();
            // A null list is delivered to paging as an empty page.
            if (managerList != null) {
                PageKeyedDataSource.LoadInitialCallback loadInitialCallback = initialCallback;
                if (loadInitialCallback != null) {
                    // The initial load has no previous key and passes the page after it as the
                    // next key.
                    loadInitialCallback.onResult(managerList, null, Integer.valueOf(pageNumber + 1));
                }
                PageKeyedDataSource.LoadCallback loadCallback = pp_callback;
                if (loadCallback != null) {
                    // A later-page load gets only a next key. If both callbacks are set, both
                    // receive the same list.
                    loadCallback.onResult(managerList, pageNumber + 1);
                    return;
                }
                return;
            }
            deliverEmpty();
            return;
        }
        // On failure the long toast is shown and paging receives an empty page.
        Toast.makeText(context, managerForApp.getFailedMsg(), Toast.LENGTH_LONG).show();
        deliverEmpty();
    }

    /**
     * Finishes a load with an empty list and null keys, so paging gets no further key from this
     * load.
     */
    private void deliverEmpty() {
        if (initialCallback != null) {
            initialCallback.onResult(new ArrayList<Manager>(), null, null);
        }
        if (pp_callback != null) {
            pp_callback.onResult(new ArrayList<Manager>(), null);
        }
    }
}
