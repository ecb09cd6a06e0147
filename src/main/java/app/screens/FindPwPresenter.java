package app.screens;

import android.util.Patterns;

import io.reactivex.Observable;

/**
 * Validates the reset-password form: the reset button is enabled while the email is well formed.
 */
public final class FindPwPresenter {
    public final Observable<Boolean> validity;

    public FindPwPresenter(Observable<String> email) {
        this.validity = email.map(it -> Patterns.EMAIL_ADDRESS.matcher(it).matches());
    }
}
