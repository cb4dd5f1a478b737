/*
 * Shows status media as thumbnails from layout_wa_image. Tapping a row opens
 * WhatsAppStatusDetailActivity with the row's position and type "Image". The download button
 * copies the item's file into DCIM/<app name>/WA Status on external storage and then asks the
 * media scanner to index the copy. Items are stored as Object and cast to WhatsAppStatus on each
 * use, and the play button is hidden for any item whose URI does not end in ".mp4".
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.AdManager;

import com.bumptech.glide.Glide;
import com.galdabex.gujaratisuvichar.Activity.WhatsAppStatusDetailActivity;
import com.galdabex.gujaratisuvichar.Model.WhatsAppStatus;
import com.galdabex.gujaratisuvichar.R;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WhatsAppImageAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Every read casts an element to WhatsAppStatus, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList<Object> items;

    public WhatsAppImageAdapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView downloadButton;
        public ImageView playButton;

        public ImageViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.ivWaImageThumbnail);
            downloadButton = itemView.findViewById(R.id.ivWaDownloadBtn);
            playButton = itemView.findViewById(R.id.videoPlayBtn);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, WhatsAppStatusDetailActivity.class);
                    // Only the position is sent, so the detail screen has to resolve it against
                    // its own list of items.
                    intent.putExtra("position",getAdapterPosition());
                    intent.putExtra("type","Image");
                    activity.startActivity(intent);
                }

            });

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both AdManager calls run before the copy, and they run whether or not the
                    // copy succeeds.
                    AdManager.showInterstitialOnClickCount(activity);
                    AdManager.createStatusDirectory(activity);
                    String path = ((WhatsAppStatus)items.get(getAdapterPosition())).getPath();
                    File sourceLocation = new File(path);
                    Resources resources = activity.getResources();
                    // All whitespace is stripped from the app name, so "My App" gives the folder
                    // "MyApp".
                    String appName = resources.getString(R.string.app_name).replaceAll("\\s","");
                    // Saved images go to DCIM/<app name>/WA Status
                    String imagePath = new StringBuilder()
                            .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                            .append("/")
                            .append("DCIM")
                            .append("/")
                            .append(appName)
                            .append("/")
                            .append("WA Status").toString();
                    File targetLocation = new File(imagePath);
                    try {
                        // If this throws, the error is shown instead. Neither the success toast
                        // nor the media-scan request follows.
                        FileUtils.copyFileToDirectory(sourceLocation, targetLocation);
                        Toast.makeText(activity, activity.getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
                        // Asks the media scanner to index the copied file, so saved items appear
                        // in gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // For a source named abc.jpg, this points at .../DCIM/<app name>/WA
                        // Status/abc.jpg.
                        intent.setData(Uri.fromFile(new File(targetLocation, sourceLocation.getName())));
                        activity.sendBroadcast(intent);

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy shows the exception's message as a toast.
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_wa_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder)holder;

        WhatsAppStatus item = (WhatsAppStatus) items.get(position);
        // This method only ever hides the play button and never makes it visible.
        if(!item.getUri().toString().endsWith(".mp4")){
            imageHolder.playButton.setVisibility(View.GONE);
        }

        // The placeholder is shown until the thumbnail finishes loading.
        Glide.with(activity).load(item.getUri()).placeholder(R.drawable.image_placeholder)
                .into(imageHolder.thumbnail);
    }
}
