/*
 * Shows a prompt text whose first nine characters act as a link to LoginActivity. Its options menu
 * reuses the favourites menu with the clear_all item hidden; the rate item opens the store page,
 * or NetworkErrorActivity when there is no connection. The link is built in onViewCreated from a
 * string resource, then styled and made tappable.
 */
package app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.FacebookSdk;

public class NoLoginFragment extends Fragment {
    public TextView loginNowView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed for the menu callbacks below to be invoked.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.favotire_text_menu, menu);
        // The shared menu's clear_all item has no use here, so it is hidden.
        menu.findItem(R.id.clear_all).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The package name and the error screen's context both come from the Facebook SDK's
        // application context, not from the fragment.
        if (item.getItemId() == R.id.rate) {
            if (App.isNetworkConnected(getContext())) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                // the SDK's application context is read after its check
                goToMarket.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + FacebookSdk.getApplicationContext().getPackageName()));
                startActivity(goToMarket);
            } else {
                startActivity(new Intent(FacebookSdk.getApplicationContext(), NetworkErrorActivity.class));
            }
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching; the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_no_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loginNowView = view.findViewById(R.id.loginNow);
        // The span covers characters 0 to 9, the first nine, so login_now_txt needs at least nine
        // characters or setSpan throws. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's
        // end joins the link.
        Spannable word = Spannable.Factory.getInstance().newSpannable(getResources().getString(R.string.login_now_txt));
        word.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the blue colour resource with an underline.
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(true);
            }
        }, 0, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        loginNowView.setText(word);
        // A transparent highlight keeps a coloured block from showing while the link is pressed.
        loginNowView.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod, the ClickableSpan never receives taps.
        loginNowView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
