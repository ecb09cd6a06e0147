/*
 * Each subscriber gets its own receiver, and the emitter never completes by itself, so the stream
 * lasts until it is disposed.
 */
package app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Registers a receiver for intentFilter while subscribed and emits each Intent it gets; disposing
 * unregisters it.
 */
class BroadcastObservable(private val context: Context, private val intentFilter: IntentFilter) :
    ObservableOnSubscribe<Intent> {
    override fun subscribe(emitter: ObservableEmitter<Intent>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(intent)
            }
        }
        context.registerReceiver(receiver, intentFilter)
        // setCancellable ties unregistering to disposal, so the receiver does not outlive its
        // subscription.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }
}
