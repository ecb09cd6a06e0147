/*
 * Kotlin property reference for the state property of ManagerPageDataSource. get reads getStatus
 * from the given data source, and the name, owner and JVM signature describe it to Kotlin
 * reflection; one shared instance is kept in stateProperty.
 */
package app.screens;

public final class StateProperty extends kotlin.jvm.internal.PropertyReference1 {
    public static final kotlin.reflect.KProperty1 stateProperty = new StateProperty();

    @Override
    public Object get(Object obj) {
        return ((ManagerPagingViewModel.ManagerPageDataSource) obj).getStatus();
    }

    @Override
    public String getName() {
        return "state";
    }

    @Override
    public kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ManagerPagingViewModel.ManagerPageDataSource.class);
    }

    @Override
    public String getSignature() {
        return "getState()Landroidx/lifecycle/MutableLiveData;";
    }
}
