/*
 * Supplies a paged list of managers for a moment shifted by dayOffset days from now, loaded from
 * the schedule API through the Paging library. The factory creates a ManagerPageDataSource for
 * each list and publishes it. Each source's loadInitial and loadAfter both go through loadPage,
 * which posts LOADING, sends the request and passes results to ManagerListConsumer with whichever
 * callback applies. endReached, dayOffset and loadStarted belong to the view model, so every
 * source the factory creates shares them, including a new one after invalidation. Only forward
 * paging is used.
 */
package app.screens

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.common.base.DebugLog
import app.common.base.DisposableViewModel
import app.common.ApiHeaders
import app.network.pair.KeyValuePair
import app.net.ScheduleApi
import com.garlevio.rebless.ReblessApplication
import com.garlevio.rebless.api.BaseRouter
import com.garlevio.rebless.models.appointment.Manager
import com.garlevio.rebless.models.appointment.SearchDatetime
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ManagerPagingViewModel : DisposableViewModel() {
    /**
     * This value is used only for the paging config; loadPage sends a literal 10 as the request
     * size, so changing this alone leaves requests at 10.
     */
    private var pageSize = 10
    private val api = BaseRouter.createRxApi(ScheduleApi::class.java) as ScheduleApi
    val dataSourceFactory: ManagerDataSourceFactory =
        ManagerDataSourceFactory(api)
    @JvmField
    val pagedList: LiveData<PagedList<Manager>>

    /**
     * Once this is true, loadInitial and loadAfter skip the request and only post DONE.
     */
    @JvmField
    var endReached = false
    @JvmField
    var dayOffset = 0
    /**
     * Lets only the first loadPage call post the mainprogress event, across all pages and sources.
     */
    var loadStarted = false

    enum class LoadState {
        DONE, LOADING, NODATA
    }

    init {
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(0)
            .setEnablePlaceholders(false)
            .build()

        pagedList = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    inner class ManagerDataSourceFactory(private val api: ScheduleApi) : DataSource.Factory<Int, Manager>() {
        /**
         * Each new source is posted here so observers can reach the current source's status.
         * postValue is used because create may be called off the main thread.
         */
        val sourceLiveData = MutableLiveData<ManagerPageDataSource>()
        override fun create(): DataSource<Int, Manager> {
            val source = ManagerPageDataSource(api)
            sourceLiveData.postValue(source)
            return source
        }
    }

    inner class ManagerPageDataSource(private val api: ScheduleApi) :
        PageKeyedDataSource<Int, Manager>() {

        /**
         * LOADING is posted at the start of each request, and DONE on a failed request or when
         * endReached skips loading; NODATA is never posted in this file.
         */
        val status = MutableLiveData<LoadState>()

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Manager>
        ) {
            // With no application context the load is skipped, and the Paging callback is never
            // called.
            val context: Context? = ReblessApplication.appContext
            if(!endReached) {
                context?.let {
                    // requestedLoadSize is passed as the page number; with an initial load size
                    // hint of 0 in the config, the first request asks for page 0.
                    loadPage(
                        this@ManagerPagingViewModel,
                        it,
                        api,
                        params.requestedLoadSize,
                        status,
                        callback,
                        null
                    )
                }
            } else {
                status.postValue(LoadState.DONE)
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Manager>) {
            // params.key is the next page key that an earlier callback handed to the Paging
            // library.
            if(!endReached) {
                ReblessApplication.appContext?.let {
                    loadPage(
                        this@ManagerPagingViewModel,
                        it,
                        api,
                        params.key,
                        status,
                        null,
                        callback
                    )
                }
            } else {
                status.postValue(LoadState.DONE)
            }
        }

        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Manager>
        ) {
            // ignored, since we only ever append to our initial load
        }
    }

    companion object {
        fun loadPage(
            viewModel: ManagerPagingViewModel,
            context: Context, api: ScheduleApi, page: Int, data: MutableLiveData<LoadState>,
            callback: PageKeyedDataSource.LoadInitialCallback<Int, Manager>?,
            afterCallback: PageKeyedDataSource.LoadCallback<Int, Manager>?
        ) {
            data.postValue(LoadState.LOADING)

            if (!viewModel.loadStarted) {
                viewModel.loadStarted = true
                EventBus.getDefault().post(KeyValuePair("mainprogress", true))
            }

            val headers = ApiHeaders.getHeaders()
            DebugLog.logInfo("test", "appointmentHttp date : " + getAppointDate(viewModel.dayOffset))
            // dayOffset is read on every call, so each page uses whatever value it holds when that
            // page loads.
            val setDate = SearchDatetime(page, 10, getAppointDate(viewModel.dayOffset))

            // The request runs on the IO scheduler and delivers on the main thread, with
            // ActivityRetryFlow passed to retryWhen. A final error only posts DONE, so neither
            // Paging callback is called for a failed page.
            api.getManagersByDate(headers, setDate) // 호출
                .subscribeOn(Schedulers.io()) // 구독
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(ActivityRetryFlow<Any, Any>(context)) // 에러 체크 -> 재시도 판단
                .subscribe(ManagerListConsumer<Any>(viewModel, data, callback, page, afterCallback, context)) { data.postValue(LoadState.DONE) }
                .apply { viewModel.addDisposable(this) }
        }

        // current date shifted by the given number of days, formatted for the request
        private fun getAppointDate(dayOffset: Int): String {
            // XXX prints the zone offset with a colon, such as +09:00, after the local date and
            // time to the second.
            val type = "yyyy-MM-dd'T'HH:mm:ssXXX"
            val cal = Calendar.getInstance()
            cal.time = Date()
            // A dayOffset of 0 gives the current moment, 1 the same time one day later and -1 one
            // day earlier.
            cal.add(Calendar.DATE, dayOffset)
            cal.add(Calendar.MONTH, 0)
            val df = SimpleDateFormat(type, Locale.getDefault())
            return df.format(cal.time)
        }
    }
}
