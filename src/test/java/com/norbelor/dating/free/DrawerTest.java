/*
 * Robolectric tests of the main screen, opened with the extras that log-in sends: it starts on the
 * dating screen, and each drawer item swaps the fragment and title, shows a dialog or starts
 * another app's screen, while back only closes the drawer. The helpers open the drawer without
 * animation, fire a menu item as a tap would, and then run the main looper and the drawer's
 * scroll, so each assertion sees the drawer at rest.
 */
package com.norbelor.dating.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: its drawer, each item's screen or dialog, and back. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * JUnit makes a new test object for each test, so each test gets a fresh activity.
     */
    private final NavigationDrawer activity = Robolectric.buildActivity(NavigationDrawer.class,
            new Intent().putExtra("name", "Ivan").putExtra("age", "25").putExtra("gender", "male")).setup().get();
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

    private void choose(int item) {
        // Opening without animation puts the drawer fully open at once, so the item's close has a
        // real slide to finish.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
    }

    /** Lets the drawer's slide run to its end: the host draws no frames, so the scroll is driven here. */
    private void settle() {
        // Moving the clock on by a second lets the close animation's time run out before the
        // scroll is driven.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View button) {
        button.performClick();
        // Dialog buttons dismiss through a posted message, so the looper must run before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // The fragment now in the container, or null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void opensOnDatingAndEachItemSwapsScreenAndTitleAndClosesTheDrawer() {
        // The dating screen is already in place before any choice.
        assertTrue(shown() instanceof DatingFragment);
        assertEquals("Dating near me", activity.getSupportActionBar().getTitle().toString());

        choose(R.id.nav_profile);
        assertTrue(shown() instanceof MyProfileFragment);
        assertEquals("My profile", activity.getTitle().toString());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        choose(R.id.nav_favourite);
        assertTrue(shown() instanceof FavoriteFragment);
        assertEquals("My favorite girls", activity.getTitle().toString());
        choose(R.id.nav_dating);
        choose(R.id.nav_profile); // the 4th move: the ad stand-in has none, so the move goes on
        assertTrue(shown() instanceof MyProfileFragment);
    }

    @Test
    public void myProfileShowsTheLoggedInPerson() {
        choose(R.id.nav_profile);
        assertEquals("Ivan", ((TextView) activity.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("25", ((TextView) activity.findViewById(R.id.textViewAge)).getText().toString());
        assertEquals("male", ((TextView) activity.findViewById(R.id.textViewGender)).getText().toString());
    }

    @Test
    public void backOnlyClosesTheDrawer() {
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only starts the drawer closing; settle lets it finish before the check.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, a second back still leaves the activity running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void feedbackShowsTheAddressUntilOk() {
        choose(R.id.nav_feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ours email - support@mail.example!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // This dialog is the support library's AlertDialog, while the rate dialog is cast to the
        // platform one.
        click(((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }

    /** Chooses "Rate", presses one of its dialog's buttons, and gives the screen that this starts. */
    private Intent rate(int button) {
        choose(R.id.nav_rate);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
        // Null when the pressed button started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateOpensTheStoreOrAMailOrCloses() {
        // Positive opens this app's store page, neutral writes an e-mail, and negative only
        // closes.
        Intent store = rate(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.norbelor.dating.free", store.getDataString());
        Intent mail = rate(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertNull(rate(DialogInterface.BUTTON_NEGATIVE));
        // The closed rate dialog is still the latest dialog, but it is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void privacyItemOpensThePolicy() {
        choose(R.id.nav_private);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://policy.example/tos.html", intent.getDataString());
    }
}
