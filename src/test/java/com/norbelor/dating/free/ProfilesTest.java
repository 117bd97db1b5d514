/*
 * Robolectric tests of the three profile screens: dating inside the drawer, favourites, and the
 * stand-alone browser, each showing one profile at a time with like and x controls. The tests read
 * and seed liked_girls directly through the app's DBHelper. They identify the shown profile by its
 * name text and by the drawable resource its picture was made from. Moving past profile 15 wraps
 * to profile 1.
 */
package com.norbelor.dating.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 15 profiles: dating near me, my favorite girls and the profile browser. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * A writable handle on the app's database, used to read likes and to insert them without the
     * screens.
     */
    private final SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();

    private static Activity drawer() {
        return Robolectric.buildActivity(NavigationDrawer.class,
                new Intent().putExtra("name", "Ivan").putExtra("age", "25").putExtra("gender", "male")).setup().get();
    }

    /**
     * Runs the looper so the fragment swap happens; choosing the item again rebuilds the screen
     * from the current likes.
     */
    private static void favourites(Activity drawer) {
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favourite, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int control, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(control).performClick();
        }
    }

    /** The profile on the screen: its name's text, and its picture or "hidden". */
    private static String shown(Activity activity, int text, int image) {
        ImageView picture = activity.findViewById(image);
        // Robolectric records which resource each drawable was created from, and that is mapped
        // back to its entry name. For example, profile 2 gives name2's text followed by " /
        // image2", and a hidden picture with an empty name gives " / hidden".
        return ((TextView) activity.findViewById(text)).getText() + " / " + (picture.getVisibility() == View.VISIBLE
                ? activity.getResources().getResourceEntryName(shadowOf(picture.getDrawable()).getCreatedFromResId())
                : "hidden");
    }

    /**
     * Liked profile numbers in id order, separated by spaces: rows 3 and then 5 give "3 5", and no
     * rows give an empty string.
     */
    private String liked() {
        StringBuilder numbers = new StringBuilder();
        Cursor c = db.query("liked_girls", null, null, null, null, null, "id");
        while (c.moveToNext()) {
            numbers.append(c.getInt(c.getColumnIndex("number_of_image"))).append(' ');
        }
        c.close();
        return numbers.toString().trim();
    }

    /**
     * Stores a like directly, as the dating screen's like does.
     */
    private void like(int profile) {
        ContentValues cv = new ContentValues();
        cv.put("number_of_image", profile);
        db.insert("liked_girls", null, cv);
    }

    @Test
    public void datingLikeStoresTheShownProfileOnceAndProfile1FollowsProfile15() {
        Activity activity = drawer();
        // Profile 1 shows first; liking it stores 1 and moves on to profile 2.
        click(activity, R.id.image_like, 1);
        assertEquals("1", liked());
        assertEquals(activity.getString(R.string.name2) + " / image2", shown(activity, R.id.textView, R.id.image_meet));
        // Thirteen moves take profile 2 to 15, and one more wraps to 1; liking 1 again still
        // leaves a single row.
        click(activity, R.id.image_x, 13);
        assertEquals(activity.getString(R.string.name15) + " / image15", shown(activity, R.id.textView, R.id.image_meet));
        click(activity, R.id.image_x, 1);
        assertEquals(activity.getString(R.string.name1) + " / image1", shown(activity, R.id.textView, R.id.image_meet));
        click(activity, R.id.image_like, 1);
        assertEquals("1", liked());
    }

    @Test
    public void favouritesShowTheLikedOnesAndXRemovesDownToNone() {
        Activity activity = drawer();
        favourites(activity);
        // With no likes, the name is empty and the picture is hidden.
        assertEquals(" / hidden", shown(activity, R.id.textView_favorite, R.id.image_meet_favorite));

        like(3);
        like(5);
        favourites(activity);
        assertEquals(activity.getString(R.string.name3) + " / image3",
                shown(activity, R.id.textView_favorite, R.id.image_meet_favorite));
        // On favourites, like only moves to the next liked profile: 3 to 5. The next press wraps
        // back to 3, which x then removes, leaving 5 shown.
        click(activity, R.id.image_like_favorite, 1);
        assertEquals(activity.getString(R.string.name5) + " / image5",
                shown(activity, R.id.textView_favorite, R.id.image_meet_favorite));
        click(activity, R.id.image_like_favorite, 1);
        click(activity, R.id.image_x_favorite, 1);
        assertEquals("5", liked());
        assertEquals(activity.getString(R.string.name5) + " / image5",
                shown(activity, R.id.textView_favorite, R.id.image_meet_favorite));
        // Removing the last like empties the table and hides the picture.
        click(activity, R.id.image_x_favorite, 1);
        assertEquals("", liked());
        assertEquals(" / hidden", shown(activity, R.id.textView_favorite, R.id.image_meet_favorite));
    }

    @Test
    public void profileBrowserShowsTheNextOnLikeAndXAndProfile1AfterProfile15() throws Exception {
        ComponentName browser = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        // getActivityInfo throws if the browser is not declared in the manifest.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(browser, 0));
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.image_like, 1);
        assertEquals(activity.getString(R.string.name2) + " / image2", shown(activity, R.id.textView, R.id.image_meet));
        // Fourteen moves from profile 2: thirteen reach 15, and the last wraps to 1.
        click(activity, R.id.image_x, 14);
        assertEquals(activity.getString(R.string.name1) + " / image1", shown(activity, R.id.textView, R.id.image_meet));
    }
}
