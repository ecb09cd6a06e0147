/*
 * Adapter for the symptom image uploads, held as FileUploadModel entries. A model with an empty
 * URI shows a plus background image and hides the remove button. Any other model loads its URI as
 * a rounded thumbnail, shows the remove button, and starts a second Glide load as a File. That
 * load lets ImageSizeTarget write the file size back onto the model. A tap on a row's image view
 * calls removeListener.onItemRemove with the row's current adapter position.
 */
package app.medical.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.garlevio.rebless.R;
import com.garlevio.rebless.models.appointment.FileUploadModel;

import java.util.ArrayList;

public class SymptomUploadAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Shared with ImageSizeTarget, which writes sizes into these entries by index.
     */
    public ArrayList<FileUploadModel> uploads;
    /**
     * Must be set before any image is tapped, because the click handler calls it without a check.
     */
    public OnItemRemoveListener removeListener;
    public FragmentActivity activity;

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemRemoveListener {
        void onItemRemove(int idx);
    }

    public class UploadViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final AppCompatImageView removeButton;

        public UploadViewHolder(View bd) {
            super(bd);
            this.imageView = bd.findViewById(R.id.img_upload);
            this.removeButton = bd.findViewById(R.id.img_upload_remove);
            // The listener is installed once per holder at creation, so it reads the position at
            // tap time instead of using a bind index.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives -1 (NO_POSITION) while the row is not bound.
                    int itemPosition = getAdapterPosition();
                    removeListener.onItemRemove(itemPosition);
                }
            });
        }
    }

    public SymptomUploadAdapter(FragmentActivity activity, ArrayList<FileUploadModel> imageUploads) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.getApplicationContext());
        this.uploads = imageUploads;
    }

    @Override
    public int getItemCount() {
        return uploads.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        UploadViewHolder holder = (UploadViewHolder) viewHolder;
        FileUploadModel model = uploads.get(index);

        // An empty URI selects the plus background instead of a thumbnail.
        if(model.getOrignalUriList().equals("")) {
            Glide.with(activity)
                    .load(Integer.valueOf(R.drawable.sympotm_image_upload_plus_background))
                    .transform(new CenterCrop(), new RoundedCorners(18))
                    .into(holder.imageView);
            // The remove button is hidden for the empty entry.
            holder.removeButton.setVisibility(View.GONE);
        }
        else {
            Glide.with(activity)
                    .load(model.getOrignalUriList())
                    .transform(new CenterCrop(), new RoundedCorners(18))
                    .into(holder.imageView);
            // Loads the same source as a File so its size can be measured. The target gets the
            // index being bound.
            Glide.with(activity)
                    .asFile()
                    .load(uploads.get(index).getOrignalUriList())
                    .into(new ImageSizeTarget(this, index));
            // The remove button is shown again, since a recycled holder may have had it hidden.
            holder.removeButton.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View bd = this.inflater.inflate(R.layout.row_symptom_image, parent, false);
        return new UploadViewHolder(bd);
    }

}
