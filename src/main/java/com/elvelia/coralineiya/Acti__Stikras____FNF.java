/*
 * Launcher activity that turns a tap on one of five buttons into a dance number from 1 to 5. The
 * choice reaches the dance screen only through the static selectedDance, not through intent
 * extras. Preferences are opened here first, so they are ready for the dance screen.
 */
package com.elvelia.coralineiya;

import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher screen: five buttons, one a dance. A tap stores the dance in selectedDance and opens
 * dance_Activity___FNF, which reads it.
 */
public class Acti__Stikras____FNF extends androidx.appcompat.app.AppCompatActivity {

    static int selectedDance;

    private static final int[] DANCE_BUTTONS = {
            R.id.dance_1, R.id.dance_2, R.id.dance_3, R.id.dance_4, R.id.dance_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before dance_Activity___FNF opens, or MyPreference has no preferences to read
        // the guide flag from.
        MyPreference.init(this);
        setContentView(R.layout.activity_stikras____fnf);
        for (int i = 0; i < DANCE_BUTTONS.length; i++) {
            // A per-iteration copy the lambda can capture: button index 0 gives dance 1.
            int dance = i + 1;
            findViewById(DANCE_BUTTONS[i]).setOnClickListener(v -> {
                selectedDance = dance;
                startActivity(new Intent(this, dance_Activity___FNF.class));
            });
        }
    }
}
