/*
 * Reacts to the favourite box of one QuotesAdapter2 row by writing the quote to Firebase Realtime
 * Database or deleting it. It then mirrors the result in quote.isFavourite, so a later bind in
 * QuotesAdapter2 shows the same state. Connectivity is checked before sign-in, and both failure
 * paths put the box back without re-entering this listener.
 */
package app.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Saves or removes a quote under users/<id>/favourites/<category>/<quote id> when its favourite
 * box in QuotesAdapter2 changes. When getCurrentUser() is null it shows its own login alert.
 */
public class FavouriteToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The row's item. Its category and id form the last two path keys, and its isFavourite flag is
     * what QuotesAdapter2 reads when it rebinds.
     */
    public final QuotesItem quote;
    public final QuotesAdapter2 adapter;


    public FavouriteToggleListener(QuotesAdapter2 adapter, QuotesItem quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Offline wins over signed-out: with no network the login alert is never shown, only the
        // network error screen.
        if (App.isNetworkConnected(adapter.context)) {

            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                // uncheck without coming back here, so the dialog is shown once
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(false);
                buttonView.setOnCheckedChangeListener(this);
                AlertDialog.Builder loginAlert = new AlertDialog.Builder(adapter.context);
                loginAlert.setIcon(R.drawable.ic_warning_logo);
                // Not cancelable, so back or an outside tap cannot dismiss it; only CLOSE or LOGIN
                // ends it.
                loginAlert.setCancelable(false);
                loginAlert.setTitle("Must Login!");
                loginAlert.setMessage("Login is mandatory to setup favorite list.");

                loginAlert.setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                loginAlert.setPositiveButton("LOGIN", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
                    }
                });
                loginAlert.create().show();
                return;
            }

            FirebaseDatabase database = FirebaseDatabase.getInstance();
            final DatabaseReference branchRef = database.getReference("users")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("favourites").child(quote.getCategory()).child(quote.getId());
            // setValue(quote) stores the whole item as the child object, and setValue(null) below
            // deletes that child, so unchecking leaves no empty entry behind.
            if (checked) {
                branchRef.setValue(quote);
                quote.isFavourite = true;
                return;
            }
            branchRef.setValue(null);
            quote.isFavourite = false;
        } else {
            // Offline, nothing is written and the box goes back to its saved state.
            buttonView.setOnCheckedChangeListener(null);
            // checked is the new state, so !checked is the state before the tap; a tap that
            // checked the box leaves it unchecked again.
            buttonView.setChecked(!checked);
            buttonView.setOnCheckedChangeListener(this);
            Intent intent = new Intent(adapter.context, NetworkErrorActivity.class);
            adapter.context.startActivity(intent);
        }
    }

}
