package app.screens;

/**
 * Kotlin property reference for ManagerPageDataSource.state.
 */
public final class StateProperty extends c0.o.c.l {
    public static final c0.r.f stateProperty = new StateProperty();

    @Override
    public Object get(Object obj) {
        return ((ManagerPagingViewModel.ManagerPageDataSource) obj).state;
    }

    @Override
    public String getName() {
        return "state";
    }

    @Override
    public c0.r.d getOwner() {
        return c0.o.c.t_2.a(ManagerPagingViewModel.ManagerPageDataSource.class);
    }

    @Override
    public String getSignature() {
        // This must match the JVM descriptor of the getter getState() returning MutableLiveData.
        return "getState()Landroidx/lifecycle/MutableLiveData;";
    }
}
