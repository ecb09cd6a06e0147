/*
 * Glide target that receives an upload loaded as a File. SymptomUploadAdapter creates one for each
 * bound non-empty upload and passes the row index. When the file is ready, its byte length is
 * converted and stored through setImgSize on the matching FileUploadModel.
 */
package app.medical.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

// Records the size of a loaded upload file, in megabytes, on its model.
public class ImageSizeTarget extends SimpleTarget<File> {

    /**
     * Index into adapter.uploads, captured when the load was started.
     */
    public final int position;
    public final SymptomUploadAdapter adapter;

    public ImageSizeTarget(SymptomUploadAdapter adapter, int idx) {
        super();
        this.adapter = adapter;
        this.position = idx;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        File file = resource;
        // Bytes are divided by 1024 twice, so 3,145,728 bytes becomes 3.0.
        double sizeInMb = (double) file.length() / 1024.0 / 1024.0;
        adapter.uploads.get(position).setImgSize(sizeInMb);
    }
}
