package app.ui.adapter;

import android.content.Intent;
import android.widget.CompoundButton;

import app.promo.AdManager;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Saves or removes a quote of the day under users/<id>/favourites/<category>/<quote id> when its
 * favourite box changes. Saving needs a network connection and a non-null getCurrentUser().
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

            // Without a current user nothing is written. The box is set back to unchecked so it does not show a
            // favourite that was never saved, without coming back here, so the dialog is shown once.
            if(FirebaseAuth.getInstance().getCurrentUser() == null){
                AdManager.showLoginDialog(adapter.context);
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(false);
                buttonView.setOnCheckedChangeListener(this);
                return;
            }

            FirebaseDatabase database = FirebaseDatabase.getInstance();
            final DatabaseReference branchRef = database
                    .getReference("users")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("favourites").child(quote.getCategory());

            // Checked stores the whole quote at its id, and unchecked writes null there.
            // isFavourite follows, so a later rebind shows the same state.
            if (isChecked) {
                branchRef.child(quote.getId()).setValue(quote);
                quote.isFavourite = true;
                return;
            }
            branchRef.child(quote.getId()).setValue(null);
            quote.isFavourite = false;


        } else {
            // Offline, nothing is written and the box goes back to its saved state.
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(!isChecked);
            buttonView.setOnCheckedChangeListener(this);
            Intent intent = new Intent(adapter.context, NetworkErrorActivity.class);
            adapter.context.startActivity(intent);
        }

    }

}
