package app.common;

/**
 * The worker thread of the device set-up screen, interrupted and cleared when its tasks are dropped.
 */
public final class DisposableHolder {
    public static Thread thread;
}
