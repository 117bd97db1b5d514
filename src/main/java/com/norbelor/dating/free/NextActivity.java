/*
 * Intro screen whose single button opens LoginActivity; the empty onBackPressed ignores back
 * presses.
 */
package com.norbelor.dating.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;

public class NextActivity extends AppCompatActivity implements View.OnClickListener {

    Button buttonNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);

        buttonNext=findViewById(R.id.buttonNext);
        buttonNext.setOnClickListener(this);

        setTitle(Html.fromHtml("<font color=\"black\">Start dating</font>"));
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        // Each tap starts a new LoginActivity. This screen is not finished, so it stays
        // underneath.
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }
}
