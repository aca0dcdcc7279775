/*
 * Shows a modal dialog with the guide title and text; OK has no listener, so it only dismisses the
 * dialog.
 */
package com.elvelia.coralineiya;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** Not an activity: holds the guide that the dance screen opens from its guide image. */
public class MainActivity {

    public static void openGuide(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.guide_title)
                .setMessage(R.string.guide_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
