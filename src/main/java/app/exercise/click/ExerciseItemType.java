/*
 * Kinds of rows in an exercise list, each carrying the int view type the list uses.
 */
package app.exercise.click;

public enum ExerciseItemType {
    ITEM_MODE(0),
    ITEM_DIRECTION(1),
    ITEM_ROM(2),
    ITEM_COUNTS(3),
    ITEM_TIMES(4),
    ITEM_SPEED(5),
    ITEM_EXTENSION(6),
    ITEM_FLEXION(7),
    ITEM_ROM_UP_DOWN(8),
    ITEM_ROM_UP_DOWN_SELECT(9);

    /**
     * Read by ExerciseListItem.getItemType; values run 0 to 9 in declaration order.
     */
    public int value;
    ExerciseItemType(int value) {
        this.value = value;
    }

}
