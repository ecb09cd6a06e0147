/*
 * Loads past schedules page by page for a Paging 2 list exposed as pagedList. The factory makes a
 * new ScheduleDataSource each time the list is invalidated. Each source sends loadInitial and
 * loadAfter through loadPage. loadPage posts LOADING, shows the main progress once, requests the
 * page with retries, and passes the response and the matching paging callback to
 * MedicalRecordsConsumer. The view-model-level reachedEnd flag stops all further requests once
 * set, and earlier pages are never loaded.
 */
package app.schedule

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.common.ApiHeaders
import app.common.base.DebugLog
import app.common.base.DisposableViewModel
import app.network.pair.KeyValuePair
import app.net.ScheduleApi
import com.garlevio.rebless.ReblessApplication
import com.garlevio.rebless.api.BaseRouter
import com.garlevio.rebless.models.medicalRecords.Pager
import com.garlevio.rebless.models.medicalRecords.ScheduleList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class ScheduleListViewModel : DisposableViewModel() {

    enum class LoadStatus {
        DONE,
        LOADING,
        NODATA
    }

    /**
     * Created once in init and shared by every data source the factory creates.
     */
    private val api: ScheduleApi

    var dataSourceFactory: ScheduleDataSourceFactory

    @JvmField
    var pagedList: LiveData<PagedList<ScheduleList>>

    val pageSize = 10

    /**
     * Makes sure the "mainprogress" true event is posted once for the life of the view model;
     * nothing in this class resets it.
     */
    private var isProgressShown = false
    @JvmField
    var reachedEnd = false

    inner class ScheduleDataSource(
        private val api: ScheduleApi
    ) : PageKeyedDataSource<Int, ScheduleList>() {
        /**
         * Each data source gets its own LiveData, which is why the factory publishes every new
         * source through liveDataSource.
         */
        var loadStatus = MutableLiveData<LoadStatus>()

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ScheduleList>) {
            if(reachedEnd) {
                loadStatus.postValue(LoadStatus.DONE)
                return
            }

            val context = ReblessApplication.appContext
            // Returning here calls no callback, so this load receives no result.
            if(context == null) {
                return
            }

            // The initial load size hint of 0 set in init makes requestedLoadSize 0, so the first
            // request is for page 0.
            loadPage(this@ScheduleListViewModel, context, api, params.requestedLoadSize, loadStatus, callback, null)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ScheduleList>) {
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ScheduleList>) {
            if(reachedEnd) {
                loadStatus.postValue(LoadStatus.DONE)
                return
            }

            val context = ReblessApplication.appContext
            if(context == null) {
                return
            }

            // The page number is whatever next key was given to the previous load's callback.
            loadPage(this@ScheduleListViewModel, context, api, params.key, loadStatus, null, callback)
        }
    }

    inner class ScheduleDataSourceFactory(
        private val api: ScheduleApi
    ) : DataSource.Factory<Int, ScheduleList>() {
        val liveDataSource = MutableLiveData<ScheduleDataSource>()

        override fun create(): DataSource<Int, ScheduleList> {
            // Each new source is posted so that observers can switch to its loadStatus.
            return ScheduleDataSource(api).also {
                liveDataSource.postValue(it)
            }
        }
    }

    init {
        api = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi
        dataSourceFactory = ScheduleDataSourceFactory(api)
        // Placeholders are off, so the list only grows as pages arrive, 10 items per page.
        pagedList = LivePagedListBuilder(
            dataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(0)
                .setEnablePlaceholders(false)
                .build()
        )
            .build()
    }

    companion object {
        /**
         * Kept in the companion and handed the view model explicitly; addDisposable ties each
         * request to the view model's lifetime.
         */
        private fun loadPage(
                vm: ScheduleListViewModel,
                context: Context,
                api: ScheduleApi,
                page: Int,
                loadStatus: MutableLiveData<LoadStatus>,
                initialCallback: PageKeyedDataSource.LoadInitialCallback<Int, ScheduleList>?,
                callback: PageKeyedDataSource.LoadCallback<Int, ScheduleList>?
        ) {
            loadStatus.postValue(LoadStatus.LOADING)

            if(!vm.isProgressShown) {
                vm.isProgressShown = true
                EventBus.getDefault().post(KeyValuePair("mainprogress", true))
            }

            val headers = ApiHeaders.getHeaders()
            DebugLog.logInfo("test", "medicalRecordsHttp page : $page")
            vm.addDisposable(
                api.getPastSchedule(headers, Pager(page))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(MedicalRecordsRetryWithDelay<Any, Any>(context))
                    .subscribe(
                        MedicalRecordsConsumer<Any>(
                            vm,
                            loadStatus,
                            initialCallback,
                            callback,
                            page,
                            context
                        )
                    ) { loadStatus.postValue(LoadStatus.DONE) }
            )
        }
    }
}
