/*
 * Adapter that displays symptom images from a list of URL strings. Each row inflates
 * row_symptom_image and, for a non-empty URL, loads the image through Glide with a center crop and
 * 18-pixel rounded corners. An empty URL skips the load entirely, so the image view is left
 * untouched.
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

import java.util.ArrayList;

public class SymptomImageAdapter extends RecyclerView.Adapter {

    /**
     * Built from the application context instead of the activity.
     */
    public LayoutInflater inflater;
    /**
     * The caller's list is used as is. getItemCount reads its size, so changes to it need a notify
     * call before they show.
     */
    public ArrayList<String> imageUrls;
    public FragmentActivity activity;

    public class SymptomImageViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final AppCompatImageView removeButton;

        public SymptomImageViewHolder(View bd) {
            super(bd);
            this.imageView = bd.findViewById(R.id.img_upload);
            this.removeButton = bd.findViewById(R.id.img_upload_remove);
        }
    }

    public SymptomImageAdapter(FragmentActivity activity, ArrayList<String> url) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity.getApplicationContext());
        this.imageUrls = url;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        SymptomImageViewHolder holder = (SymptomImageViewHolder) viewHolder;
        String url = imageUrls.get(index);
        // Only non-empty URLs start a load. A null entry would fail at equals.
        if(!url.equals("")) {
            // Glide.with(activity) ties the request to the activity's lifecycle.
            Glide.with(activity)
                    .load(url)
                    .transform(new CenterCrop(), new RoundedCorners(18))
                    .into(holder.imageView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View bd = this.inflater.inflate(R.layout.row_symptom_image, parent, false);
        return new SymptomImageViewHolder(bd);
    }
}
