package app.ui.adapter;

import android.content.Intent;
import android.widget.CompoundButton;

import app.promo.AdManager;
import app.promo.StatusFolderInit;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Saves or removes a quote of the day under users/<id>/favourites/<category>/<quote id> when its
 * favourite box changes. Saving needs a network connection and a non-null f.
 */
public class FavouriteCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final QuotesItem quote;

    public final QuotesOfTheDayAdapter adapter;

    public FavouriteCheckListener(QuotesOfTheDayAdapter adapter, QuotesItem quote) {
        this.adapter = adapter;
        this.quote  = quote;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (App.isNetworkConnected(adapter.context)) {

            // Without f nothing is written. The box is set back to unchecked so it does not show a
            // favourite that was never saved.
            if(FirebaseAuth.getInstance().f == null){
                AdManager.showLoginDialog(adapter.context);
                buttonView.setChecked(false);
                return;
            }

            c.e.d.s.h_2 database = c.e.d.s.h_2.b();
            int defaultValue = StatusFolderInit.DEFAULT_VALUE;
            final c.e.d.s.f_2 branchRef = database
                    .c("users")
                    .d(FirebaseAuth.getInstance().f.U())
                    .d("favourites").d(quote.getCategory());

            // Checked stores the whole quote at its id, and unchecked writes null there.
            // isFavourite follows, so a later rebind shows the same state.
            if (isChecked) {
                branchRef.d(quote.getId()).f(quote);
                quote.isFavourite = true;
                return;
            }
            branchRef.d(quote.getId()).f(null);
            quote.isFavourite = false;


        } else {
            // Offline, nothing is written and the box keeps the state the user just gave it.
            Intent intent = new Intent(adapter.context, NetworkErrorActivity.class);
            adapter.context.startActivity(intent);
        }

    }

}
