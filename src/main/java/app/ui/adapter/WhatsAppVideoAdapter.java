/*
 * Shows status videos as thumbnails, using the same layout_wa_image row as the image list. Tapping
 * a row opens WhatsAppStatusDetailActivity with the row's position and type "Video", and the play
 * button opens VideoViewActivity with the item's file path. The download button copies the file
 * into DCIM/<app name>/WA Status/WA Status Videos and then requests a media scan of the copy.
 * Items are stored as Object and cast to WhatsAppStatus on each use, and binding only ever makes
 * the play button visible, for URIs ending in ".mp4".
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
import com.galdabex.gujaratisuvichar.Activity.VideoViewActivity;
import com.galdabex.gujaratisuvichar.Activity.WhatsAppStatusDetailActivity;
import com.galdabex.gujaratisuvichar.Model.WhatsAppStatus;
import com.galdabex.gujaratisuvichar.R;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WhatsAppVideoAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Every read casts an element to WhatsAppStatus, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList<Object> items;

    public WhatsAppVideoAdapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView downloadButton;
        public ImageView playButton;

        public VideoViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.ivWaImageThumbnail);
            downloadButton = itemView.findViewById(R.id.ivWaDownloadBtn);
            playButton = itemView.findViewById(R.id.videoPlayBtn);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, WhatsAppStatusDetailActivity.class);
                    intent.putExtra("position",getAdapterPosition());
                    // The extras differ from the image list's only in the type value.
                    intent.putExtra("type","Video");
                    activity.startActivity(intent);
                }

            });

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.showInterstitialOnClickCount(activity);
                    // Both AdManager calls run before the copy, and they run whether or not the
                    // copy succeeds.
                    AdManager.createStatusDirectory(activity);
                    String path = ((WhatsAppStatus)items.get(getAdapterPosition())).getPath();
                    File sourceLocation = new File(path);
                    Resources resources = activity.getResources();
                    // All whitespace is stripped from the app name, so "My App" gives the folder
                    // "MyApp".
                    String appName = resources.getString(R.string.app_name).replaceAll("\\s","");
                    // Saved videos go to DCIM/<app name>/WA Status/WA Status Videos
                    String imagePath = new StringBuilder()
                            .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                            .append("/")
                            .append("DCIM")
                            .append("/")
                            .append(appName)
                            .append("/")
                            .append("WA Status")
                            .append("/")
                            .append("WA Status Videos").toString();
                    // The video folder sits inside the WA Status folder that saved images use.
                    File targetLocation = new File(imagePath);
                    try {
                        FileUtils.copyFileToDirectory(sourceLocation, targetLocation);
                        // The scan request names the copied file; both it and the toast follow
                        // only a copy that succeeded.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // For a source named clip.mp4, this points at .../WA Status/WA Status
                        // Videos/clip.mp4, because the copy keeps the source file's name.
                        intent.setData(Uri.fromFile(new File(targetLocation, sourceLocation.getName())));
                        activity.sendBroadcast(intent);
                        Toast.makeText(activity, activity.getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy shows the exception's message as a toast, with no scan
                        // request.
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the button is tapped, so it follows any moves made
                    // since the holder was bound.
                    WhatsAppStatus item = (WhatsAppStatus) items.get(getAdapterPosition());
                    Intent intent = new Intent(activity, VideoViewActivity.class);
                    // The player receives the file path as the "videoData" extra, not the item's
                    // URI.
                    intent.putExtra("videoData", item.getPath());
                    activity.startActivity(intent);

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
        // The same row layout as the image list, so the same view ids are looked up.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_wa_image, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder)holder;
        WhatsAppStatus item = (WhatsAppStatus) items.get(position);
        // This method only ever makes the play button visible and never hides it.
        if(item.getUri().toString().endsWith(".mp4")){
            videoHolder.playButton.setVisibility(View.VISIBLE);
        }
        // The placeholder is shown until the thumbnail finishes loading.
        Glide.with(activity)
                .load(item.getUri())
                .placeholder(R.drawable.image_placeholder).into(videoHolder.thumbnail);
        }
    }
