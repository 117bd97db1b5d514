/*
 * Registration form that writes a new persons row and returns to the previous screen when both
 * passwords match and the age is 18 or more. Otherwise it shows a toast for the first check that
 * failed; the password check comes before the age check.
 */
package com.norbelor.dating.free;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    EditText editTextName, editTextPassword1, editTextPassword2, editTextAge, editTextGender;
    Button buttonConfirm;
    DBHelper dbHelper;
    /**
     * One ContentValues is kept between taps; each accepted tap overwrites all four keys before
     * the insert.
     */
    ContentValues cv= new ContentValues();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        editTextName=findViewById(R.id.editTextName);
        editTextPassword1=findViewById(R.id.editTextPassword1);
        editTextPassword2=findViewById(R.id.editTextPassword2);
        editTextAge=findViewById(R.id.editTextAge);
        editTextGender=findViewById(R.id.editTextGender);
        buttonConfirm=findViewById(R.id.buttonConfirm);
        // Logs the fields at creation, when they hold only the layout's initial text.
        Log.d("myLogs", "name = "+editTextName.getText().toString()
                +" age"+editTextAge.getText().toString()+" gender = "+editTextGender.getText().toString());
        buttonConfirm.setOnClickListener(this);
        setTitle(Html.fromHtml("<font color=\"black\">Registration</font>"));
    }

    @Override
    public void onClick(View view) {
        // A helper is built on every tap and closed at the end, whichever branch runs.
        dbHelper = new DBHelper(this);
        // && stops early, so Integer.valueOf runs only after the regex accepts 1 to 9 digits, and
        // at most 999999999 always fits in an int. With matching passwords, "17" fails the age
        // test and "abc" fails the regex, and both reach the age toast.
        if ((editTextPassword1.getText().toString().equals(editTextPassword2.getText().toString())) &&
                editTextAge.getText().toString().matches("\\d{1,9}") && (Integer.valueOf(editTextAge.getText().toString())>=18)) {
            cv.put("name", editTextName.getText().toString());
            cv.put("password", editTextPassword1.getText().toString());
            cv.put("age", editTextAge.getText().toString());
            cv.put("gender", editTextGender.getText().toString());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // insert returns -1 on failure; that value is only logged.
            long rowID = db.insert("persons", null, cv);
            Log.d("myLogs", "row inserted, ID = " + rowID);
            // Finishes this screen and returns to the one that started it.
            super.onBackPressed();
        }
        else if (!editTextPassword1.getText().toString().equals(editTextPassword2.getText().toString())) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "Passwords don't match!", Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "Age must be more than 17!", Toast.LENGTH_SHORT);
            toast.show();
        }
        dbHelper.close();
    }
}
