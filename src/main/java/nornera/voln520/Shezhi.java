/*
 * Shows the shezhi layout as a screen of its own, with no further logic.
 */
package nornera.voln520;

import android.app.Activity;
import android.os.Bundle;

import jha.game.sharpchopper.R;

public class Shezhi extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shezhi);
    }
}
