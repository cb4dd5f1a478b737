package app.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;

import app.promo.StatusFolderInit;

import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Saves or removes a quote under users/<id>/favourites/<category>/<quote id> when its favourite
 * box in QuotesAdapter2 changes. When f is null it shows its own login alert.
 */
public class FavouriteToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final QuotesItem quote;
    public final QuotesAdapter2 adapter;


    public FavouriteToggleListener(QuotesAdapter2 adapter, QuotesItem quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (App.isNetworkConnected(adapter.context)) {

            if (FirebaseAuth.getInstance().f == null) {
                // uncheck without coming back here, so the dialog is shown once
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(false);
                buttonView.setOnCheckedChangeListener(this);
                // The alert has the title "Must Login!" and two buttons. CLOSE only dismisses it,
                // and LOGIN opens LoginActivity.
                b.b.c.i_2.a_2 loginAlert = new b.b.c.i_2.a_2(adapter.context);
                loginAlert.a.c = R.drawable.ic_warning_logo;
                loginAlert.a.l = false;
                loginAlert.a.e = "Must Login!";
                loginAlert.a.g = "Login is mandatory to setup favorite list.";

                loginAlert.a.j = "CLOSE";
                loginAlert.a.k = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                loginAlert.a.h = "LOGIN";
                loginAlert.a.i = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The box stays unchecked, so after logging in the user must tick it again
                        // to save the favourite.
                        adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
                    }
                };
                loginAlert.a().show();
                return;
            }

            c.e.d.s.h_2 database = c.e.d.s.h_2.b();
            int defaultValue = StatusFolderInit.DEFAULT_VALUE;
            final c.e.d.s.f_2 branchRef = database.c("users")
                    .d(FirebaseAuth.getInstance().f.U())
                    .d("favourites").d(quote.getCategory()).d(quote.getId());
            // Checked stores the quote at its id, and unchecked deletes it by writing null.
            // isFavourite is updated so rebinds match what was written.
            if (checked) {
                branchRef.f(quote);
                quote.isFavourite = true;
                return;
            }
            branchRef.f(null);
            quote.isFavourite = false;
        } else {
            // Offline, nothing is written and the box is not reverted.
            Intent intent = new Intent(adapter.context, NetworkErrorActivity.class);
            adapter.context.startActivity(intent);
        }
    }

}
