/*
 * Taps the copy, share, WhatsApp and favourite controls on the first card of AllQuotesActivity's
 * list and checks the clipboard, the started intents, the toasts and the database writes. Copied
 * and shared text is always the quote's text followed by FOOTER. HomeTabsTest's row and text
 * helpers find the card and read its views.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galdabex.gujaratisuvichar.Activity.*;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import app.ui.adapter.QuotesAdapter2;

/** Job 4: the actions of a quote card (QuotesAdapter2) in the all-quotes list. */
public class QuoteCardTest extends AppTestBase {

    /**
     * Expected after every copied or shared quote, character for character, including the two
     * leading newlines.
     */
    static final String FOOTER = "\n\nલેટેસ્ટ ગુજરાતી સુવિચાર ટેક્સ્ટ અને ફોટોસ માટે અત્યારે જ *" + "Suvichar" + "* એપ્લિકેશન ડાઉનલોડ કરો. http://play.google.com/store/apps/details?id=com.galdabex.gujaratisuvichar";

    @Test
    public void cardCopiesSharesAndSendsToWhatsApp() {
        AllQuotesActivity all = start(AllQuotesActivity.class);
        View card = HomeTabsTest.row(all.binding.recyclerView, 0);
        String desc = HomeTabsTest.text(card, R.id.myQuotes);

        card.findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = all.getSystemService(ClipboardManager.class);
        // The clipboard holds the quote with the footer appended, not the bare quote.
        assertEquals(desc + FOOTER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Suvichar Copied", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.shareBtn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(desc + FOOTER, send.getStringExtra(Intent.EXTRA_TEXT));

        card.findViewById(R.id.whatsappBtn).performClick();
        // This first tap starts an intent aimed at the "com.whatsapp" package, because Robolectric
        // does not check installed activities by default.
        Intent sent = nextStarted();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(desc + FOOTER, sent.getStringExtra(Intent.EXTRA_TEXT));
        // Only installed activities start from here on, and WhatsApp is not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        card.findViewById(R.id.whatsappBtn).performClick();
        // With activity checking on, the start fails and this toast is shown instead.
        assertEquals("Maybe you don't currently have WhatsApp installed on your phone", ShadowToast.getTextOfLatestToast());

        offline();
        // Offline, even copy starts NetworkErrorActivity instead of copying.
        card.findViewById(R.id.copyBtn).performClick();
        assertEquals(NetworkErrorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void favouriteAsksSignedOutUsersToLoginAndSavesForSignedInOnes() {
        AllQuotesActivity all = start(AllQuotesActivity.class);
        RecyclerView list = all.binding.recyclerView;
        QuotesItem quote = ((QuotesAdapter2) list.getAdapter()).quotes.get(0);
        CheckBox box = HomeTabsTest.row(list, 0).findViewById(R.id.favorite);

        // Signed out, the tap shows the "Must Login!" dialog and leaves the box unchecked.
        box.performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertEquals("Must Login!", HomeTabsTest.text(login.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        assertFalse(box.isChecked());
        login.dismiss();

        // signIn() gives the user id, so the favourite path is users, id, favourites, category,
        // quote id.
        String path = "users/" + signIn() + "/favourites/" + quote.getCategory() + "/" + quote.getId();
        box.performClick();
        idle();
        // Checking the box stores the quote's desc under that path, and the quote's entry under
        // quotes exists.
        assertEquals(quote.getDesc(), read(path + "/desc"));
        assertNotNull(read("quotes/" + quote.getCategory() + "/" + quote.getId()));
        // A second tap unchecks the box and removes the favourite entry.
        box.performClick();
        idle();
        assertNull(read(path));
    }
}
