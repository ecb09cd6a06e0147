/*
 * Reflective Kotlin property reference named "state" on ScheduleDataSource. get reads the load
 * status from the receiver, and the signature describes a getter that returns a MutableLiveData.
 */
package app.schedule;

/**
 * Property reference to the state of [ScheduleListViewModel.ScheduleDataSource].
 */
public final class StateProperty extends kotlin.jvm.internal.PropertyReference1 {

    /**
     * One shared instance; the class has no state of its own.
     */
    public static final kotlin.reflect.KProperty1 instance = new StateProperty();

    @Override
    public Object get(Object receiver) {
        // The receiver must be a ScheduleDataSource, or the cast fails.
        return ((ScheduleListViewModel.ScheduleDataSource) receiver).getLoadStatus();
    }

    @Override
    public String getName() {
        return "state";
    }

    @Override
    public kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScheduleListViewModel.ScheduleDataSource.class);
    }

    @Override
    public String getSignature() {
        return "getState()Landroidx/lifecycle/MutableLiveData;";
    }
}
