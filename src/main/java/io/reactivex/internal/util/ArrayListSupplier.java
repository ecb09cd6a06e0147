/*
 * Supplies a new empty ArrayList on every call, both as a Callable and as a Function that ignores
 * its input.
 */
package io.reactivex.internal.util;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public enum ArrayListSupplier implements Callable, Function {
    INSTANCE;

    @Override
    public Object apply(Object t) throws Exception {
        return new ArrayList<Object>();
    }

    @Override
    public Object call() throws Exception {
        return new ArrayList<Object>();
    }
}
