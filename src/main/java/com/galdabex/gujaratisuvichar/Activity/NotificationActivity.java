/*
 * Shows one notification's title, description, optional image and optional link, all read from the
 * launching intent's extras, and loads banner ads into whichever layout is chosen. onCreate builds
 * the DetailCardBinding by hand from views found with requireView. It then picks one of three
 * layouts: image, text-only or URL, where the URL layout is applied last and overrides the first
 * two. Each chosen layout registers a ValueEventListener on an app_details child in Firebase
 * Realtime Database, whose adType value selects AdMob or Facebook banners, and onDestroy removes
 * those listeners. Back, the toolbar's up arrow and the rate menu item lead out to MainActivity or
 * to an external view intent.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.DetailCardBinding;
import app.promo.AdManager;
import app.promo.ShareImageTarget;

import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

/**
 * The binding, configRef and both listener fields are set only in onCreate, and only when
 * getIntent() is non-null, so onDestroy checks each listener for null before touching configRef.
 */
public class NotificationActivity extends AppCompatActivity {

    public DetailCardBinding binding;
    public DatabaseReference configRef;
    /**
     * adListener holds whichever of the image or text listener was registered, since
     * addValueEventListener returns the listener it was given; urlAdListener is set only when a
     * notificationUrl extra is present.
     */
    public ValueEventListener adListener, urlAdListener;

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called. ActivityHelper.handleBack() runs first, then this
        // activity finishes and MainActivity is started with SINGLE_TOP and CLEAR_TASK flags.
        ActivityHelper.handleBack();
        Intent intent = new Intent(NotificationActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad listeners stop with the screen; all of them listen at configRef's path.
        if (adListener != null) {
            configRef.removeEventListener(adListener);
        }
        if (urlAdListener != null) {
            configRef.removeEventListener(urlAdListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The App instance's nightMode flag picks the app-wide night mode before any view is
        // inflated.
        if (App.getInstance().nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }
        // Inflated with no parent and attached later by setContentView; each id looked up below
        // must exist, or requireView throws before the screen is shown.
        View root = getLayoutInflater().inflate(R.layout.activity_notification, null, false);
        LinearLayout adViewLayout = requireView(root, R.id.adViewLayout);
        LinearLayout bannerLayout = requireView(root, R.id.bannerLayout);
        LinearLayout bottomBannerLayout = requireView(root, R.id.bottomBannerLayout);
        LinearLayout bottomBannerLayoutUrl = requireView(root, R.id.bottomBannerLayoutUrl);
        // The layout root must itself be a ConstraintLayout, or this cast throws
        // ClassCastException; it is passed twice to the DetailCardBinding constructor.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        ImageView imageView5 = requireView(root, R.id.imageView5);
        ImageView ivBigPic = requireView(root, R.id.ivBigPic);
        TextView notificationBodyUrl = requireView(root, R.id.notificationBodyUrl);
        CardView notificationImageLayoutHelper = requireView(root, R.id.notificationImageLayoutHelper);
        LinearLayout notificationOnlyText = requireView(root, R.id.notificationOnlyText);
        TextView notificationOpenUrlBtn = requireView(root, R.id.notificationOpenUrlBtn);
        ImageView notificationShareBtn = requireView(root, R.id.notificationShareBtn);
        TextView notificationTextBody = requireView(root, R.id.notificationTextBody);
        TextView notificationTextTitle = requireView(root, R.id.notificationTextTitle);
        TextView notificationTitleUrl = requireView(root, R.id.notificationTitleUrl);
        ImageView notificationUrlImage = requireView(root, R.id.notificationUrlImage);
        LinearLayout notificationUrlLayout = requireView(root, R.id.notificationUrlLayout);
        ConstraintLayout notificationWithImage = requireView(root, R.id.notificationWithImage);
        RelativeLayout relativeLayout = requireView(root, R.id.relativeLayout);
        ScrollView scrollViewLayout = requireView(root, R.id.scrollViewLayout);
        MaterialToolbar toolbar = requireView(root, R.id.toolbar);
        AppBarLayout toolbarNoti = requireView(root, R.id.toolbarNoti);
        LinearLayout topBannerLayout = requireView(root, R.id.topBannerLayout);
        LinearLayout topBannerLayoutUrl = requireView(root, R.id.topBannerLayoutUrl);
        TextView tvNotiBody = requireView(root, R.id.tvNotiBody);
        CardView tvNotiBodyLayout = requireView(root, R.id.tvNotiBodyLayout);
        TextView tvNotiTitle = requireView(root, R.id.tvNotiTitle);
        CardView tvNotiTitleLayout = requireView(root, R.id.tvNotiTitleLayout);
        // Arguments are positional and must follow the constructor's parameter order; swapping two
        // views of the same type would still compile but bind the wrong view.
        binding = new DetailCardBinding(rootLayout, adViewLayout, bannerLayout, bottomBannerLayout,
                bottomBannerLayoutUrl, rootLayout, imageView5, ivBigPic, notificationBodyUrl,
                notificationImageLayoutHelper, notificationOnlyText, notificationOpenUrlBtn, notificationShareBtn,
                notificationTextBody, notificationTextTitle, notificationTitleUrl, notificationUrlImage,
                notificationUrlLayout, notificationWithImage, relativeLayout, scrollViewLayout, toolbar,
                toolbarNoti, topBannerLayout, topBannerLayoutUrl, tvNotiBody, tvNotiBodyLayout, tvNotiTitle,
                tvNotiTitleLayout);
        setContentView(rootLayout);
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar was called on
        // the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.notification));
        // The up arrow repeats the back handling but skips ActivityHelper.handleBack().
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
            }
        });

        // A missing extra comes back as null. A null title or description makes setText show empty
        // text, while a null bigImage or notificationUrl steers the layout choice below.
        Intent intent = getIntent();
        if (intent != null) {

            String title = intent.getStringExtra("title");
            String description = intent.getStringExtra("description");
            String bigImage = intent.getStringExtra("bigImage");
            String notificationUrl = intent.getStringExtra("notificationUrl");
            // Title and description go into the text views of all three layouts up front, so
            // whichever layout ends up visible already holds the text.
            binding.tvNotiTitle.setText(title);
            binding.tvNotiBody.setText(description);

            binding.notificationTextTitle.setText(title);
            binding.notificationTextBody.setText(description);

            binding.notificationTitleUrl.setText(title);
            binding.notificationBodyUrl.setText(description);
            // Only null counts as no image; an empty string still takes this branch and is handed
            // to Glide.
            if (bigImage != null) {
                binding.notificationWithImage.setVisibility(View.VISIBLE);
                binding.notificationOnlyText.setVisibility(View.GONE);
                binding.notificationUrlLayout.setVisibility(View.GONE);
                // Glide shows the placeholder while loading and ties the request to this
                // activity's lifecycle.
                Glide.with(NotificationActivity.this).asDrawable().load(bigImage).placeholder(R.drawable.image_placeholder).into(binding.ivBigPic);

                //for img notification
                // configRef is reassigned in each branch. When a URL is present it ends up holding
                // the reference from the URL block.
                configRef = FirebaseDatabase.getInstance().getReference("app_details").child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
                ValueEventListener imageListener = new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                        // A cancelled read is only logged, so no ad is loaded in that case.
                        Log.d("Sample Studio", error.getMessage());
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // adType is compared case-sensitively; a value other than exactly AdMob or
                        // Facebook loads no ad.
                        String adType = snapshot.child("adType").getValue().toString();
                        if (adType.equals("AdMob")) {
                            // In the image layout, the 90-high or large banner goes into
                            // bannerLayout and the rectangle into adViewLayout.
                            AdManager.loadAdMobBannerOfSize(NotificationActivity.this, binding.bannerLayout, com.google.android.gms.ads.AdSize.LARGE_BANNER);
                            AdManager.loadAdMobBannerOfSize(NotificationActivity.this, binding.adViewLayout, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                        } else if (adType.equals("Facebook")) {
                            AdManager.loadFacebookBanner(NotificationActivity.this, binding.bannerLayout, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                            AdManager.loadFacebookBanner(NotificationActivity.this, binding.adViewLayout, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                        }
                    }
                };
                // A value listener fires once with the current data and again on each change, so
                // editing adType while the screen is open runs the loaders again.
                adListener = configRef.addValueEventListener(imageListener);
            } else {
                // Text-only case: only notificationOnlyText is shown, unless the URL block below overrides it.
                binding.notificationOnlyText.setVisibility(View.VISIBLE);
                binding.notificationWithImage.setVisibility(View.GONE);
                binding.notificationUrlLayout.setVisibility(View.GONE);

                configRef = FirebaseDatabase.getInstance().getReference("app_details").child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
                ValueEventListener textListener = new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                        Log.d("Sample Studio", error.getMessage());
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        String adType = snapshot.child("adType").getValue().toString();
                        if (adType.equals("AdMob")) {
                            // In the text layout the large banner fills bottomBannerLayout and the
                            // medium rectangle fills bottomBannerLayoutUrl.
                            AdManager.loadAdMobBannerOfSize(NotificationActivity.this, binding.bottomBannerLayout, com.google.android.gms.ads.AdSize.LARGE_BANNER);
                            AdManager.loadAdMobBannerOfSize(NotificationActivity.this, binding.bottomBannerLayoutUrl, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                        } else if (adType.equals("Facebook")) {
                            AdManager.loadFacebookBanner(NotificationActivity.this, binding.bottomBannerLayout, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                            AdManager.loadFacebookBanner(NotificationActivity.this, binding.bottomBannerLayoutUrl, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                        }
                    }
                };
                // When a URL is also present, this listener stays registered next to
                // urlAdListener, so the bottom slots are still filled even though the URL layout
                // is shown.
                adListener = configRef.addValueEventListener(textListener);
            }

            // The URL layout wins over the layouts chosen above. For example, bigImage and
            // notificationUrl both set: notificationWithImage GONE, notificationUrlLayout VISIBLE,
            // image shown in notificationUrlImage. Neither set: notificationOnlyText VISIBLE and
            // notificationShareBtn VISIBLE as the share button.
            if (notificationUrl != null) {
                binding.notificationShareBtn.setVisibility(View.GONE);
                binding.notificationWithImage.setVisibility(View.GONE);
                binding.notificationOnlyText.setVisibility(View.GONE);
                binding.notificationUrlLayout.setVisibility(View.VISIBLE);
                if (bigImage != null) {
                    // The image is loaded a second time here, into notificationUrlImage, because
                    // the ivBigPic copy sits inside notificationWithImage, which is now hidden.
                    binding.notificationUrlImage.setVisibility(View.VISIBLE);
                    Glide.with(NotificationActivity.this).asDrawable().load(bigImage).placeholder(R.drawable.image_placeholder).into(binding.notificationUrlImage);
                } else {
                    // With no image, both notificationUrlImage and notificationImageLayoutHelper
                    // are hidden, so no empty card remains.
                    binding.notificationUrlImage.setVisibility(View.GONE);
                    binding.notificationImageLayoutHelper.setVisibility(View.GONE);
                }

                binding.notificationOpenUrlBtn.setVisibility(View.VISIBLE);
                binding.notificationOpenUrlBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // notificationUrl is captured from onCreate. Uri.parse does no validation,
                        // and startActivity throws ActivityNotFoundException if no installed app
                        // handles the URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationUrl));
                        // NEW_TASK opens the handling app in its own task rather than on top of
                        // this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                configRef = FirebaseDatabase.getInstance().getReference("app_details").child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
                ValueEventListener urlListener = new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {
                        Log.d("Sample Studio", error.getMessage());
                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        String adType = snapshot.child("adType").getValue().toString();
                        if (adType.equals("AdMob")) {
                            // Here the large banner goes into topBannerLayoutUrl and the medium
                            // rectangle into topBannerLayout.
                            AdManager.loadAdMobBannerOfSize(NotificationActivity.this, binding.topBannerLayoutUrl, com.google.android.gms.ads.AdSize.LARGE_BANNER);
                            AdManager.loadAdMobBannerOfSize(NotificationActivity.this, binding.topBannerLayout, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                        } else if (adType.equals("Facebook")) {
                            AdManager.loadFacebookBanner(NotificationActivity.this, binding.topBannerLayoutUrl, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                            AdManager.loadFacebookBanner(NotificationActivity.this, binding.topBannerLayout, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                        }
                    }
                };
                // This ad listener fills topBannerLayoutUrl and topBannerLayout, which no other branch uses.
                urlAdListener = configRef.addValueEventListener(urlListener);
            } else {
                binding.notificationShareBtn.setVisibility(View.VISIBLE);
                // notificationShareBtn acts as the share button only when there is no URL. With a URL it
                // stays GONE.
                binding.notificationShareBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // With an image, the picture itself is shared with the description;
                        // without one, only text is sent.
                        if (bigImage != null) {
                            // Offline, either branch opens NetworkErrorActivity instead of
                            // sharing.
                            if (App.isNetworkConnected(NotificationActivity.this)) {
                                // ShareImageTarget is built with the description and handed to
                                // Picasso as the target that receives the downloaded image.
                                ShareImageTarget target = new ShareImageTarget(NotificationActivity.this, description);
                                Picasso.get().load(bigImage).into(target);

                            } else {
                                startActivity(new Intent(NotificationActivity.this, NetworkErrorActivity.class));
                            }

                        } else {
                            if (App.isNetworkConnected(NotificationActivity.this)) {

                                // The message is two newlines, a Hindi line with the app name
                                // wrapped in asterisks, and a store-details URL built from
                                // getPackageName().
                                String message = "\n" + "\n" + "सबसे बेहतरीन शायरी पाने के लिए *" +
                                        getResources().getString(R.string.app_name) + "* ऐप को डाउनलोड करें: " +
                                        "http://play.google.com/store/apps/details?id=" + getPackageName() + "";
                                // Appending uri adds back the same message text, since a Uri's
                                // toString() returns the string it was parsed from.
                                Uri uri = Uri.parse(message);
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                // The final text is the description followed by the message; a
                                // null description is appended as the word null.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, description + uri);
                                sendIntent.setType("text/plain");
                                // The chooser lets the user pick the target app each time instead
                                // of using a saved default.
                                Intent shareIntent = Intent.createChooser(sendIntent, "Share With");
                                startActivity(shareIntent);
                            } else {
                                startActivity(new Intent(NotificationActivity.this, NetworkErrorActivity.class));
                            }

                        }

                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the rate item; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.favotire_text_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.rate) {

            // Online, the store page opens and the event is consumed. Offline,
            // NetworkErrorActivity opens and control falls through to super, whose result is
            // returned.
            if (App.isNetworkConnected(getApplicationContext())) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                startActivity(browserIntent);
                return true;
            } else {
                startActivity(new Intent(getApplicationContext(), NetworkErrorActivity.class));
            }
        }

        // Any other item, including one not handled by this menu, goes to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    // Finds a view the layout must contain, or throws naming the missing id.
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the full package, type and entry name, so the message
            // identifies which view is missing; it throws Resources.NotFoundException if the id
            // itself is unknown.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}
