/*
 * Binds a GoalItem into a row with four texts: a position label from PositionPartsType, a
 * direction label from DirectionType, the times value with the minute unit and the sets value with
 * the count unit. It also has an indicator icon. The icon is a child click target, and its
 * visibility follows showDeleteButton, which is shared by every row.
 */
package com.garlevio.rebless.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.DirectionType;
import com.garlevio.rebless.models.common.GoalItem;
import com.garlevio.rebless.models.common.PositionPartsType;

import java.util.Arrays;
import java.util.List;

public final class GoalAdapter extends BaseQuickAdapter<GoalItem, BaseViewHolder> {
    /**
     * Read on each bind, so after changing it the list must be refreshed before visible rows show
     * or hide the icon.
     */
    public boolean showDeleteButton;

    public GoalAdapter(int n, List<GoalItem> data,boolean showDeleteButton) {
        super(n, data);
        this.showDeleteButton = showDeleteButton;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GoalItem item) {
        TextView positionTextView = (AppCompatTextView) baseViewHolder.getView(R.id.position_text_view);
        TextView directionTextView = (AppCompatTextView) baseViewHolder.getView(R.id.direction_text_view);
        TextView minuteTextView = (AppCompatTextView) baseViewHolder.getView(R.id.minute_text_view);
        TextView setsTextView = (AppCompatTextView) baseViewHolder.getView(R.id.sets_text_view);
        // Registered on every bind, even when the icon is hidden, so taps reach the item-child
        // click listener whenever the icon is visible.
        baseViewHolder.addOnClickListener(R.id.indicator_image_view);
        Context mContext = this.mContext;
        Resources resources = mContext.getResources();
        String positionText = "";
        // An unknown code or a null label leaves an empty string. The text view is therefore
        // always set and never keeps the previous row's text.
        PositionPartsType positionPartsType = PositionPartsType.Companion.from(item.position);
        if (positionPartsType != null) {
            String label = positionPartsType.getText(resources);
            if (label != null) {
                positionText = label;
            }
        }

        positionTextView.setText(positionText);
        String directionText = "";
        DirectionType directionType = DirectionType.Companion.invoke(item.direction);
        if (directionType != null) {
            String label = directionType.getText(resources);
            if (label != null) {
                directionText = label;
            }
        }

        directionTextView.setText(directionText);
        // Example: times 30 gives "30 " followed by the minute unit string. %d needs times to be
        // an integral value, otherwise String.format throws.
        Object[] arrobject = new Object[]{item.times, this.mContext.getString(R.string.common_unit_minute)};
        String string2 = String.format("%d %s", Arrays.copyOf(arrobject, arrobject.length));
        minuteTextView.setText(string2);
        // Same pattern for sets, followed by the count unit string.
        arrobject = new Object[]{item.sets, this.mContext.getString(R.string.count)};
        string2 = String.format("%d %s", Arrays.copyOf(arrobject, arrobject.length));
        setsTextView.setText(string2);
        ImageView deleteButton = (AppCompatImageView) baseViewHolder.getView(R.id.indicator_image_view);
        // Both branches set the visibility, so a recycled row never keeps the previous state. GONE
        // also removes the icon's space from the layout.
        if(showDeleteButton) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(viewGroup, n);
        return baseViewHolder;
    }
}
