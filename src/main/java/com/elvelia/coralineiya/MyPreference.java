/*
 * Keeps one process-wide SharedPreferences handle that init sets. Calling getGuideFlag before init
 * dereferences a null field and throws.
 */
package com.elvelia.coralineiya;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's SharedPreferences. The launcher opens them with init before any screen reads them. */
public class MyPreference {

    static final String NAME = "my_preference";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context is used, so the stored handle does not hold the launching
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** "1", the default, shows the guide on the dance screen. */
    public static String getGuideFlag() {
        return preferences.getString("guide_flag", "1");
    }
}
