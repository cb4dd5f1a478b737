/*
 * Shows the signed-in user's favourite quotes from users/<uid>/favourites in a list, or replaces
 * itself with NoLoginFragment when no user is signed in. For a signed-in user, onViewCreated
 * builds the path and the list, then a short-lived thread posts the adapter setup and the
 * attaching of a FavoriteQuotesListener back to the main thread. onDestroyView detaches that
 * listener only if it was attached. The menu offers clear all, which reads the node once, asks for
 * confirmation when it has children and then removes the whole node, and rate, which opens the
 * store page. Both menu actions go to a network error screen when offline.
 */
package app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.AdManager;
import app.ui.adapter.QuotesAdapter;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.FacebookSdk;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment {

    /**
     * A new list is made on each onViewCreated and handed to the adapter, so the adapter shows
     * whatever is put in this object.
     */
    public ArrayList<QuotesItem> favorites;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public QuotesAdapter adapter;
    public DatabaseReference databaseRef;
    public TextView emptyText;
    /**
     * Holds the most recent clear-all confirmation dialog.
     */
    public AlertDialog alertDialog;
    /**
     * Stays null when no user is signed in and until the posted setup has run, which is why
     * onDestroyView checks it.
     */
    public ValueEventListener quotesListener;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        return view;
    }

    public void onViewCreated( View view,  Bundle savedInstanceState) {
        favorites = new ArrayList<>();
        recyclerView = view.findViewById(R.id.favoriteRecyclerView);
        progressBar = view.findViewById(R.id.favoriteProgress);
        emptyText = view.findViewById(R.id.fav_text);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser mUser = auth.getCurrentUser();

        // Without a signed-in user the login prompt replaces this screen
        if(mUser==null){
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // After this replacement nothing else here is set up, so databaseRef and
            // quotesListener stay null.
            fragmentTransaction.replace(R.id.content_area, new NoLoginFragment());
            fragmentTransaction.commit();
        } else {

            // The same path is built again in onOptionsItemSelected for clear all.
            databaseRef = FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("favourites");
            progressBar.setVisibility(View.VISIBLE);
            // The spinner and the empty message both start visible here.
            emptyText.setVisibility(View.VISIBLE);
            // Created on the thread running onViewCreated, the main thread, so runnables posted to
            // it run there.
            Handler handler = new Handler();
            (new Thread(new Runnable() {
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            adapter = new QuotesAdapter(getActivity(), favorites);
                            recyclerView.setAdapter(adapter);

                            // This listener stays attached to databaseRef for every later change,
                            // including a clear made from the menu, until the view is destroyed.
                            quotesListener = new FavoriteQuotesListener(FavoriteFragment.this);
                            // The listener is attached only after the adapter is set, so its
                            // callbacks find an adapter in place.
                            databaseRef.addValueEventListener(quotesListener);
                        }
                    });
                }
            })).start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the login branch ran or the posted setup had not yet run.
        if (quotesListener != null) {
            databaseRef.removeEventListener(quotesListener);
        }
    }

    public void onCreate( Bundle savedInstanceState) {
        // Needed for this fragment's onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    public void onCreateOptionsMenu( Menu menu,  MenuInflater inflater) {
        // Clearing first leaves only the favourites menu's items.
        menu.clear();
        inflater.inflate(R.menu.favotire_text_menu, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intent market;
        switch(item.getItemId()) {
            case R.id.clear_all:
                if(App.isNetworkConnected(getContext())) {
                    // A 50 ms pulse acknowledges the tap.
                    Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // API 26 and above take a VibrationEffect; older releases use the plain
                    // duration overload.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(50);
                    }

                    // Declared final so the confirmation button's listener can use it.
                    final DatabaseReference favoritesRef = FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("favourites");
                    ValueEventListener quotesSingleValueListener = new ValueEventListener() {
                        public void onDataChange( DataSnapshot dataSnapshot) {
                            // Zero children shows the empty-list message instead of the dialog, so
                            // confirmation is only asked when there is something to remove.
                            if(dataSnapshot.getChildrenCount() > 0L) {
                                alertDialog = (new AlertDialog.Builder(getContext())).create();
                                alertDialog.setIcon(R.drawable.ic_warning_logo);
                               alertDialog.setMessage("Do you want to clear the favorite Suvichar list?");
                                // Back or a tap outside dismisses the dialog without removing
                                // anything.
                                alertDialog.setCancelable(true);
                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", (new DialogInterface.OnClickListener() {
                                    public final void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Removes the whole favourites node with no completion
                                        // callback; the listener attached in onViewCreated then
                                        // receives the change.
                                        favoritesRef.removeValue((DatabaseReference.CompletionListener) null);
                                    }
                                }));
                                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", (new DialogInterface.OnClickListener() {
                                    public final void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }));
                                alertDialog.show();
                            } else {
                                AdManager.showErrorDialog(getContext(), getString(R.string.fav_list_empty), getString(R.string.alert));
                            }
                        }

                        public void onCancelled( DatabaseError databaseError) {
                            AdManager.showErrorDialog(getContext(), databaseError.getMessage(), getContext().getString(R.string.err));
                        }
                    };
                    // A single-value listener runs once with the current data and then detaches
                    // itself, so it is never removed by hand.
                    favoritesRef.addListenerForSingleValueEvent(quotesSingleValueListener);
                } else {
                    startActivity(new Intent(getContext(), NetworkErrorActivity.class));
                }
                break;
            case R.id.rate:
                if(App.isNetworkConnected(getContext())) {
                    market = new Intent(Intent.ACTION_VIEW);
                    // The package name here is taken from FacebookSdk.getApplicationContext()
                    // rather than from getContext().
                    market.setData(Uri.parse((new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(FacebookSdk.getApplicationContext().getPackageName()).toString())));
                    startActivity(market);
                } else {
                    // Both handled items reach return true below, whether or not the device was
                    // online.
                    startActivity(new Intent(FacebookSdk.getApplicationContext(), NetworkErrorActivity.class));
                }
                break;
            default:
                // Items not handled here return false, so other handlers can take them.
                return false;
        }


        return true;
    }
}
