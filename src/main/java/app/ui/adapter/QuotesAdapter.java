/*
 * Shows quotes as rows of text with a favourite checkbox and copy, send and share buttons, and
 * keeps favourites in Firebase Realtime Database under users/<uid>/favourites/<category>/<id>.
 * onBindViewHolder sets text and checkbox state, and the holder reacts to user changes in
 * onCheckedChanged. That method writes or deletes the item and, on uncheck, drops the row from the
 * list held here. When that list becomes empty, or a long press confirms clearing all favourites,
 * content_area is replaced with a new FavoriteTabFragment. The copy, send, share and checkbox
 * paths first ask App.isNetworkConnected and open NetworkErrorActivity when it reports no
 * connection.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.FavoriteTabFragment;
import app.promo.AdManager;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.QuotesViewHolder>{
    public Activity activity;
    /**
     * The reference is final but the list is not. The removals and clear() below change the
     * caller's own ArrayList, since it is stored without a copy.
     */
    public final ArrayList<QuotesItem> quotes;

    public QuotesAdapter(Activity activity, ArrayList<QuotesItem> quotes) {
        this.activity = activity;
        this.quotes = quotes;
    }

    @Override
    public QuotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the activity gives the rows its theme; attachToRoot is false so
        // RecyclerView attaches the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.layout_quotes_item, parent, false);
        return new QuotesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuotesViewHolder holder, int position) {
        QuotesItem quotesItem = quotes.get(position);

        holder.quoteText.setText(quotesItem.getDesc());
        // The holder's checked-change listener is taken off while the box is set, so restoring a
        // recycled box's state writes nothing; only user taps reach it.
        holder.favoriteCheckBox.setOnCheckedChangeListener(null);
        // isFavourite comes from the model, so a recycled box shows the state of the quote now
        // bound to it, not the one it held before.
        holder.favoriteCheckBox.setChecked(quotesItem.isFavourite);
        holder.favoriteCheckBox.setOnCheckedChangeListener(holder);
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public class QuotesViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener{
        public TextView quoteText;
        public CheckBox favoriteCheckBox;
        public ImageView copyButton;
        public ImageView whatsappButton;
        public ImageView shareButton;

        public QuotesViewHolder(View itemView) {
            super(itemView);
            quoteText = itemView.findViewById(R.id.myQuotes);
            favoriteCheckBox =itemView.findViewById(R.id.favorite);
            copyButton = itemView.findViewById(R.id.copyBtn);
            whatsappButton = itemView.findViewById(R.id.whatsappBtn);
            shareButton = itemView.findViewById(R.id.shareBtn);

            // Attached here too, so the box reacts even before the first bind re-attaches it.
            favoriteCheckBox.setOnCheckedChangeListener(this);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View view) {

                    // The dialog is built on the adapter's activity. The positive button deletes
                    // every favourite of the signed-in user, and the negative one only closes the
                    // dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(R.drawable.ic_warning_logo);
                    builder.setMessage("Are you really want to clear all Favorite Suvichar List?")
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // A signed-out user has no favourites to clear.
                                    if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                                        AdManager.showLoginDialog(activity);
                                        return;
                                    }
                                    FirebaseDatabase database = FirebaseDatabase.getInstance();
                                    // The delete targets users/<uid>/favourites as a whole.
                                    DatabaseReference databaseReference = database.getReference("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("favourites");
                                    // Writing null deletes the node and everything beneath it,
                                    // across all categories.
                                    databaseReference.setValue(null);
                                    // The row is removed and the rest cleared straight after, so
                                    // the local list ends empty whatever its size.
                                    quotes.remove(getLayoutPosition());
                                    quotes.clear();
                                    // notifyDataSetChanged makes RecyclerView rebind from the now
                                    // empty list, so no rows remain on screen.
                                    notifyDataSetChanged();
                                    notifyItemRemoved(getAdapterPosition());
                                    notifyItemRangeChanged(0, getAdapterPosition());
                                    // This local activity shadows the field and comes from the
                                    // pressed view, so the row's context must be an
                                    // AppCompatActivity or the cast throws.
                                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                                    Fragment myFragment = new FavoriteTabFragment();
                                    // addToBackStack(null) lets Back return to the screen replaced
                                    // here.
                                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_area, myFragment).addToBackStack(null).commit();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            });
                    builder.show();
                    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    //this enables vibration for 0.05 seconds
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                    }
                    else {
                        vibrator.vibrate(50);
                    }

                    // Returning false leaves the long press unconsumed, so when the finger lifts
                    // the view still performs an ordinary click. itemView has no click listener,
                    // so nothing else runs.
                    return false;
                }
            });

            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is fetched before the network test, at the position current when
                    // tapped.
                    QuotesItem item = quotes.get(getAdapterPosition());
                    if (App.isNetworkConnected(activity)) {
                        AdManager.showInterstitialOnClickCount(activity);
                        // The promo suffix is appended to the quote: two line breaks, Gujarati
                        // text, the app name and a Play Store link for this package. Uri.parse
                        // only carries the text, and concatenation uses its string form.
                        Uri uri = Uri.parse("\n\nલેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *" + activity.getResources().getString(R.string.app_name) + "* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(Intent.EXTRA_TEXT, item.getDesc() + uri));
                        // The clip holds the quote followed by the suffix. The return keeps the
                        // online path from also opening the error screen below.
                        Toast.makeText(activity, "Suvichar Copied", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity.startActivity(new Intent(activity, NetworkErrorActivity.class));
                }
            });

            whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuotesItem item = quotes.get(getAdapterPosition());
                    if (App.isNetworkConnected(activity)) {
                        AdManager.showInterstitialOnClickCount(activity);
                        Uri uri = Uri.parse("\n\nલેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *" + activity.getResources().getString(R.string.app_name) + "* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        // ACTION_SEND of plain text is limited by setPackage to com.whatsapp, so
                        // no chooser is shown and only that package's activities can receive it.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_TEXT, item.getDesc() + uri);
                        try {
                            activity.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException unused) {
                            Toast.makeText(activity, "Maybe you don't currently have WhatsApp installed on your phone", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    activity.startActivity(new Intent(activity, NetworkErrorActivity.class));
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i;
                    QuotesItem item = quotes.get(getAdapterPosition());
                    if (App.isNetworkConnected(activity)) {
                        AdManager.showInterstitialOnClickCount(activity);
                        Uri uri = Uri.parse("\n\nલેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *" + activity.getResources().getString(R.string.app_name) + "* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        String desc = item.getDesc();
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, desc + uri);
                        sendIntent.setType("text/plain");
                        // The chooser titled "Share With" lets the user pick any app that handles
                        // plain-text ACTION_SEND.
                        i = Intent.createChooser(sendIntent, "Share With");
                    } else {
                        i = new Intent(activity, NetworkErrorActivity.class);
                    }
                    // One startActivity serves both branches: the chooser when online, the error
                    // screen when not.
                    activity.startActivity(i);
                }
            });
        }

        /**
         * Runs after the box has changed, so isChecked is the new state the user chose.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // When offline nothing is written; the box goes back and the error screen opens.
            if (App.isNetworkConnected(activity)) {
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    AdManager.showLoginDialog(activity);
                    // A signed-out user gets the login dialog and the box is unchecked again,
                    // without coming back here, so the dialog is shown once.
                    compoundButton.setOnCheckedChangeListener(null);
                    compoundButton.setChecked(false);
                    compoundButton.setOnCheckedChangeListener(this);
                } else {
                    int pos = getAdapterPosition();
                    QuotesItem clickedItem = quotes.get(pos);
                    FirebaseDatabase database = FirebaseDatabase.getInstance();
                    DatabaseReference reference = database.getReference("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("favourites").child(clickedItem.getCategory());
                    if (isChecked) {
                        // Firebase stores the QuotesItem object as a child map under its id,
                        // replacing any earlier value there.
                        reference.child(clickedItem.getId()).setValue(clickedItem);
                        // The box already holds this value, and CompoundButton only notifies on a
                        // real change, so this call does not re-enter onCheckedChanged.
                        favoriteCheckBox.setChecked(true);
                    } else {
                        reference.child(clickedItem.getId()).setValue(null);
                        favoriteCheckBox.setChecked(false);

                        // Worked case: with three quotes, unchecking the middle one leaves two,
                        // and the former third now sits at index 1.
                        quotes.remove(getAdapterPosition());
                        QuotesAdapter.this.notifyDataSetChanged();
                        QuotesAdapter.this.notifyItemRemoved(getAdapterPosition());
                        QuotesAdapter.this.notifyItemRangeChanged(0, getAdapterPosition());

                        // getItemCount reads quotes.size(), so this is true once the last
                        // remaining quote has been unchecked.
                        if (getItemCount() == 0) {
                            // This local activity shadows the field; the checkbox's context must
                            // be an AppCompatActivity for the cast to succeed.
                            AppCompatActivity activity = (AppCompatActivity) compoundButton.getContext();
                            Fragment myFragment = new FavoriteTabFragment();

                            // A new FavoriteTabFragment replaces whatever is in content_area, and
                            // the back stack entry lets Back return to the emptied screen.
                            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_area, myFragment).addToBackStack(null).commit();

                            QuotesAdapter.this.notifyDataSetChanged();
                            QuotesAdapter.this.notifyItemRangeInserted(0, getAdapterPosition());
                            QuotesAdapter.this.notifyItemRemoved(getAdapterPosition());
                        }
                    }
                }
            } else {
                // Offline nothing is written, so the box goes back to its state.
                compoundButton.setOnCheckedChangeListener(null);
                // A tap that checked the box arrives as isChecked true, so the box is set back to
                // false; a tap that unchecked it is set back to true.
                compoundButton.setChecked(!isChecked);
                compoundButton.setOnCheckedChangeListener(this);
                Intent intent = new Intent(activity, NetworkErrorActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
