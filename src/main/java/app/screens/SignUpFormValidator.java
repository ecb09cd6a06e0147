/*
 * Turns five sign-up text streams into separate Boolean streams: email format, non-empty email
 * code, non-empty name, password format and password match. Combining them is left to the caller.
 * The field rules live in one indexed mapper, and the match stream uses combineLatest over the raw
 * password and confirmation texts.
 */
package app.screens;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpFormValidator {
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public io.reactivex.Observable<Boolean> emailValid = null;
    public io.reactivex.Observable<Boolean> passwordValid = null;
    public io.reactivex.Observable<Boolean> emailCodeValid = null;
    public io.reactivex.Observable<Boolean> nameValid = null;
    /**
     * Emits only after both password streams have emitted, then again on each change of either.
     */
    public io.reactivex.Observable<Boolean> passwordsMatch = null;

    public SignUpFormValidator(io.reactivex.Observable<String> email, io.reactivex.Observable<String> emailCode, io.reactivex.Observable<String> name, io.reactivex.Observable<String> password, io.reactivex.Observable<String> passwordCheck) {

        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(emailCode, "emailCode");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(passwordCheck, "passwordCheck");

        this.disposables = new io.reactivex.disposables.CompositeDisposable();

        this.emailValid = email.map(SignUpRuleMapper.emailFormat);

        this.emailCodeValid = emailCode.map(SignUpRuleMapper.emailCodeNonEmpty);

        this.nameValid = name.map(SignUpRuleMapper.nameNonEmpty);

        this.passwordValid = password.map(SignUpRuleMapper.passwordFormat);

        this.passwordsMatch = io.reactivex.Observable.combineLatest(password, passwordCheck, SignUpPasswordMatchCombiner.INSTANCE);
    }


    @Override
    public final void finalize() {
        this.disposables.dispose();


    }

    /**
     * Index 0 checks the email regex, 1 and 2 require a non-empty string, and 3 checks the
     * password regex. Any other index throws a NullPointerException through throw null.
     */
    public static final class SignUpRuleMapper<T, R> implements io.reactivex.functions.Function {
        public static final SignUpRuleMapper emailFormat = new SignUpRuleMapper<>(0);
        public static final SignUpRuleMapper emailCodeNonEmpty = new SignUpRuleMapper<>(1);
        public static final SignUpRuleMapper nameNonEmpty = new SignUpRuleMapper<>(2);
        public static final SignUpRuleMapper passwordFormat = new SignUpRuleMapper<>(3);
        public final int index;


        @Override
        public final Object apply(Object obj) {
            int i = this.index;
            boolean z = false;
            if (i == 0) {
                String str = (String) obj;
                Intrinsics.checkParameterIsNotNull(str, "it");
                return Boolean.valueOf(str.matches("^[0-9a-zA-Z]([-_.]?[0-9a-zA-Z]){1,40}@[0-9a-zA-Z]([-_.]?[0-9a-zA-Z])*\\.[a-zA-Z]{2,}"));
            } else if (i == 1) {
                String str2 = (String) obj;
                Intrinsics.checkParameterIsNotNull(str2, "it");
                return Boolean.valueOf(str2.length() > 0);
            } else if (i == 2) {
                String str3 = (String) obj;
                Intrinsics.checkParameterIsNotNull(str3, "it");
                return Boolean.valueOf(str3.length() > 0);
            } else if (i == 3) {
                String str4 = (String) obj;
                Intrinsics.checkParameterIsNotNull(str4, "it");

                // Same rule as the change-password form: 8 to 16 characters with at least one
                // ASCII letter or digit, and Pattern.matches anchors the whole string.
                if (Pattern.matches("^(?=.*[a-zA-Z0-9])(?=.*[a-zA-Z0-9!@#$%^&*]).{8,16}$", str4)) {
                    z = true;
                }
                return Boolean.valueOf(z);
            } else {
                throw null;
            }
        }

        public SignUpRuleMapper(int i) {
            this.index = i;
        }
    }

    public static final class SignUpPasswordMatchCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction {
        public static final SignUpPasswordMatchCombiner INSTANCE = new SignUpPasswordMatchCombiner<>();

        public SignUpPasswordMatchCombiner() {
        }

        @Override
        public Object apply(Object obj, Object obj2) {
            String str = (String) obj;
            String str2 = (String) obj2;
            Intrinsics.checkParameterIsNotNull(str, "password");
            Intrinsics.checkParameterIsNotNull(str2, "passwordCheck");

            // Intrinsics.areEqual is a null-tolerant equals, so the comparison is exact and
            // case-sensitive.
            return Boolean.valueOf(Intrinsics.areEqual((Object) str, (Object) str2));
        }
    }
}
