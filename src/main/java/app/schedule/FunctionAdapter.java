/*
 * Lets a Kotlin Function1 be used where an AndroidX arch Function is expected; apply just forwards
 * its argument to invoke.
 */
package app.schedule;

import androidx.arch.core.util.Function;

public final class FunctionAdapter implements Function {
    public final kotlin.jvm.functions.Function1 function;

    public FunctionAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
