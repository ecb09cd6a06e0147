/*
 * Top-level FAQ row whose children are FaqChildItem entries; it holds a title and reports itself
 * as type 0, level 0.
 */
package app.dialog;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FaqParentItem extends AbstractExpandableItem<FaqChildItem> implements MultiItemEntity {

    public String title;

    public FaqParentItem(String title) {
        this.title = title;
    }

    public int getItemType() {
        // Type 0 separates parent rows from child rows, which report 1.
        return 0;
    }

    public int getLevel() {
        return 0;
    }
}
