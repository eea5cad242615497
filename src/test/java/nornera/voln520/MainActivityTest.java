/*
 * Drives MainActivity under Robolectric and checks it by its views, started intents, toasts,
 * dialogs and log lines tagged MainActivity. Ad timing lives in the BlurFace preferences under
 * install_date_1.0, which helpers backdate to switch ads on. System.exit is turned into an
 * exception by a temporary security manager. The game service and ad classes shown here call back
 * inline, so each assertion can follow its click directly.
 */
package nornera.voln520;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazon.ags.api.AmazonGamesStatus;
import com.inmobi.monetization.IMBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Calendar;

import jha.game.sharpchopper.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Same file that showAds writes, so values written here are the ones it reads.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("BlurFace", 0);

    /**
     * Thrown from checkExit, so System.exit aborts with this exception, carrying the requested
     * code, instead of stopping the JVM.
     */
    static class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    @After
    public void allowExit() {
        // Clears the manager after every test so a trap never outlives its test.
        System.setSecurityManager(null);
    }

    /** Runs the action with System.exit trapped and answers the exit status. */
    private static int exitStatus(Runnable action) {
        // checkPermission is empty so every other permission passes; only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
        } catch (Exit e) {
            return e.status;
        }
        // Reached only when the action returned without calling System.exit.
        throw new AssertionError("no exit");
    }

    /** Moves the stored install day of version 1.0 back by mDayFreeAds days. */
    private void adsOn() {
        // Stores today (day of year plus 365 times the year) if no install day exists yet;
        // backdating it by mDayFreeAds then makes showAds answer true.
        MainActivity.showAds(app);
        long day = prefs.getLong("install_date_1.0", -1);
        prefs.edit().putLong("install_date_1.0", day - MainActivity.mDayFreeAds).commit();
    }

    private static long logged(String text) {
        // ShadowLog is reset for each test, so counts start at zero.
        return ShadowLog.getLogsForTag("MainActivity").stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void launchShowsMenuWithoutAdsAndReadiesGameService() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int id : new int[] {R.id.kaishi, R.id.shezhi, R.id.paihang}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // Three children and no banner, since on the install day no ads are due.
        assertEquals(3, activity.dmlayout.getChildCount());
        assertNotNull(activity.agsClient);
        assertSame(activity, MainActivity.mInstance);
    }

    @Test
    public void startOpensGameAndLeavingItLoadsTheInterstitialAgain() {
        adsOn();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.kaishi).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        game.onBackPressed();
        assertTrue(game.isFinishing());
        // Two shows, one at launch and one after back; IMInterstitial.show fires only while loaded
        // and clears that flag, so the second needs a new load.
        assertEquals(2, logged("onShowInterstitialScreen."));
    }

    @Test
    public void settingsOpensShezhi() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.shezhi).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Shezhi.class.getName(), intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(Shezhi.class, intent).setup().get().isFinishing());
    }

    @Test
    public void leaderboardNeedsTheReadyService() {
        // Only created, not resumed, so a click finds no client and logs not initialized.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.get().findViewById(R.id.paihang).performClick();
        assertEquals(1, logged("not initialized"));
        controller.start().resume().get().findViewById(R.id.paihang).performClick();
        assertEquals(0, logged("Request Failed"));
        // Paused, the click again logs not initialized, so the client exists only while the
        // activity is resumed.
        controller.pause().get().findViewById(R.id.paihang).performClick();
        assertEquals(0, logged("Request Failed"));
        assertEquals(2, logged("not initialized"));
    }

    @Test
    public void aboutShowsDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shadowOf(activity).clickMenuItem(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.author_info), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void exitFinishesAndExits() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Item 2 must finish and call System.exit(0); exitStatus fails when no exit happens.
        assertEquals(0, exitStatus(() -> shadowOf(activity).clickMenuItem(2)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_exit), ShadowToast.getTextOfLatestToast());
        // Backdates the first press by 2001 ms, past the two-second window, so the next press
        // counts as a first press again.
        activity.currentBackPressedTime -= 2001;
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // A third press right away falls inside the window and exits with status 0.
        assertEquals(0, exitStatus(activity::onBackPressed));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsWaitForTheFreeDays() {
        assertFalse(MainActivity.showAds(app));
        Calendar cal = Calendar.getInstance();
        long today = cal.get(Calendar.DAY_OF_YEAR) + cal.get(Calendar.YEAR) * 365;
        assertEquals(today, prefs.getLong("install_date_1.0", -1));
        assertFalse(MainActivity.showAds(app));
        // Exactly mDayFreeAds days back is already due, so the boundary is inclusive.
        prefs.edit().putLong("install_date_1.0", today - MainActivity.mDayFreeAds).commit();
        assertTrue(MainActivity.showAds(app));
    }

    @Test
    public void adsOnAddBannerAndShowInterstitial() {
        // Created before ads are due, yet displayFullAdView shows once they are.
        MainActivity adFreeDay = Robolectric.setupActivity(MainActivity.class);
        adsOn();
        adFreeDay.displayFullAdView();
        assertEquals(1, logged("onShowInterstitialScreen."));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.dmlayout.getChildAt(3) instanceof IMBanner);
        assertEquals(1, logged("AD_REQUEST_SUCCEEDED."));
        assertEquals(2, logged("onShowInterstitialScreen."));
    }

    @Test
    public void serviceNotReadyLogsEachStatus() {
        // Fed by hand, since AmazonGamesClient here only ever reports ready.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        for (AmazonGamesStatus status : AmazonGamesStatus.values()) {
            activity.callback.onServiceNotReady(status);
            assertEquals(1, logged("onServiceNotReady: " + status));
        }
    }
}
