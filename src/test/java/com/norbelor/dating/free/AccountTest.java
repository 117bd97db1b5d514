/*
 * Robolectric tests of the way into the app: the launch intent opens the start screen, which leads
 * to log-in; registration either stores a row in persons or refuses with a toast; a right log-in
 * starts the drawer with the person's details as extras; and the policy link opens a web page.
 * Started activities are only recorded here, so each test checks the recorded intent and sets up
 * the next screen itself. The tests rely on each one starting with no database, as the
 * create-table statement and the row counts of 1 and 0 show.
 */
package com.norbelor.dating.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, registration, log-in and the privacy link on the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The hand-made version 1 database and every DBHelper here open their files through this same
     * application, so they all see one database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * An id that is missing from this screen gives null and a NullPointerException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Counts rows as the app's own DBHelper sees them; this proves that refused registrations
     * store nothing.
     */
    private long persons() {
        return DatabaseUtils.queryNumEntries(new DBHelper(context).getReadableDatabase(), "persons");
    }

    /**
     * Fills in the fixed name, first password and gender plus the given repeated password and age,
     * then confirms; for example register("secret", "25") is a valid entry. The screen is returned
     * so the caller can check whether it finished.
     */
    private Activity register(String password2, String age) {
        Activity activity = Robolectric.setupActivity(RegistrationActivity.class);
        type(activity, R.id.editTextName, "Ivan");
        type(activity, R.id.editTextPassword1, "secret");
        type(activity, R.id.editTextPassword2, password2);
        type(activity, R.id.editTextAge, age);
        type(activity, R.id.editTextGender, "male");
        activity.findViewById(R.id.buttonConfirm).performClick();
        return activity;
    }

    @Test
    public void launcherStartsTheStartScreenWhichOpensLogin() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(NextActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(NextActivity.class, launch).setup().get();
        assertEquals("Start dating", activity.getTitle().toString());
        activity.findViewById(R.id.buttonNext).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registrationStoresThePersonAndReturnsToLogin() {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        // Robolectric only records this intent; register sets up the registration screen
        // separately.
        login.findViewById(R.id.textViewRegistration).performClick();
        assertEquals(RegistrationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        Activity activity = register("secret", "25");
        // Finishing is how a successful registration returns to the log-in screen beneath it.
        assertTrue(activity.isFinishing());
        Cursor c = new DBHelper(context).getReadableDatabase().query("persons", null, null, null, null, null, null);
        // Exactly one row, holding the values as typed, the password included.
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getCount());
        assertEquals("Ivan", c.getString(c.getColumnIndex("name")));
        assertEquals("secret", c.getString(c.getColumnIndex("password")));
        assertEquals("25", c.getString(c.getColumnIndex("age")));
        assertEquals("male", c.getString(c.getColumnIndex("gender")));
        c.close();
    }

    @Test
    public void registrationRefusesDifferentPasswordsAndAgeUnder18() {
        Activity activity = register("other", "25");
        assertEquals("Passwords don't match!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity = register("secret", "17");
        assertEquals("Age must be more than 17!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // When both checks fail, the password message is shown, so the passwords are compared
        // before the age.
        register("other", "");
        assertEquals("Passwords don't match!", ShadowToast.getTextOfLatestToast());
        // An empty age is refused in the same way as 17.
        register("secret", "");
        assertEquals("Age must be more than 17!", ShadowToast.getTextOfLatestToast());
        // None of the four refused attempts stored a row.
        assertEquals(0, persons());
    }

    @Test
    public void loginOpensTheDrawerOnlyForTheRightPasswordAndKeepsAccountsOfVersion1() {
        ContentValues cv = new ContentValues();
        cv.put("name", "Ivan");
        cv.put("password", "secret");
        cv.put("age", "25");
        cv.put("gender", "male");
        // Builds a version 1 database by hand, with the persons table and one account, so DBHelper
        // must open an existing older database and keep its row.
        SQLiteDatabase version1 = context.openOrCreateDatabase("myDB", 0, null);
        version1.execSQL("create table persons (id integer primary key autoincrement,"
                + "name text, password text, age text, gender text)");
        version1.insert("persons", null, cv);
        version1.setVersion(1);
        version1.close();
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.editTextLogin, "Ivan");
        type(activity, R.id.editTextPassword, "wrong");
        activity.findViewById(R.id.buttonLogin).performClick();
        // A wrong password starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.editTextPassword, "secret");
        activity.findViewById(R.id.buttonLogin).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationDrawer.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ivan", intent.getStringExtra("name"));
        assertEquals("25", intent.getStringExtra("age"));
        assertEquals("male", intent.getStringExtra("gender"));
        // After the old database is opened, liked_girls must exist and be empty; queryNumEntries
        // throws if the table is missing.
        assertEquals(0, DatabaseUtils.queryNumEntries(new DBHelper(context).getReadableDatabase(), "liked_girls"));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginPolicyLinkOpensThePolicy() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.textViewPrivatePolicy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://policy.example/tos.html", intent.getDataString());
    }
}
