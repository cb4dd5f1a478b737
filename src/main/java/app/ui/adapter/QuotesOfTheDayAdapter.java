/*
 * Lists quote-of-the-day items as text rows with a favourite box and copy, messaging-app and share
 * buttons, with the box wired to FavouriteCheckListener. Binding sets the text and the box state,
 * while the button handlers are attached once in the holder constructor. Every button checks the
 * network first and opens NetworkErrorActivity when offline. Online, it shows an interstitial
 * through AdManager.showInterstitialAd before copying or sending the quote text followed by a
 * footer with the app name and package name.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.AdManager;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;

import java.util.ArrayList;

public class QuotesOfTheDayAdapter extends RecyclerView.Adapter {

    /**
     * context serves inflation, resources, the clipboard and activity starts, and
     * FavouriteCheckListener reads it through the adapter; activity goes only to AdManager.
     */
    public Context context;
    public Activity activity;
    public ArrayList<QuotesItem> quotes;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_quotes_of_the_day_item, parent, false);

        return new DayQuoteViewHolder(view);
    }

    public QuotesOfTheDayAdapter(Context context, Activity activity, ArrayList<QuotesItem> quotes) {
        this.context = context;
        this.quotes = quotes;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // quotes must be non-null; unlike QuotesAdapter2 there is no null check.
        return quotes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DayQuoteViewHolder dayQuoteViewHolder = (DayQuoteViewHolder) holder;
        QuotesItem model = quotes.get(position);

        dayQuoteViewHolder.quoteText.setText(model.getDesc());
        // Detaching first keeps setChecked from firing the listener a recycled box still holds,
        // which would write or delete another row's favourite in the database.
        dayQuoteViewHolder.favoriteCheckBox.setOnCheckedChangeListener(null);
        dayQuoteViewHolder.favoriteCheckBox.setChecked(model.isFavourite);
        // FavouriteCheckListener receives this adapter for its context and the bound item whose
        // isFavourite it updates.
        dayQuoteViewHolder.favoriteCheckBox.setOnCheckedChangeListener(new FavouriteCheckListener(this, model));

    }

    public class DayQuoteViewHolder extends RecyclerView.ViewHolder {

        public TextView quoteText;
        public ImageView copyImage, shareImage, whatsappImage;
        public CheckBox favoriteCheckBox;

        public DayQuoteViewHolder(@NonNull View itemView) {
            super(itemView);

            quoteText = itemView.findViewById(R.id.myQuotes);
            favoriteCheckBox = itemView.findViewById(R.id.favorite);



            copyImage = itemView.findViewById(R.id.copyBtn);
            whatsappImage = itemView.findViewById(R.id.whatsappBtn);
            shareImage = itemView.findViewById(R.id.shareBtn);


            // Click handlers are attached once per holder, not per bind. They look up the current
            // row through getAdapterPosition() at click time rather than holding an item.
            copyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuotesItem item = QuotesOfTheDayAdapter.this.quotes.get(getAdapterPosition());
                    if (App.isNetworkConnected(context)) {
                        // The ad is requested before the action on all three buttons here, and is
                        // skipped entirely when offline.
                        AdManager.showInterstitialAd(activity);
                        // The message begins with two newlines, so the result reads quote, blank
                        // line, footer.
                        String msg = "\n" + "\n" +
                                "લેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *" + context.getResources().getString(R.string.app_name)
                                + "* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=" + context.getPackageName();
                        // Appending uri to a string uses Uri.toString(), which returns the parsed
                        // text as is, so the clip holds getDesc() plus msg.
                        Uri uri = Uri.parse(msg);
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // EXTRA_TEXT serves only as the clip's label.
                        ClipData clip = ClipData.newPlainText(Intent.EXTRA_TEXT, item.getDesc() + uri);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Suvichar Copied", Toast.LENGTH_SHORT).show();

                    } else {
                        // Offline, no ad and no copy happen; only the error screen opens.
                        Intent intent = new Intent(context, NetworkErrorActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            whatsappImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuotesItem item = QuotesOfTheDayAdapter.this.quotes.get(getAdapterPosition());
                    if (App.isNetworkConnected(context)) {
                        AdManager.showInterstitialAd(activity);
                        String whatsappPackage = "com.whatsapp";
                        String msg = "\n" + "\n" +
                                "લેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *" + context.getResources().getString(R.string.app_name)
                                + "* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=" + context.getPackageName();
                        Uri uri = Uri.parse(msg);
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // With a package set there is no chooser. If that app is not installed,
                        // startActivity throws ActivityNotFoundException and a toast is shown
                        // instead.
                        sendIntent.setPackage(whatsappPackage);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, item.getDesc() + uri);
                        try {
                            context.startActivity(sendIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Maybe you don't currently have WhatsApp installed on your phone", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(context, NetworkErrorActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuotesItem item = QuotesOfTheDayAdapter.this.quotes.get(getAdapterPosition());
                    Intent intent;
                    if (App.isNetworkConnected(context)) {
                        AdManager.showInterstitialAd(activity);
                        String msg = "\n" + "\n" +
                                "લેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *" + context.getResources().getString(R.string.app_name)
                                + "* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=" + context.getPackageName();
                        Uri uri = Uri.parse(msg);
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, item.getDesc() + uri);
                        sendIntent.setType("text/plain");
                        // The chooser title is shown above the list of apps that accept
                        // text/plain.
                        intent = Intent.createChooser(sendIntent, "Share With");
                    } else {
                        intent = new Intent(context, NetworkErrorActivity.class);
                    }
                    // Reached on both paths, starting either the chooser or the network error
                    // screen.
                    context.startActivity(intent);
                }
            });
        }
    }
}
