/*
 * Holds the image view and action button of a tutorial row, each looked up once by id when the
 * holder is built.
 */
package tutorial.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final AppCompatButton actionButton;

    public TutorialImageViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        // Each lookup is checked for null, so a layout missing imageView or action_button fails
        // here rather than at bind time; the casts fail if the views have other types.
        View view = itemView.findViewById(R.id.imageView);
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.imageView)");
        this.imageView = (ImageView)view;
        view = itemView.findViewById(R.id.action_button);
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.action_button)");
        this.actionButton = (AppCompatButton)view;
    }
}
