/*
 * Shows fifteen profiles in turn, each made from a drawable imageN and a string nameN, and lets
 * the user like or skip the one on screen. A tap on either button moves to the next profile. A
 * like first stores the current number in liked_girls, unless check_duplicate finds it there
 * already. Every fourth tap shows an interstitial ad if one has loaded, and the listener reloads
 * the ad after it closes.
 */
package com.norbelor.dating.free;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DatingFragment extends Fragment implements View.OnClickListener {

    TextView textView;
    ImageView image_meet, image_like, image_x;
    /**
     * Number of the profile on screen, from 1 to 15; it starts at 1 to match the name1 text set in
     * onCreateView.
     */
    int current_image = 1;
    /**
     * Taken from the "flag" argument when arguments are supplied; otherwise it stays 1.
     */
    int flag=1;
    /**
     * Taps since the last ad attempt; it is reset to 0 on the fourth tap whether or not an ad was
     * shown.
     */
    int dating_move_counter=0;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        mInterstitialAd = new InterstitialAd(getContext());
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_dating, container, false);
        textView=view.findViewById(R.id.textView);
        textView.setText(Html.fromHtml(getString(R.string.name1)));
        image_meet=view.findViewById(R.id.image_meet);
        image_like=view.findViewById(R.id.image_like);
        image_x=view.findViewById(R.id.image_x);

        image_like.setOnClickListener(this);
        image_x.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        dating_move_counter++;
        // Taps 1 to 3 only count. Tap 4 shows the ad if it has loaded and resets the count, so ads
        // are tried on taps 4, 8, 12 and so on.
        if (dating_move_counter == 4){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            dating_move_counter=0;
        }
        if (view.getId() == R.id.image_like) {
            ContentValues cv = new ContentValues();
            DBHelper dbHelper = new DBHelper(getContext());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Inserts only when the number is not stored yet, so repeated likes of one profile add
            // no extra rows.
            if (!check_duplicate(current_image)) {
                cv.put("number_of_image", current_image);
                long rowID = db.insert("liked_girls", null, cv);
                Log.d("myLogs", "row inserted, ID = " + rowID);
            }
            dbHelper.close();
        }
        // Wraps after 15, so 14 becomes 15 and 15 becomes 1. This keeps the looked-up names within
        // image1..image15 and name1..name15.
        if (current_image<15) {
            current_image += 1;
        }
        else {
            current_image=1;
        }
        // Resource ids are found by name at run time; a name with no matching resource gives 0.
        int integer_image = getResFromId("image" + (current_image),"drawable");
        int integer_name = getResFromId("name" + (current_image), "string");

        image_meet.setImageResource(integer_image);
        textView.setText(Html.fromHtml(getString(integer_name)));
    }

    /**
     * Scans every row of liked_girls and returns true if any number_of_image equals the argument;
     * an empty table gives false. It opens and closes its own helper, separate from the one
     * onClick holds.
     */
    public boolean check_duplicate(int number_of_image) {
        DBHelper dbHelper = new DBHelper(getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.query("liked_girls", null, null, null, null, null, null);
        boolean flag=false;
        if (c.moveToFirst()) {
            int idColIndex = c.getColumnIndex("id");
            int NumColIndex = c.getColumnIndex("number_of_image");
            do {
                if (number_of_image==c.getInt(NumColIndex)) {
                    flag=true;
                }
                Log.d("myLogs", "ID = " + c.getInt(idColIndex) + ", name = " + c.getString(NumColIndex));
            } while (c.moveToNext());
        }
        c.close();
        dbHelper.close();
        return flag;
    }

    /**
     * Resolves a name such as image3 within the given resource type ("drawable" or "string") in
     * this app's package. The fragment must be attached to an activity.
     */
    public int getResFromId(String resName, String from)
    {
        return getResources().getIdentifier(resName, from, getActivity().getPackageName());
    }

}
