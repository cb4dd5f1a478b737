/*
 * Lists quote items as text rows, each with a favourite box and copy, messaging-app and share
 * buttons. Binding only sets the text and the box, and the box gets a new FavouriteToggleListener
 * on each bind. The three buttons get their handlers once in the holder constructor and find their
 * item from the holder's adapter position when clicked. Every button first checks the network and
 * opens NetworkErrorActivity when offline. Online, each builds the same message (the quote text
 * followed by a footer with the app name and package name) and calls
 * AdManager.showInterstitialOnClickCount.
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

import java.util.List;

public class QuotesAdapter2 extends RecyclerView.Adapter {

    /**
     * Used for inflating, resources, system services and starting activities; activity is only
     * handed to AdManager.
     */
    public final Context context;
    public final List<QuotesItem> quotes;
    public Activity activity;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_quotes_item, parent, false);

        return new QuotesAdapter2.QuoteViewHolder(view);
    }

    public QuotesAdapter2(Context context, Activity activity, List<QuotesItem> quotes) {
        this.context = context;
        this.quotes = quotes;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing, and onBindViewHolder is then never
        // called.
        return quotes == null ? 0 : quotes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        QuoteViewHolder viewHolder = (QuoteViewHolder) holder;
        QuotesItem item = quotes.get(position);
        viewHolder.quoteText.setText(item.getDesc());
        // The listener is removed before setChecked so that restoring the saved state of a
        // recycled box does not fire the previous row's listener and write to the database.
        viewHolder.favoriteCheckBox.setOnCheckedChangeListener(null);
        viewHolder.favoriteCheckBox.setChecked(item.isFavourite);
        // A new listener per bind ties the box to this position's item.
        viewHolder.favoriteCheckBox.setOnCheckedChangeListener(new FavouriteToggleListener(this, item));

    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        public TextView quoteText;
        public ImageView shareImage, whatsappImage, copyImage;
        public CheckBox favoriteCheckBox;

        public QuoteViewHolder(@NonNull View itemView) {
            super(itemView);

            quoteText = itemView.findViewById(R.id.myQuotes);
            favoriteCheckBox = itemView.findViewById(R.id.favorite);



            copyImage = itemView.findViewById(R.id.copyBtn);
            whatsappImage = itemView.findViewById(R.id.whatsappBtn);
            shareImage = itemView.findViewById(R.id.shareBtn);


            // Handlers are set once per holder. Each click reads the current row through
            // getAdapterPosition() instead of an item captured at construction.
            copyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the position is read at click time, a holder recycled to another row
                    // copies that row's quote.
                    QuotesItem item = QuotesAdapter2.this.quotes.get(getAdapterPosition());
                    if (App.isNetworkConnected(context)) {
                        // The footer starts with two line breaks, so the copied text is the quote,
                        // a blank line, then the footer.
                        String msg = new StringBuilder("\n" + "\n" +
                                "લેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *")
                                .append(context.getResources().getString(R.string.app_name))
                                .append("* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=")
                                .append(context.getPackageName())
                                .toString();
                        // Concatenating uri below appends Uri.toString(), which gives back the
                        // string it was parsed from, so the clip is getDesc() followed by msg
                        // unchanged.
                        Uri uri = Uri.parse(msg);
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Intent.EXTRA_TEXT is only the clip's label here; the text is the second
                        // argument.
                        ClipData clip = ClipData.newPlainText(Intent.EXTRA_TEXT, item.getDesc() + uri);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Suvichar Copied", Toast.LENGTH_SHORT).show();

                        // Unlike the other two buttons, the ad call comes after the copy and
                        // toast.
                        AdManager.showInterstitialOnClickCount(activity);
                    }else {
                        context.startActivity(new Intent(context, NetworkErrorActivity.class));
                    }
                }
            });
            whatsappImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuotesItem item = QuotesAdapter2.this.quotes.get(getAdapterPosition());
                    if (App.isNetworkConnected(context)) {
                        AdManager.showInterstitialOnClickCount(activity);
                        String whatsappPackage = "com.whatsapp";
                        String msg = "\n" + "\n" +
                                "લેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *" + context.getResources().getString(R.string.app_name)
                                + "* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=" + context.getPackageName();
                        Uri uri = Uri.parse(msg);
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // Restricting the intent to one package makes startActivity throw
                        // ActivityNotFoundException when that app is absent, and the catch turns
                        // this into a toast.
                        sendIntent.setPackage(whatsappPackage);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, item.getDesc() + uri);
                        try {
                            context.startActivity(sendIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Maybe you don't currently have WhatsApp installed on your phone", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        context.startActivity(new Intent(context, NetworkErrorActivity.class));
                    }
                }
            });
            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuotesItem item = QuotesAdapter2.this.quotes.get(getAdapterPosition());
                    Intent intent;
                    if (App.isNetworkConnected(context)) {
                        AdManager.showInterstitialOnClickCount(activity);
                        String msg = "\n" + "\n" +
                                "લેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *" + context.getResources().getString(R.string.app_name)
                                + "* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=" + context.getPackageName();
                        Uri uri = Uri.parse(msg);
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, item.getDesc() + uri);
                        sendIntent.setType("text/plain");
                        // The chooser lets the user pick any app that handles text/plain. Both
                        // branches share the startActivity call below, offline included.
                        intent = Intent.createChooser(sendIntent, "Share With");
                    }else {
                        intent = new Intent(context, NetworkErrorActivity.class);
                    }

                    context.startActivity(intent);
                }
            });
        }
    }
}
