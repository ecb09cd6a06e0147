package app.schedule;

import androidx.arch.core.util.Function;

/**
 * Each apply is handed straight to the wrapped function and its result returned unchanged.
 */
public final class FunctionAdapter implements Function {
    public final c0.o.b.l function;

    public FunctionAdapter(c0.o.b.l function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
