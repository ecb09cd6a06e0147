/*
 * Toggles a FAQ parent row open or closed on click, calling the adapter's expand or collapse with
 * the row's current position and animation on.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.view.FAQAdapter;

public class FaqClickListener implements View.OnClickListener {
    public final FAQAdapter adapter;
    public final BaseViewHolder holder;
    public final FaqParentItem item;

    public FaqClickListener(FAQAdapter faqAdapter, BaseViewHolder baseViewHolder, FaqParentItem faqParentItem) {
        adapter = faqAdapter;
        holder = baseViewHolder;
        item = faqParentItem;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time rather than stored, so it stays correct after rows
        // above it have expanded or collapsed.
        int position = holder.getAdapterPosition();
        if (item.isExpanded()) {
            adapter.collapse(position, true);
        } else {
            adapter.expand(position, true);
        }
    }
}
