/*
 * Login screen that checks the typed name and password against every row of persons. On a match it
 * opens NavigationDrawer and passes that person's name, age and gender. It also opens registration
 * and shows the policy page in a browser. The empty onBackPressed keeps the back button from
 * leaving this screen.
 */
package com.norbelor.dating.free;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    TextView textViewRegistration, textViewPrivatePolicy;
    EditText editTextLogin, editTextPassword;
    Button buttonLogin;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        textViewRegistration=findViewById(R.id.textViewRegistration);
        textViewRegistration.setOnClickListener(this);
        editTextLogin=findViewById(R.id.editTextLogin);
        editTextPassword=findViewById(R.id.editTextPassword);
        buttonLogin=findViewById(R.id.buttonLogin);
        buttonLogin.setOnClickListener(this);
        textViewPrivatePolicy=findViewById(R.id.textViewPrivatePolicy);
        textViewPrivatePolicy.setOnClickListener(this);
        setTitle(Html.fromHtml("<font color=\"black\">Login</font>"));
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.textViewRegistration:
                Intent intent1 = new Intent(this, RegistrationActivity.class);
                startActivity(intent1);
                break;
            case R.id.buttonLogin:
                // A new helper is built for each login attempt and closed after the scan below.
                dbHelper = new DBHelper(this);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                Cursor c = db.query("persons", null, null, null, null, null, null);
                // An empty persons table matches nothing, so the tap has no visible effect.
                if (c.moveToFirst()) {
                    int idColIndex = c.getColumnIndex("id");
                    int NameColIndex = c.getColumnIndex("name");
                    int PasswordColIndex = c.getColumnIndex("password");
                    int AgeColIndex = c.getColumnIndex("age");
                    int GenderColIndex = c.getColumnIndex("gender");
                    do {
                        // Both comparisons are exact and case-sensitive, and & evaluates both of
                        // them. The loop goes on through the remaining rows after a match.
                        if ((c.getString(NameColIndex).equals(editTextLogin.getText().toString())) &
                                (c.getString(PasswordColIndex).equals(editTextPassword.getText().toString()))) {
                            Intent intent = new Intent(this, NavigationDrawer.class);
                            // Age and gender are passed as the stored text. NavigationDrawer reads
                            // these three extras by the same names and forwards them to the
                            // profile screen.
                            intent.putExtra("name", c.getString(NameColIndex));
                            intent.putExtra("age", c.getString(AgeColIndex));
                            intent.putExtra("gender", c.getString(GenderColIndex));
                            startActivity(intent);
                        }
                        Log.d("myLogs", "ID = " + c.getInt(idColIndex) + ", name = " + c.getString(NameColIndex)
                                + ", age = " + c.getString(AgeColIndex) + ", gender = " + c.getString(GenderColIndex));
                    } while (c.moveToNext());
                }
                c.close();
                dbHelper.close();
                break;
            case R.id.textViewPrivatePolicy:
                // Hands the policy URL to whichever app handles ACTION_VIEW for it.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/tos.html"));
                startActivity(intent2);
                break;
            default:
                break;
        }
    }
}
