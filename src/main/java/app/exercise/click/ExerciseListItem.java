/*
 * Pairs a row kind with an arbitrary value for a multi-type list, exposes the kind's int as the
 * view type, and compares items on both fields.
 */
package app.exercise.click;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseListItem implements MultiItemEntity {
    public ExerciseItemType type;
    public Object value;
    /**
     * The adapter picks the row layout from this; for example ITEM_ROM yields 2.
     */
    public int getItemType() {
        return type.value;
    }

    public ExerciseListItem(ExerciseItemType type, Object value) {
        // Both arguments must be non-null, or Intrinsics throws; the public fields can still be
        // set to null later, and hashCode tolerates that.
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.type = type;
        this.value = value;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ExerciseListItem) {
                ExerciseListItem item = (ExerciseListItem)other;
                // areEqual treats two nulls as equal and otherwise calls equals, so the stored
                // values need a meaningful equals.
                if(Intrinsics.areEqual(this.type, item.type) && Intrinsics.areEqual(this.value, item.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
    public int hashCode() {
        ExerciseItemType type = this.type;
        // Computes 31 * type hash + value hash, using 0 for a null field, which keeps it
        // consistent with equals.
        int result = (type != null ? type.hashCode() : 0) * 31;
        Object value = this.value;
        return result + (value != null ? value.hashCode() : 0);
    }
    @Override
    public String toString() {
        return "ExcerciseItem(type=" + type + ", value=" + value + ")";
    }
}
