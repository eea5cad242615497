/*
 * Holds the game screen, inflated from the game layout; backing out finishes it and, when a menu
 * instance is live, triggers that menu's full-screen ad.
 */
package nornera.voln520;

import android.app.Activity;
import android.os.Bundle;

import jha.game.sharpchopper.R;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the game screen asks the main menu for a full-screen ad.
        if (MainActivity.mInstance != null) {
            MainActivity.mInstance.displayFullAdView();
        }
    }
}
