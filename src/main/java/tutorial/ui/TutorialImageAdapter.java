/*
 * Adapts a list of tutorial image items for a RecyclerView. It inflates one row layout per item
 * and loads each item's URL into the row image with Glide, cropped to a circle. The list is kept
 * by reference, so changes to it show only after the owner notifies the adapter. The constructor
 * rejects null arguments through Kotlin Intrinsics checks, which throw.
 */
package tutorial.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.models.common.TutorialImageItem;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialImageAdapter extends RecyclerView.Adapter {
    public final List<TutorialImageItem> tutorials;
    public final Context context;
    public final TutorialDelegate delegate;


    /**
     * Reads the size of the shared list on each call, so it reflects its current contents.
     */
    public int getItemCount() {
        return this.tutorials.size();
    }
    public TutorialImageAdapter(List<TutorialImageItem> tutorials, Context context, TutorialDelegate delegate) {
        Intrinsics.checkParameterIsNotNull(tutorials, "list");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.tutorials = tutorials;
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast requires every holder to come from onCreateViewHolder below.
        final TutorialImageViewHolder tutorialImageViewHolder = (TutorialImageViewHolder)holder;
        Intrinsics.checkParameterIsNotNull(tutorialImageViewHolder, "holder");
        Context context = this.context;
        TutorialDelegate delegate = this.delegate;
        // Each field is read from the list at this position; a position outside the list throws
        // IndexOutOfBoundsException.
        String imageURL = this.tutorials.get(position).url;
        String button = this.tutorials.get(position).button;
        String action = this.tutorials.get(position).action;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        // An item with a null url, button or action throws here before any image loads.
        Intrinsics.checkParameterIsNotNull(imageURL, "imageURL");
        Intrinsics.checkParameterIsNotNull(button, "buttonTitleKey");
        Intrinsics.checkParameterIsNotNull(action, "buttonAction");
        // Glide ties the load to the context's lifecycle and applies circleCrop before setting the
        // result on the row's ImageView.
        Glide.with(context).load(imageURL).circleCrop().into(tutorialImageViewHolder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false so RecyclerView can add the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tutorial, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026_tutorial, parent, false)");
        TutorialImageViewHolder viewHolder = new TutorialImageViewHolder(view);
        return viewHolder;
    }
}
