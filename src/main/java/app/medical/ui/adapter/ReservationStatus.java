/*
 * Reservation states, each paired with a fixed int code held in the code field.
 */
package app.medical.ui.adapter;

public enum ReservationStatus {
    WAIT(0),
    COMPLETE(1),
    CANCEL(2);

    public final int code;

    private ReservationStatus(int code) {
        this.code = code;
    }
}
