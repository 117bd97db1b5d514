/*
 * Main screen after login: a toolbar with a side drawer whose items either swap fragments into
 * fragmentContainer or open a dialog or the policy page. The name, age and gender extras from
 * LoginActivity are kept in fields and handed to the profile fragment each time it is drawn. Every
 * drawer pick counts toward an interstitial ad shown on each fourth pick if one has loaded. After
 * any pick the drawer closes. Back only closes an open drawer and otherwise does nothing.
 */
package com.norbelor.dating.free;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;

import com.androidsx.rateme.RateMeDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class NavigationDrawer extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Copied from the launching intent. onCreate calls getExtras() directly, so the intent must
     * carry extras.
     */
    String name, age, gender;
    /**
     * Drawer picks since the last ad attempt, shared by all items. For example, picks 4 and 8 try
     * to show an ad, and the count then resets to 0.
     */
    int move_counter = 0;

    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Makes the toolbar toggle icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        name=getIntent().getExtras().getString("name");
        age=getIntent().getExtras().getString("age");
        gender=getIntent().getExtras().getString("gender");

        // The dating screen is the first one shown.
        drawFragment(3,"Dating near me");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() { // отслеживаем закрытие и обновляем рекламу в пустом обработчике
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // With the drawer closed, back is ignored, so this screen is not finished that way.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each branch repeats the same count-and-ad step before its own action.
        if (id == R.id.nav_profile) {
            move_counter++;
            if (move_counter == 4){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                move_counter=0;
            }

            drawFragment(1,"My profile");
        }
        else if (id == R.id.nav_favourite) {
            move_counter++;
            if (move_counter == 4){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                move_counter=0;
            }

            drawFragment(2,"My favorite girls");
        }
        else if (id == R.id.nav_dating) {
            move_counter++;
            if (move_counter == 4){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                move_counter=0;
            }

            // A new fragment is built on every pick, so the dating screen starts again at profile
            // 1.
            drawFragment(3,"Dating near me");
        }
        else if (id == R.id.nav_feedback) {
            move_counter++;
            if (move_counter == 4){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                move_counter=0;
            }
            // Shows the support email in a dialog that cannot be dismissed by back or by tapping
            // outside it, only by its button.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Ours email - support@mail.example!")
                    .setCancelable(false)
                    .setNegativeButton("\u041e\u041a",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();

        }
        else if (id == R.id.nav_rate) {
            move_counter++;
            if (move_counter == 4){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                move_counter=0;
            }
            final RateMeDialog rateMeDialog = new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                    .enableFeedbackByEmail("support@mail.example")
                    .build();
            // This dialog is shown through the framework fragment manager, not the support one
            // used for the screens.
            rateMeDialog.show(getFragmentManager(), "plain-dialog"); //'plain-dialog' is just a tag

        }
        else if (id == R.id.nav_private) {
            move_counter++;
            if (move_counter == 4){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                move_counter=0;
            }
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/tos.html"));
            startActivity(intent2);
        }

        // Runs for every item, including the ones that only open a dialog or a browser.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Maps 1 to the profile, 2 to favorites and 3 to dating; any other number keeps the
     * DatingFragment created before the switch. Replacing the container removes the previous
     * fragment, and heading becomes the black title. For example, drawFragment(2, "My favorite
     * girls") shows a new FavoriteFragment, which reads the database again.
     */
    public void drawFragment(int flag, String heading) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = new DatingFragment();
        switch (flag) {
            case 1:
                fragment = new MyProfileFragment();
                // Passes the stored profile strings as arguments, under the same keys as the login
                // extras.
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("age", age);
                bundle.putString("gender", gender);
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new FavoriteFragment();
                break;
            case 3:
                fragment = new DatingFragment();
                break;
        }
        // commit schedules the swap for the fragment manager to run, not at once.
        fm.beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        setTitle(Html.fromHtml("<font color=\"black\">" + heading + "</font>"));
    }
}
