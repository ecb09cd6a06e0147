/*
 * Runs the controller's executeEsptouch on a copy of the stored byte arrays, returning its results
 * as a Callable.
 */
package app.ble

import app.wifi.esp.touch.TouchResult
import java.util.concurrent.Callable

class ByteArrayCopyCallable(
    val processor: EsptouchController,
    val byteArrays: Array<ByteArray>
) : Callable<List<TouchResult>> {

    override fun call(): List<TouchResult> {
        return processor.executeEsptouch(*byteArrays.copyOf())
    }
}
