/*
 * A Kotlin Function0 whose invoke returns Unit.INSTANCE for each of the three shared instances,
 * usable wherever a callback returning Unit is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitFunction
extends Lambda<Unit>
implements Function0<Unit> {
    public static final UnitFunction ONE_ARG;
    public static final UnitFunction TWO_ARG;
    public static final UnitFunction ZERO_ARG;
    /**
     * This value only selects a branch in invoke; the Lambda arity passed to super is always 0.
     */
    public final int arity;

    static {
        ZERO_ARG = new UnitFunction(0);
        ONE_ARG = new UnitFunction(1);
        TWO_ARG = new UnitFunction(2);
    }

    public UnitFunction(int n) {
        super(0);
        this.arity = n;
    }

    @Override
    public final Unit invoke() {
        switch (this.arity) {
            default:
                // A value other than 0, 1 or 2, possible through the public constructor, makes
                // invoke throw a NullPointerException.
                throw null;
            case 2:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 0:
        }
        return Unit.INSTANCE;
    }
}
