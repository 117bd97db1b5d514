/*
 * Shows profiles one at a time from the drawable imageN and string nameN resources, and either
 * button just moves to the next one. Unlike DatingFragment, it records no likes and shows no ads.
 */
package com.norbelor.dating.free;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import retrofit2.Retrofit;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Retrofit retrofit;
    TextView textView;
    ImageView image_meet, image_like, image_x;
    int current_image = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setTitle(Html.fromHtml("<font color=\"black\">Dating near me</font>"));

        textView=findViewById(R.id.textView);
        textView.setText(Html.fromHtml(getString(R.string.name1)));
        image_meet=findViewById(R.id.image_meet);
        image_like=findViewById(R.id.image_like);
        image_x=findViewById(R.id.image_x);

        image_like.setOnClickListener(this);
        image_x.setOnClickListener(this);
    }

    public int getResFromId(String resName, String from)
    {
        // Looks up a resource id by name and type in this app's package; an unknown name gives 0.
        return getResources().getIdentifier(resName, from, getPackageName());
    }

    @Override
    public void onClick(View view) {
        // Steps through 1 to 15 and wraps, so 15 goes back to 1 and names stay within
        // image1..image15.
        if (current_image<15) {
            current_image += 1;
        }
        else {
            current_image=1;
        }
        int integer_image = getResFromId("image" + (current_image),"drawable");
        int integer_name = getResFromId("name" + (current_image), "string");

        image_meet.setImageResource(integer_image);
        textView.setText(Html.fromHtml(getString(integer_name)));
    }
}
