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
 * Field names differ from the parameter names they are filled from, so check the assignments
 * before renaming either side.
 */
public final class DetailCardBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final TextView footerTitleText;

    @NonNull
    public final TextView footerSubtitleText;

    /**
     * Twenty-nine views come in and twenty-two are kept; headerLayout, heroImage, statsRow,
     * contentScroll, appBar, exploreCard and stackCard are not stored.
     */
    public DetailCardBinding(@NonNull final ConstraintLayout rootLayout,
            @NonNull final LinearLayout firstRow, @NonNull final LinearLayout secondRow,
            @NonNull final LinearLayout thirdRow, @NonNull final LinearLayout fourthRow,
            @NonNull final ConstraintLayout headerLayout, @NonNull final ImageView heroImage,
            @NonNull final ImageView headerGradient, @NonNull final TextView headerTitle,
            @NonNull final CardView profileCard, @NonNull final LinearLayout profileContent,
            @NonNull final TextView profileName, @NonNull final ImageView profileImage,
            @NonNull final TextView profileRole, @NonNull final TextView profileBio,
            @NonNull final TextView profileCaption,
            @NonNull final ImageView profileFallback, @NonNull final LinearLayout socialRow,
            @NonNull final ConstraintLayout contentLayout, @NonNull final RelativeLayout statsRow,
            @NonNull final ScrollView contentScroll, @NonNull final MaterialToolbar toolbar,
            @NonNull final AppBarLayout appBar, @NonNull final LinearLayout exploreRow,
            @NonNull final LinearLayout metaRow, @NonNull final TextView exploreTitle,
            @NonNull final CardView exploreCard, @NonNull final TextView exploreSubtitle,
            @NonNull final CardView stackCard) {
        this.rootLayout = rootLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        // coverImage takes headerGradient, not heroImage, even though both are ImageView and sit
        // next to each other in the argument list.
        this.coverImage = headerGradient;
        this.titleText = headerTitle;
        this.cardView = profileCard;
        this.infoRow = profileContent;
        // profileName, profileRole, profileBio and profileCaption are all TextView, so a swapped
        // call compiles and puts each view in another field.
        this.subtitleText = profileName;
        this.iconImage = profileImage;
        this.labelText = profileRole;
        this.valueText = profileBio;
        this.captionText = profileCaption;
        this.badgeImage = profileFallback;
        this.actionRow = socialRow;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        // Footer fields come from the explore block: exploreRow, metaRow, exploreTitle and
        // exploreSubtitle, skipping exploreCard between the two titles.
        this.footerRow = exploreRow;
        this.bottomRow = metaRow;
        this.footerTitleText = exploreTitle;
        this.footerSubtitleText = exploreSubtitle;
    }

}
