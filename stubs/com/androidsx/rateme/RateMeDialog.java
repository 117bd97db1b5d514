// A small replacement for the rate dialog library (com.androidsx.rateme), which no registry here serves:
// a dialog that sends the user to the app's store page, lets the user write feedback by e-mail, or closes.
package com.androidsx.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class RateMeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String packageName = getArguments().getString("package");
        String appName = getArguments().getString("name");
        final String email = getArguments().getString("email");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy the app, please rate it in the store.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    }
                })
                .setNegativeButton("Close", null);
        if (email != null) {
            builder.setNeutralButton("Feedback", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
                }
            });
        }
        return builder.create();
    }

    public static class Builder {

        private final Bundle arguments = new Bundle();

        public Builder(String appPackageName, String appName) {
            arguments.putString("package", appPackageName);
            arguments.putString("name", appName);
        }

        public Builder enableFeedbackByEmail(String email) {
            arguments.putString("email", email);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
