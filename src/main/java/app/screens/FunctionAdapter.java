/*
 * Adapts a Kotlin Function1 to the androidx.arch Function interface: each apply argument goes to
 * invoke, and its result is returned.
 */
package app.screens;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
