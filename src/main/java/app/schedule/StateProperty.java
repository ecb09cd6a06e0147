package app.schedule;

/**
 * Property reference to the state of [ScheduleListViewModel.ScheduleDataSource].
 */
public final class StateProperty extends c0.o.c.l {

    /**
     * Single shared instance; the class has no state of its own.
     */
    public static final c0.r.f instance = new StateProperty();

    @Override
    public Object get(Object receiver) {
        // Reads the loadStatus field directly, though the name and signature describe a getState
        // getter returning MutableLiveData.
        return ((ScheduleListViewModel.ScheduleDataSource) receiver).loadStatus;
    }

    @Override
    public String getName() {
        return "state";
    }

    @Override
    public c0.r.d getOwner() {
        return c0.o.c.t_2.a(ScheduleListViewModel.ScheduleDataSource.class);
    }

    @Override
    public String getSignature() {
        return "getState()Landroidx/lifecycle/MutableLiveData;";
    }
}
