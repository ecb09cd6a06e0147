/*
 * Receives progress as an int and the error that ended a request.
 */
package app.net;

public interface RequestCallback {
    void onProgress(int progress);

    void onError(Throwable throwable);
}
