/*
 * Shows the logged-in person's profile: onCreateView inflates the profile layout and copies the
 * string arguments name, age and gender into its three text views, so the fragment must be created
 * with those arguments set.
 */
package com.norbelor.dating.free;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyProfileFragment extends Fragment {

    TextView textViewName, textViewAge, textViewGender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_my_profile, container, false);
        textViewName=view.findViewById(R.id.textViewName);
        textViewAge=view.findViewById(R.id.textViewAge);
        textViewGender=view.findViewById(R.id.textViewGender);
        // With no arguments set, getArguments() returns null and this line throws; a missing key
        // gives a null string here.
        textViewName.setText(getArguments().getString("name"));
        textViewAge.setText(getArguments().getString("age"));
        textViewGender.setText(getArguments().getString("gender"));
        return view;
    }
}
