/*
 * Derives one Boolean validity stream for a change-password form from three text streams. The
 * current password must be non-empty, and the new and confirmation passwords must each pass the
 * same format rule. The new and confirmation texts must also be equal. The per-field checks are
 * stateless singletons chosen by index, and the four Boolean streams are joined with
 * combineLatest. Validity therefore emits nothing until every input has produced a value, and
 * after that it re-evaluates on each emission of any field.
 */
package app.screens;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordFormValidator {
    /**
     * Disposed in finalize when the garbage collector reclaims this object.
     */
    public final CompositeDisposable disposables;
    /**
     * Assigned once in the constructor; emits true only when all four latest checks are true,
     * false otherwise.
     */
    public Observable<Boolean> validity = null;

    public ChangePasswordFormValidator(Observable<String> currentPW, Observable<String> newPW, Observable<String> confirmNewPW) {


        Intrinsics.checkParameterIsNotNull(currentPW, "currentPW");
        Intrinsics.checkParameterIsNotNull(newPW, "newPW");
        Intrinsics.checkParameterIsNotNull(confirmNewPW, "confirmNewPW");

        this.disposables = new CompositeDisposable();

        Observable<Boolean> currentPWResult = currentPW.map(ChangePasswordRuleMapper.currentRule);

        Intrinsics.checkExpressionValueIsNotNull(currentPWResult, "currentPW.map { it -> it.isNotEmpty() }");
        Observable<Boolean> newPWResult = newPW.map(ChangePasswordRuleMapper.newRule);

        Intrinsics.checkExpressionValueIsNotNull(newPWResult, "newPW.map { it -> Utils.validatePassword(it) }");
        Observable<Boolean> confirmNewPWResult = confirmNewPW.map(ChangePasswordRuleMapper.confirmRule);

        Intrinsics.checkExpressionValueIsNotNull(confirmNewPWResult, "confirmNewPW.map { it ->…ls.validatePassword(it) }");
        // Compares the raw strings. When validity is subscribed, newPW and confirmNewPW therefore
        // each get two subscriptions: one through their rule mapper and one here.
        Observable<Boolean> passwordCheckResult = Observable.combineLatest(newPW, confirmNewPW, PasswordMatchCombiner.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(passwordCheckResult, "Observable.combineLatest…passwordCheck)\n        })");


        ChangePasswordFormValidator.AllValidCombiner combiner = ChangePasswordFormValidator.AllValidCombiner.INSTANCE;

        // the form is valid only while all four checks pass
        Observable<Boolean> result = Observable.combineLatest(currentPWResult, newPWResult, confirmNewPWResult, passwordCheckResult, combiner);

        this.validity = result;


    }


    @Override
    public final void finalize() {
        this.disposables.dispose();


    }

    /**
     * Indexed rule. Indexes 0 and 2 apply the same format regex, used for the confirmation and the
     * new password, and index 1 requires a non-empty string. Any other index throws a
     * NullPointerException through throw null.
     */
    public static final class ChangePasswordRuleMapper<T, R> implements Function<T, R> {
        public static final ChangePasswordRuleMapper confirmRule = new ChangePasswordRuleMapper<>(0);
        public static final ChangePasswordRuleMapper currentRule = new ChangePasswordRuleMapper<>(1);
        public static final ChangePasswordRuleMapper newRule = new ChangePasswordRuleMapper<>(2);
        public final int index;

        @Override
        public final Object apply(Object obj) {
            int i = this.index;
            if (i == 0) {
                String str = (String) obj;
                Intrinsics.checkParameterIsNotNull(str, "it");
                // Matches 8 to 16 characters with at least one ASCII letter or digit. For example,
                // "abcdefgh" passes, "abc" fails on length, and "!!!!!!!!" fails for lacking a
                // letter or digit.
                return Boolean.valueOf(str.matches("^(?=.*[a-zA-Z0-9])(?=.*[a-zA-Z0-9!@#$%^&*]).{8,16}$"));
            } else if (i == 1) {
                String str2 = (String) obj;
                Intrinsics.checkParameterIsNotNull(str2, "it");
                return Boolean.valueOf(str2.length() > 0);
            } else if (i == 2) {
                String str3 = (String) obj;
                Intrinsics.checkParameterIsNotNull(str3, "it");
                return Boolean.valueOf(str3.matches("^(?=.*[a-zA-Z0-9])(?=.*[a-zA-Z0-9!@#$%^&*]).{8,16}$"));
            } else {
                throw null;
            }
        }

        public ChangePasswordRuleMapper(int i) {
            this.index = i;
        }
    }

    public static final class PasswordMatchCombiner<T1, T2, R> implements BiFunction {
        public static final PasswordMatchCombiner INSTANCE = new PasswordMatchCombiner<>();

        public PasswordMatchCombiner() {
        }

        @Override
        public Object apply(Object obj, Object obj2) {
            String str = (String) obj;
            Object obj3 = obj2;
            Intrinsics.checkParameterIsNotNull(str, "password");
            Intrinsics.checkParameterIsNotNull((String) obj3, "passwordCheck");

            // Case-sensitive String.equals, so "Abc12345" and "abc12345" do not match.
            return str.equals((String) obj3);
        }
    }

    public static final class AllValidCombiner<T1, T2, T3, T4, R> implements Function4 {
        public static final AllValidCombiner INSTANCE = new AllValidCombiner<>();

        public AllValidCombiner() {
        }

        @Override
        public Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
            Boolean isCurrentPW = (Boolean) obj;
            Boolean isNewPW = (Boolean) obj2;
            Boolean isConfirmNewPW = (Boolean) obj3;
            Boolean isPasswordCheck = (Boolean) obj4;

            Intrinsics.checkParameterIsNotNull(isCurrentPW, "isCurrentPW");
            Intrinsics.checkParameterIsNotNull(isNewPW, "isNewPW");
            Intrinsics.checkParameterIsNotNull(isConfirmNewPW, "isConfirmNewPW");
            Intrinsics.checkParameterIsNotNull(isPasswordCheck, "isPasswordCheck");

            // Unboxes all four flags, and all must be true; for example, true, true, true, false
            // gives false.
            return Boolean.valueOf(isCurrentPW && isNewPW && isConfirmNewPW && isPasswordCheck);
        }
    }
}
