package app.ble

import j.f.a.a.c
import java.util.concurrent.Callable

class ByteArrayCopyCallable(
    val processor: EsptouchController,
    val byteArrays: Array<ByteArray>
) : Callable<List<c>> {

    override fun call(): List<c> {
        // Shallow copy: the inner byte arrays are still shared with the caller.
        return processor.executeEsptouch(*byteArrays.copyOf())
    }
}
