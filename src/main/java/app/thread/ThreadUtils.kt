package app.thread

import android.os.Looper
import j0.ExceptionDispatch
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import t.a.i0_2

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
            i0_2.a.dispatch(continuation.context, ExceptionDispatch(continuation, e))
            // Returning COROUTINE_SUSPENDED parks the caller until ExceptionDispatch resumes the
            // continuation.
            COROUTINE_SUSPENDED
        }
    }

}
