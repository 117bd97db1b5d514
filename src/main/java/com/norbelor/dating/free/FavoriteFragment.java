/*
 * Browses the image numbers stored in liked_girls one at a time, using a cursor kept in a field
 * between taps. onCreateView opens the cursor and shows its first row, or hides the picture if the
 * table is empty. Each tap on either button moves to the next row and wraps to the first at the
 * end. The x button first deletes the row on screen and runs the query again, so the move that
 * follows lands on the first remaining row. Taps also follow the fourth-tap interstitial ad rule,
 * and the cursor is closed when the view is destroyed.
 */
package com.norbelor.dating.free;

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

public class FavoriteFragment extends Fragment implements View.OnClickListener {

    TextView textView_favorite;
    ImageView image_meet_favorite, image_like_favorite, image_x_favorite;
    int current_image = 1;
    int flag=1;
    int favourite_counter = 0;
    /**
     * Set when the table is found empty; while it is true, the x button deletes nothing.
     */
    boolean flag_empty = false;
    /**
     * Cursor over all liked_girls rows. Its position marks the row on screen, so it must stay open
     * between taps.
     */
    Cursor c;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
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
        View view= inflater.inflate(R.layout.fragment_favorite, container, false);
        textView_favorite=view.findViewById(R.id.textView_favorite);
        textView_favorite.setText(Html.fromHtml(getString(R.string.name1)));
        image_meet_favorite=view.findViewById(R.id.image_meet_favorite);
        image_like_favorite=view.findViewById(R.id.image_like_favorite);
        image_x_favorite=view.findViewById(R.id.image_x_favorite);
        int integer_image;
        int integer_name;
        DBHelper dbHelper = new DBHelper(getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        c = db.query("liked_girls", null, null, null, null, null, null);
        // moveToFirst leaves the cursor on the first row, which is the row the x button deletes on
        // its first tap.
        if (c.moveToFirst()) {
            int idColIndex = c.getColumnIndex("id");
            int NumColIndex = c.getColumnIndex("number_of_image");
            integer_image = getResFromId("image" + c.getInt(NumColIndex),"drawable");
            integer_name = getResFromId("name" + c.getInt(NumColIndex), "string");
            image_meet_favorite.setImageResource(integer_image);
            textView_favorite.setText(Html.fromHtml(getString(integer_name)));

            Log.d("myLogs", "ID = " + c.getInt(idColIndex) + ", name = " + c.getString(NumColIndex));
        }
        else {
            // With an empty table the picture is hidden and the text cleared, and the flag makes
            // later taps skip the delete.
            image_meet_favorite.setVisibility(View.INVISIBLE);
            flag_empty = true;
            textView_favorite.setText("");
        }
        dbHelper.close();

        image_x_favorite.setOnClickListener(this);
        image_like_favorite.setOnClickListener(this);
        return view;
    }

    public int getResFromId(String resName, String from)
    {
        return getResources().getIdentifier(resName, from, getActivity().getPackageName());
    }

    @Override
    public void onClick(View view) {
        DBHelper dbHelper = new DBHelper(getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        favourite_counter++;
        if (favourite_counter == 4){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            favourite_counter=0;
        }

        // The non-short-circuit & evaluates both sides; the delete runs only for the x button
        // while the list is not empty.
        if ((view.getId() == R.id.image_x_favorite) & (flag_empty == false)) {
            int idColIndex = c.getColumnIndex("id");
            // Deletes the row under the cursor by its id. For example, with ids 3, 5 and 7 and the
            // cursor on 5, only id 5 is removed.
            int delCount = db.delete("liked_girls", "id = " + c.getInt(idColIndex), null);
            Log.d("myLogs", "del+count = " + delCount);
            // обновляем переменную c
            c.close();
            // The query runs again so the deleted row is gone; the new cursor starts before its
            // first row.
            c = db.query("liked_girls", null, null, null, null, null, null);
        }

        // Advance one row; at the end, wrap to the first row; if no rows remain, show the empty
        // state. With rows A, B and C and the cursor on C, moveToNext fails and moveToFirst shows
        // A.
        if (c.moveToNext()) {
            setRecources(c);
        }
        else if (c.moveToFirst()) {
            setRecources(c);
        }
        else {
            image_meet_favorite.setVisibility(View.INVISIBLE);
            flag_empty = true;
            textView_favorite.setText("");
        }
        dbHelper.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the cursor opened in onCreateView or replaced in onClick.
        c.close();
    }

    /**
     * Shows the image and name for the cursor's current row; the cursor must already sit on a
     * valid row.
     */
    void setRecources(Cursor c) {
        int NumColIndex = c.getColumnIndex("number_of_image");
        int integer_image = getResFromId("image" + c.getInt(NumColIndex),"drawable");
        int integer_name = getResFromId("name" + c.getInt(NumColIndex), "string");
        image_meet_favorite.setImageResource(integer_image);
        textView_favorite.setText(Html.fromHtml(getString(integer_name)));
    }
}
