/*
 * Bottom sheet for one image post, built from the arguments postId, postDesc and postUrl. The
 * download, WhatsApp and share buttons each load postUrl through Picasso into the shared
 * imageTarget field. While they load, a non-cancellable progress dialog is shown, and its Cancel
 * button cancels that target. Download writes a PNG to public DCIM storage, and the two shares
 * insert the image into MediaStore and fire a send intent. Favorite toggles
 * imgPostLike/uid/postId, and a live listener repaints the heart. A second live listener picks the
 * banner ad network. Both listeners are removed in onDestroyView.
 */
package app.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.databinding.GridPanelBinding;
import app.promo.AdManager;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.ads.AdSize;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ImageDetailFragment extends BottomSheetDialogFragment {
    /**
     * Set by onCreateView. Every click handler and listener reaches the views through it.
     */
    public GridPanelBinding binding;
    public DatabaseReference detailRef;
    public ProgressDialog progressDialog;
    public ImageItem imageItem;
    public String postDesc;
    public String postId;
    public String postUrl;
    /**
     * Target of the latest load. Picasso keeps targets only by weak reference, so this field keeps
     * the target alive. CancelDownloadListener cancels whatever it holds, and each new load
     * replaces it.
     */
    public Target imageTarget;
    public DatabaseReference likesRef;
    /**
     * favoriteStateListener stays null when no user was signed in at view creation. adTypeListener
     * is set on every onViewCreated.
     */
    public ValueEventListener favoriteStateListener, adTypeListener;
    /**
     * Bound to the looper of the thread that constructs the fragment. ImageDownloader posts its
     * work through it.
     */
    public final Handler handler = new Handler();
    /**
     * Guard for the favorite toggle. It is true only between a click and the first snapshot that
     * answers that click.
     */
    public Boolean liked = Boolean.FALSE;

    /**
     * Started on a new thread once storage permission is granted. Its run does nothing but post
     * its work to handler, so the dialog and the Picasso call run on the handler's thread.
     */
    public class ImageDownloader implements Runnable {
        public String url;

        public ImageDownloader(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog is shown before loading. onPrepareLoad shows it again only when
                    // Picasso has to fetch; a memory-cache hit goes straight to onBitmapLoaded.
                    ImageDetailFragment.showProgressDialog(ImageDetailFragment.this, getString(R.string.file_downloading));
                    imageTarget = new Target() {
                        @Override
                        public void onPrepareLoad(Drawable drawable) {
                            progressDialog.show();
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                            // Timestamp to the second, in the form yyyyMMdd_HHmmss. Two saves in
                            // the same second get the same file name, and the second write
                            // replaces the first file.
                            String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
                            // Whitespace is stripped to form the folder name, so an app name such
                            // as "Foo Bar" gives DCIM/FooBar.
                            String appName = getContext().getResources().getString(R.string.app_name).replaceAll("\\s", "");
                            if (appName != null) {
                                File directory = Environment.getExternalStoragePublicDirectory("DCIM/" + appName);
                                // Creates the folder and any parents; an existing folder is left
                                // as it is. If the folder cannot be made, opening the stream below
                                // throws and the catch reports the error.
                                directory.mkdirs();
                                String fileName = "IMG_" + format + ".png";
                                File file = new File(directory, fileName);
                                String[] paths = {file.getPath()};
                                String[] mimeTypes = {"image/png"};
                                // The stream is closed on every path.
                                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                    // PNG is lossless, so the quality value 100 has no effect on
                                    // the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    // The scan is asked for once the file is written.
                                    MediaScannerConnection.scanFile(getContext(), paths, mimeTypes, null);
                                    Toast.makeText(getContext(), "Saved to" + directory + "/" + fileName, Toast.LENGTH_SHORT).show();
                                    // The interstitial is requested only after a successful save.
                                    AdManager.showInterstitialAd(getActivity());
                                    // The dialog closes only after the toast and the ad request.
                                    // On failure the catch closes it instead.
                                    progressDialog.dismiss();
                                    Uri.fromFile(new File(fileName));
                                } catch (Exception e) {
                                    // A failed save closes the dialog too, and says why.
                                    progressDialog.dismiss();
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception exc, Drawable drawable) {
                            progressDialog.dismiss();
                            // A failed load reports its message in an error dialog rather than a
                            // toast, after closing the progress dialog.
                            AdManager.showErrorDialog(getContext(), exc.getMessage(), getString(R.string.err));
                        }
                    };
                    // Picasso delivers these Target callbacks on the main thread.
                    Picasso.get().load(url).into(imageTarget);
                }
            });
        }
    }

    /**
     * Builds a fresh dialog into fragment.progressDialog on each call, replacing any earlier
     * reference, and shows it. Because it is not cancellable, back presses and outside taps leave
     * it open. Only the Cancel button or the Target callbacks close it.
     */
    public static void showProgressDialog(ImageDetailFragment fragment, String message) {
        fragment.progressDialog = new ProgressDialog(fragment.getContext(), R.style.MyAlertDialogTheme);
        fragment.progressDialog.setTitle(fragment.getContext().getResources().getString(R.string.please_wait));
        fragment.progressDialog.setMessage(message);
        fragment.progressDialog.setCancelable(false);
        // The positive slot is labelled Cancel. Its listener closes the dialog and cancels the
        // request on the current imageTarget.
        fragment.progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new CancelDownloadListener(fragment));
        fragment.progressDialog.show();
        // Dialog buttons exist only after show, so the colour is set last; getButton before show
        // returns null.
        fragment.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.getContext().getResources().getColor(R.color.btn_blue_and_yellow));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent. The views are then bound by hand, with each required ID
        // checked in turn.
        View view = getLayoutInflater().inflate(R.layout.fragment_home_img_slider_bottom_sheet, null, false);
        // missingId tracks the ID being checked, so the exception names the first required view that is
        // missing.
        int missingId = R.id.bannerAdView;
        LinearLayout bannerAdView = (LinearLayout) view.findViewById(R.id.bannerAdView);
        if (bannerAdView != null) {
            missingId = R.id.downloadLayout;
            LinearLayout downloadLayout = (LinearLayout) view.findViewById(R.id.downloadLayout);
            if (downloadLayout != null) {
                missingId = R.id.favoriteImage;
                ImageView favoriteImage = (ImageView) view.findViewById(R.id.favoriteImage);
                if (favoriteImage != null) {
                    missingId = R.id.favoriteLayout;
                    LinearLayout favoriteLayout = (LinearLayout) view.findViewById(R.id.favoriteLayout);
                    if (favoriteLayout != null) {
                        missingId = R.id.shareLayout;
                        LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.shareLayout);
                        if (shareLayout != null) {
                            missingId = R.id.tvContentDesc;
                            TextView tvContentDesc = (TextView) view.findViewById(R.id.tvContentDesc);
                            if (tvContentDesc != null) {
                                missingId = R.id.whatsappLayout;
                                LinearLayout whatsappLayout = (LinearLayout) view.findViewById(R.id.whatsappLayout);
                                if (whatsappLayout != null) {
                                    this.binding = new GridPanelBinding((LinearLayout) view, bannerAdView, downloadLayout, favoriteImage, favoriteLayout, shareLayout, tvContentDesc, whatsappLayout);
                                    return view;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. The message names that view's resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int visibility;
        // The sheet expects its arguments to be present. postDesc is dereferenced just below, so
        // it must be set even when it is empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.postId = arguments.getString("postId");
            this.postDesc = arguments.getString("postDesc");
            this.postUrl = arguments.getString("postUrl");
        }
        // An empty description sets the placeholder text but also hides the view, so neither text
        // is shown.
        if (this.postDesc.isEmpty()) {
            this.binding.tvContentDesc.setText(getString(R.string.images_des_error));
            visibility = View.GONE;
        } else {
            this.binding.tvContentDesc.setText(this.postDesc);
            visibility = View.VISIBLE;
        }
        this.binding.tvContentDesc.setVisibility(visibility);
        // This item is the value written under the user's likes when the post is favorited.
        this.imageItem = new ImageItem(this.postId, this.postUrl, this.postDesc);
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        this.likesRef = database.getReference("imgPostLike");
        // With no signed-in user, no live listener is attached and the database never repaints the
        // heart.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            favoriteStateListener = new FavoriteStateListener(this, uid, this.postId);
            // Attached to the whole imgPostLike node until the sheet's view is destroyed.
            // FavoriteStateListener selects this user and this post from it.
            this.likesRef.addValueEventListener(favoriteStateListener);
        }
        this.binding.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, this button opens NetworkErrorActivity instead of doing its work,
                // and so do the WhatsApp, share and favorite buttons.
                if (App.isNetworkConnected(getContext())) {
                    // Dexter asks for external storage write permission. check() starts the
                    // request, and the outcome arrives in the listener below.
                    Dexter.withContext(getContext()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                            // The downloader is started on a new thread and posts its work
                            // straight back through handler.
                            Thread thread = new Thread(new ImageDownloader(postUrl));
                            thread.start();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            Toast.makeText(getContext(), "For Save any images please allow the storage permission.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                            // Continuing the request without showing a rationale lets the system
                            // prompt appear again.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
                } else {
                    getContext().startActivity(new Intent(getContext(), NetworkErrorActivity.class));
                }
            }
        });
        this.binding.whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.isNetworkConnected(getContext())) {
                    // Sends the image directly to WhatsApp. A new imageTarget replaces the old
                    // one, so Cancel stops this load rather than an earlier one.
                    showProgressDialog(ImageDetailFragment.this, getString(R.string.prepare_sharing));
                    imageTarget = new Target() {
                        @Override
                        public void onPrepareLoad(Drawable drawable) {
                            progressDialog.show();
                        }

                        @Override
                        public void onBitmapFailed(Exception exc, Drawable drawable) {
                            Toast.makeText(getContext(), exc.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                            try {
                                // insertImage copies the bitmap into the shared image store and
                                // returns a content URI string. Its title carries a millisecond
                                // timestamp.
                                Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "title" + System.currentTimeMillis(), null));
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, postDesc);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                // Because the intent is bound to this package, startActivity
                                // throws when WhatsApp is absent and the catch shows the
                                // not-installed toast. Any other failure in the block, such as a
                                // failed insert, gives the same toast.
                                intent.setPackage("com.whatsapp");
                                intent.setType("image/*");
                                // Lets the receiving app read the inserted image.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                getContext().startActivity(intent);
                                progressDialog.dismiss();
                            } catch (Exception unused) {
                                Toast.makeText(getContext(), "WhatsApp is not Installed, try again after Installing.", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        }
                    };
                    Picasso.get().load(postUrl).into(imageTarget);
                } else {
                    getContext().startActivity(new Intent(getContext(), NetworkErrorActivity.class));
                }
            }
        });
        this.binding.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.isNetworkConnected(getContext())) {
                    // Works like the WhatsApp branch, but sets no package and wraps the intent in
                    // a chooser so the user picks the target app.
                    showProgressDialog(ImageDetailFragment.this, getString(R.string.prepare_sharing));
                    imageTarget = new Target() {
                        @Override
                        public void onPrepareLoad(Drawable drawable) {
                            progressDialog.show();
                        }

                        @Override
                        public void onBitmapFailed(Exception exc, Drawable drawable) {
                            Toast.makeText(getContext(), exc.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                            try {
                                Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "title" + System.currentTimeMillis(), null));
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, postDesc);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                intent.setType("image/*");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                getContext().startActivity(Intent.createChooser(intent, "Share this"));
                                progressDialog.dismiss();
                            } catch (Exception unused) {
                                Toast.makeText(getContext(), "Selected app is not Install!", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        }
                    };
                    Picasso.get().load(postUrl).into(imageTarget);
                } else {
                    getContext().startActivity(new Intent(getContext(), NetworkErrorActivity.class));
                }
            }
        });
        this.binding.favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.isNetworkConnected(getContext())) {
                    // A signed-out user gets the login dialog instead, and nothing is written.
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                        // Set before reading, so only a snapshot delivered after this click may
                        // toggle. Each click reads the likes once.
                        liked = Boolean.TRUE;
                        ValueEventListener toggleListener = new ValueEventListener() {
                            @Override
                            public void onCancelled(DatabaseError error) {
                                Log.e("Die Tech", error.getMessage());
                            }

                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                if (liked.booleanValue()) {
                                    // toggles the favorite entry of this post for the user
                                    if (snapshot.child(uid).hasChild(postId)) {
                                        // Writing null deletes the entry. For example, if
                                        // uid/postId exists, the click removes it,
                                        // FavoriteStateListener sees no child and shows the plain
                                        // heart. The next click writes imageItem back, and the
                                        // filled heart returns.
                                        likesRef.child(uid).child(postId).setValue(null);
                                    } else {
                                        likesRef.child(uid).child(postId).setValue(imageItem);
                                    }
                                    // Cleared after one toggle, so a read of an earlier click that
                                    // arrives later leaves the entry unchanged.
                                    liked = Boolean.FALSE;
                                }
                            }
                        };
                        // Reads the whole imgPostLike node once. The write it leads to then
                        // reaches the live FavoriteStateListener, which repaints the heart.
                        likesRef.addListenerForSingleValueEvent(toggleListener);
                        return;
                    }
                    AdManager.showLoginDialog(getContext());
                    return;
                }
                getContext().startActivity(new Intent(getContext(), NetworkErrorActivity.class));
            }
        });
        // Live listener on a fixed app_details child. It runs once now and again whenever that
        // node changes.
        this.detailRef = FirebaseDatabase.getInstance().getReference("app_details").child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
        adTypeListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Log.d("Die Tech", error.getMessage());
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // adType must be present under the node. "AdMob" loads an AdMob banner, "Facebook"
                // loads a Facebook banner, and any other value loads no banner.
                String adType = snapshot.child("adType").getValue().toString();
                if (adType.equals("AdMob")) {
                    AdManager.loadAdMobBanner(binding.bannerAdView, getContext());
                } else if (adType.equals("Facebook")) {
                    // Uses Facebook's 90-high banner size constant.
                    AdManager.loadFacebookBanner(getContext(), binding.bannerAdView, AdSize.BANNER_HEIGHT_90);
                }
            }
        };
        this.detailRef.addValueEventListener(adTypeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both listeners stop with the sheet.
        if (favoriteStateListener != null) {
            // Skipped when no user was signed in at view creation, because the listener was then
            // never attached.
            likesRef.removeEventListener(favoriteStateListener);
        }
        // detailRef and adTypeListener are both set unconditionally at the end of onViewCreated.
        detailRef.removeEventListener(adTypeListener);
    }
}
