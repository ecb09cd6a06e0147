package unnamed;

import io.reactivex.functions.Function3;

/** True when any of the three connection results is above 0. */
public final class AnyPositiveCombiner implements Function3<Integer, Integer, Integer, Boolean> {
    public static final AnyPositiveCombiner INSTANCE = new AnyPositiveCombiner();

    @Override
    public Boolean apply(Integer connected, Integer networkInfo, Integer added) {
        return connected > 0 || networkInfo > 0 || added > 0;
    }
}
