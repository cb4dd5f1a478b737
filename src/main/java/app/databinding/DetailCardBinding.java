/*
 * Holds the views of a notification detail screen: a root ConstraintLayout, several banner and ad
 * containers, a text-only block, an image block and a URL block, each with its own title and body
 * text, plus share and open-URL controls and a MaterialToolbar. The constructor copies its
 * arguments into final public fields once, and callers then read those fields directly instead of
 * searching the view tree.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Each field and parameter is named after the id of its view in activity_notification.
 */
public final class DetailCardBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * adViewLayout, bannerLayout and the four top and bottom banner fields are six LinearLayout
     * fields; the compiler cannot catch a swap among them, so only argument position keeps each
     * view in its own field.
     */
    @NonNull
    public final LinearLayout adViewLayout;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final LinearLayout bottomBannerLayout;

    @NonNull
    public final LinearLayout bottomBannerLayoutUrl;

    /**
     * ivBigPic, notificationShareBtn and notificationUrlImage are the three ImageView fields;
     * imageView5, passed just before ivBigPic, has the same type, so shifting it one place would
     * store it in ivBigPic without a compile error.
     */
    @NonNull
    public final ImageView ivBigPic;

    @NonNull
    public final TextView notificationBodyUrl;

    @NonNull
    public final CardView notificationImageLayoutHelper;

    @NonNull
    public final LinearLayout notificationOnlyText;

    /**
     * notificationOpenUrlBtn is declared as TextView, so only View and TextView methods are
     * available on it through this field.
     */
    @NonNull
    public final TextView notificationOpenUrlBtn;

    @NonNull
    public final ImageView notificationShareBtn;

    @NonNull
    public final TextView notificationTextBody;

    @NonNull
    public final TextView notificationTextTitle;

    @NonNull
    public final TextView notificationTitleUrl;

    @NonNull
    public final ImageView notificationUrlImage;

    @NonNull
    public final LinearLayout notificationUrlLayout;

    /**
     * notificationWithImage is a ConstraintLayout like rootLayout (first argument) and
     * constraintLayout (sixth), so its position as the nineteenth argument is all that separates
     * it from them.
     */
    @NonNull
    public final ConstraintLayout notificationWithImage;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout topBannerLayout;

    @NonNull
    public final LinearLayout topBannerLayoutUrl;

    /**
     * tvNotiBody and tvNotiTitle are a second body and title pair of TextView, apart from
     * notificationTextBody and notificationTextTitle; they come twenty-sixth and twenty-eighth in
     * the constructor.
     */
    @NonNull
    public final TextView tvNotiBody;

    @NonNull
    public final TextView tvNotiTitle;

    /**
     * Twenty-nine views come in and twenty-two are kept; constraintLayout, imageView5, relativeLayout,
     * scrollViewLayout, toolbarNoti, tvNotiBodyLayout and tvNotiTitleLayout are not stored.
     */
    public DetailCardBinding(@NonNull final ConstraintLayout rootLayout,
            @NonNull final LinearLayout adViewLayout, @NonNull final LinearLayout bannerLayout,
            @NonNull final LinearLayout bottomBannerLayout, @NonNull final LinearLayout bottomBannerLayoutUrl,
            @NonNull final ConstraintLayout constraintLayout, @NonNull final ImageView imageView5,
            @NonNull final ImageView ivBigPic, @NonNull final TextView notificationBodyUrl,
            @NonNull final CardView notificationImageLayoutHelper, @NonNull final LinearLayout notificationOnlyText,
            @NonNull final TextView notificationOpenUrlBtn, @NonNull final ImageView notificationShareBtn,
            @NonNull final TextView notificationTextBody, @NonNull final TextView notificationTextTitle,
            @NonNull final TextView notificationTitleUrl,
            @NonNull final ImageView notificationUrlImage, @NonNull final LinearLayout notificationUrlLayout,
            @NonNull final ConstraintLayout notificationWithImage, @NonNull final RelativeLayout relativeLayout,
            @NonNull final ScrollView scrollViewLayout, @NonNull final MaterialToolbar toolbar,
            @NonNull final AppBarLayout toolbarNoti, @NonNull final LinearLayout topBannerLayout,
            @NonNull final LinearLayout topBannerLayoutUrl, @NonNull final TextView tvNotiBody,
            @NonNull final CardView tvNotiBodyLayout, @NonNull final TextView tvNotiTitle,
            @NonNull final CardView tvNotiTitleLayout) {
        // Assignments follow the parameter order, skipping arguments that have no field; every
        // field is final, so each view reference is fixed once this constructor returns.
        this.rootLayout = rootLayout;
        this.adViewLayout = adViewLayout;
        this.bannerLayout = bannerLayout;
        this.bottomBannerLayout = bottomBannerLayout;
        this.bottomBannerLayoutUrl = bottomBannerLayoutUrl;
        this.ivBigPic = ivBigPic;
        this.notificationBodyUrl = notificationBodyUrl;
        this.notificationImageLayoutHelper = notificationImageLayoutHelper;
        this.notificationOnlyText = notificationOnlyText;
        // notificationOpenUrlBtn, notificationTextBody, notificationTextTitle and
        // notificationTitleUrl are all TextView, so a swapped call compiles and puts each view in
        // another field.
        this.notificationOpenUrlBtn = notificationOpenUrlBtn;
        this.notificationShareBtn = notificationShareBtn;
        this.notificationTextBody = notificationTextBody;
        this.notificationTextTitle = notificationTextTitle;
        this.notificationTitleUrl = notificationTitleUrl;
        this.notificationUrlImage = notificationUrlImage;
        this.notificationUrlLayout = notificationUrlLayout;
        this.notificationWithImage = notificationWithImage;
        this.toolbar = toolbar;
        this.topBannerLayout = topBannerLayout;
        this.topBannerLayoutUrl = topBannerLayoutUrl;
        this.tvNotiBody = tvNotiBody;
        this.tvNotiTitle = tvNotiTitle;
    }

}
