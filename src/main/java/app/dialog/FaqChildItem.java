/*
 * Child row of an expandable FAQ list that carries only a title.
 */
package app.dialog;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FaqChildItem extends AbstractExpandableItem<FaqChildItem> implements MultiItemEntity {

    public String title;

    public FaqChildItem(String title) {
        this.title = title;
    }

    public int getItemType() {
        // Type 1 and level 1 mark this as the nested row, below FaqParentItem's type 0, level 0
        // entries.
        return 1;
    }

    public int getLevel() {
        return 1;
    }
}
