/*
 * Starts the app as the launcher would and prints the first screen's title and visible text views.
 * It asserts nothing, so it fails only if starting the app throws.
 */
package com.norbelor.dating.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, as the phone's launcher does it: the app's launch intent, its activity, and what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class named by the launch intent is loaded by name and must be an Activity, or
        // asSubclass throws.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and prints each shown TextView, including subclasses such as
     * buttons, with its class name and text.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
