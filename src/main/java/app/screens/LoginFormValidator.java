/*
 * Builds a login-form validity stream from email and password text streams. Each text emission is
 * mapped to true without looking at its content, so validity is a combineLatest of two streams of
 * true. It emits nothing until both fields have emitted at least once, then emits true on each
 * later emission. ValidationErrorMapper turns a false flag into an error text and a true flag into
 * an empty string.
 */
package app.screens;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFormValidator {
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Set in the constructor; every value is true, because both inputs map every non-null string
     * to true.
     */
    public io.reactivex.Observable<Boolean> validity = null;

    public LoginFormValidator(io.reactivex.Observable<String> email, io.reactivex.Observable<String> password) {

        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");

        this.disposables = new io.reactivex.disposables.CompositeDisposable();

        // Any non-null string becomes true, including an empty one.
        io.reactivex.Observable<Boolean> emailResult = email.map(StringToTrueMapper.emailPresence);

        Intrinsics.checkExpressionValueIsNotNull(emailResult, "email.map { it -> true }");
        io.reactivex.Observable<Boolean> passwordResult = password.map(StringToTrueMapper.passwordPresence);

        Intrinsics.checkExpressionValueIsNotNull(passwordResult, "password.map { it -> true }");
        emailResult.map(ValidationErrorMapper.emailErrorMapper);

        passwordResult.map(ValidationErrorMapper.passwordErrorMapper);

        io.reactivex.Observable<Boolean> valid = io.reactivex.Observable.combineLatest(emailResult, passwordResult, BothTrueCombiner.INSTANCE);
        this.validity = valid;
    }

    @Override
    public final void finalize() {
        this.disposables.dispose();
    }

    /**
     * Indexes 0 and 1 behave the same, returning true for any non-null string. A null item fails
     * the parameter check, and an unknown index throws a NullPointerException.
     */
    public static final class StringToTrueMapper<T, R> implements io.reactivex.functions.Function {
        public static final StringToTrueMapper emailPresence = new StringToTrueMapper<>(0);
        public static final StringToTrueMapper passwordPresence = new StringToTrueMapper<>(1);
        public final int index;


        @Override
        public final Object apply(Object obj) {
            int i = this.index;
            if (i == 0) {
                String str = (String) obj;
                Intrinsics.checkParameterIsNotNull(str, "it");
                return true;
            } else if (i == 1) {
                String str2 = (String) obj;
                Intrinsics.checkParameterIsNotNull(str2, "it");
                return true;
            } else {
                throw null;
            }
        }

        public StringToTrueMapper(int i) {
            this.index = i;
        }
    }

    /**
     * Index 0 maps false to "Invalid Email" and index 1 maps false to "Invalid Password"; for
     * both, true maps to an empty string.
     */
    public static final class ValidationErrorMapper<T, R> implements io.reactivex.functions.Function {
        public static final ValidationErrorMapper emailErrorMapper = new ValidationErrorMapper<>(0);
        public static final ValidationErrorMapper passwordErrorMapper = new ValidationErrorMapper<>(1);
        public final int index;


        @Override
        public final Object apply(Object obj) {
            int i = this.index;
            if (i == 0) {
                Boolean bool = (Boolean) obj;
                Intrinsics.checkParameterIsNotNull(bool, "it");
                return !bool.booleanValue() ? "Invalid Email" : "";
            } else if (i == 1) {
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkParameterIsNotNull(bool2, "it");
                return !bool2.booleanValue() ? "Invalid Password" : "";
            } else {
                throw null;
            }
        }

        public ValidationErrorMapper(int i) {
            this.index = i;
        }
    }

    public static final class BothTrueCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction {
        public static final BothTrueCombiner INSTANCE = new BothTrueCombiner<>();

        public BothTrueCombiner() {
        }

        /**
         * Returns true only when both unboxed flags are true; a null flag throws a
         * NullPointerException during unboxing.
         */
        @Override
        public Object apply(Object obj, Object obj2) {
            boolean z = false;
            boolean z2 = ((Boolean) obj).booleanValue();
            boolean z3 = ((Boolean) obj2).booleanValue();
            if (z2 && z3) {
                z = true;
            }
            return Boolean.valueOf(z);
        }
    }
}
