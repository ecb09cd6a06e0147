package app.thread

import android.os.Looper
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers

object ThreadUtils {

    @Suppress("unused")
    @JvmStatic
    fun assertMainThread() {
        // Compares against the main looper's thread, so this passes only on the UI thread,
        // whatever dispatcher the caller uses.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw IllegalStateException("Not on main thread!")
        }
    }

    // Hands the exception and this coroutine to a task on the dispatcher, then suspends
    @JvmStatic
    suspend fun dispatchException(e: Exception) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            Dispatchers.Default.dispatch(continuation.context, Runnable { continuation.intercepted().resumeWithException(e) })
            // Returning COROUTINE_SUSPENDED parks the caller until the dispatched task resumes the
            // continuation.
            COROUTINE_SUSPENDED
        }
    }

}
