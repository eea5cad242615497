/*
 * Hosts the main menu: three buttons open the game screen, the settings screen, or a leaderboard
 * overlay, and an options menu offers an about box and exit. Ads start only after showAds finds
 * that at least mDayFreeAds days have passed since the first recorded day for the installed
 * version; then a banner is added to the layout and an interstitial is loaded and shown as soon as
 * it arrives. The Amazon games client is initialized on each resume and released on each pause, so
 * agsClient holds a ready client only between onServiceReady and the next pause.
 */
package nornera.voln520;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.Map;

import jha.game.sharpchopper.R;

/**
 * Each of the three menu buttons is routed through onClick by view id, with this activity as the
 * click listener for all of them.
 */
@SuppressLint("ShowToast")
public class MainActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Static handle to the most recently created instance, assigned at the end of onCreate.
     */
    public static MainActivity mInstance = null;
    /**
     * Number of day units that must separate the stored first day from today before showAds
     * returns true; with 1, ads begin on the day after the first launch.
     */
    public static int mDayFreeAds = 1;
    /**
     * A single Toast reused by onBackPressed, so repeated presses update its text instead of
     * stacking new toasts.
     */
    Toast toast;
    /**
     * Time in milliseconds of the back press that opened the two-second exit window; starting at 0
     * means the first press always opens a window instead of exiting.
     */
    long currentBackPressedTime = 0;
    Button kaishi, shezhi, paihang;
    RelativeLayout dmlayout;
    public static final String ADS_ID_BANNER = "YOUR_INMOBI_BANNER_ID";
    private static final String ADS_ID_INST = "YOUR_INMOBI_INTERSTITIAL_ID";
    private IMBanner bannerAdView;
    private IMInterstitial interstitial;
    private AdInterstitialListener   adInterstitialListener;
    private AdBannerListener         adBannerListener;

    /**
     * Null until onServiceReady runs, and set back to null in onPause; showAmazonLeaderBoard
     * checks it before use.
     */
    public AmazonGamesClient agsClient;
    /**
     * Receives the outcome of AmazonGamesClient.initialize called from onResume; only
     * onServiceReady changes agsClient.
     */
    AmazonGamesCallback callback = new AmazonGamesCallback() {
        public void onServiceReady(AmazonGamesClient client) {
            // Save the AmazonGamesClient
            agsClient  = client;
            if (null != agsClient) { 
                Log.i(TAG, "on AmazonGamesCallback: call onServiceReady, agsClient init ok");
            } else {
                Log.i(TAG, "on AmazonGamesCallback: call onServiceReady, agsClient init failed");
            }
	}

        // Maps each not-ready status to a log line and a text in a local Message; agsClient keeps
        // whatever value it had, which is null after a pause.
        public void onServiceNotReady(AmazonGamesStatus status) {
            Message msg = new Message();
            switch (status) {
            case INITIALIZING:
                Log.i(TAG, "onServiceNotReady: INITIALIZING");
                msg.obj  = "Initializing Amazon Game Services" ;
		break;
            case CANNOT_INITIALIZE:
                Log.i(TAG, "onServiceNotReady: CANNOT_INITIALIZE");
                msg.obj  = "Can not initialize Amazon Game Services" ;
                break;
            case NOT_AUTHORIZED:
                Log.i(TAG, "onServiceNotReady: NOT_AUTHORIZED");
                msg.obj  = "Not authorized to use Amazon Game Services" ;
                break;
            case NOT_AUTHENTICATED:
                Log.i(TAG, "onServiceNotReady: NOT_AUTHENTICATED");
                msg.obj  = "The Device does not registered with an account" ;
                break;
            default:
                break;
            }
            msg.what = 21;
   	}
    };

    /**
     * Features requested on every initialize in onResume: leaderboards and achievements.
     */
    EnumSet<AmazonGamesFeature> myGameFeatures = EnumSet.of(AmazonGamesFeature.Leaderboards,
					                    AmazonGamesFeature.Achievements);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Created once with empty text; onBackPressed sets the text before each show.
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        dmlayout = findViewById(R.id.dmlayout);

        // ads
        if (showAds(this)) {
           createInMobiBanner();
           createInMobiInterstitial();
           dmlayout.addView(bannerAdView);
        }

        kaishi = findViewById(R.id.kaishi);
        shezhi = findViewById(R.id.shezhi);
        paihang = findViewById(R.id.paihang);
        kaishi.setOnClickListener(this);
        shezhi.setOnClickListener(this);
        paihang.setOnClickListener(this);
        // Assigned last, after the views and listeners are in place.
        mInstance = this;
    }

    /**
     * Only starts a load; the ad is shown from onInterstitialLoaded once it arrives. The
     * interstitial is built here when ads began after onCreate.
     */
    public void displayFullAdView() {
        if (showAds(this)) {
           if (null == interstitial)
               createInMobiInterstitial();
           else
               interstitial.loadInterstitial();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Item ids 1 and 2 given here are the ones onOptionsItemSelected switches on.
        menu.add(0, 1, 1, getString(R.string.about))
                .setIcon(R.drawable.about);
        menu.add(0, 2, 2, getString(R.string.exit)).setIcon(R.drawable.exit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case 1:
                new AlertDialog.Builder(this)
                        .setIcon(R.drawable.logo)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.author_info))
                        .setPositiveButton(getString(R.string.ok), null)
                        .show();
                break;
            case 2:
                finish();
                System.exit(0);
                break;
            // Any other id returns false so the system keeps handling the item.
            default:
                result = false;
                break;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at time T shows the toast; a second press at T+1500 ms exits, while one
        // at T+2500 ms restarts the window and shows the toast again.
        if (System.currentTimeMillis() - currentBackPressedTime > 2000) {
            currentBackPressedTime = System.currentTimeMillis();
            toast.setText(getString(R.string.press_exit));
            toast.show();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kaishi:
                Intent intent = new Intent();
                intent.setClass(this, GameActivity.class);
                startActivity(intent);
                break;
            case R.id.shezhi:
                Intent intent1 = new Intent();
                intent1.setClass(this, Shezhi.class);
                startActivity(intent1);
                break;
            case R.id.paihang:
                showAmazonLeaderBoard(); 
                break;
            default: break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
	super.onPause();
        // The games client is released on every pause and set up again on resume. agsClient is
        // cleared here and filled in by onServiceReady after each initialize.
        AmazonGamesClient.release(); 
        agsClient = null;
    }

    @Override
    public void onResume() {
	super.onResume();
	// Each resume asks for a fresh client, but the answer arrives later through callback, so
	// agsClient can still be null right after this returns.
	AmazonGamesClient.initialize(this, callback, myGameFeatures);
    }

    public void showAmazonLeaderBoard() {
        // Null before the first onServiceReady after a resume, or when initialization reported not
        // ready; then the overlay is skipped and only an error is logged.
        if (agsClient == null) {
            // Build an error message and log
            Message msg     = new Message();
            msg.what        = 21;
            msg.obj         = "Unable to use Amazon Game Services" ;
            Log.e(TAG, "showAmazonLeaderBoardOverlay – not initialized!");
        }  else {
            LeaderboardsClient lbClient  = agsClient.getLeaderboardsClient();
            // Opens the overlay for the leaderboard with id "leaderboard"; the callback below only
            // logs a failed request.
            AGResponseHandle<RequestResponse> handle = lbClient.showLeaderboardOverlay(
										 "leaderboard");

            handle.setCallback(new AGResponseCallback<RequestResponse>() {
		public void onComplete(RequestResponse result) {
                    if (result.isError()) {
		        Log.i(TAG, "onShowLeaderBoardOverlay – onComplete: Show LeaderBoard Request Failed!");
                    } 
		}
	    });
	}
    }

    private void createInMobiInterstitial() {
        // InMobi.initialize runs again for each ad unit, with the interstitial id here and the
        // banner id in createInMobiBanner. The load started at the end leads to
        // onInterstitialLoaded, which shows the ad.
        InMobi.initialize(this, ADS_ID_INST);
        interstitial                = new IMInterstitial(this, ADS_ID_INST);
        adInterstitialListener      = new AdInterstitialListener();
        interstitial.setIMInterstitialListener(adInterstitialListener);
        interstitial.loadInterstitial();
    }

    private void createInMobiBanner() {
        InMobi.initialize(this, ADS_ID_BANNER);
        // Built without being attached; onCreate adds it to dmlayout after this returns.
        bannerAdView = new IMBanner(this, ADS_ID_BANNER, 15);
        adBannerListener = new AdBannerListener();
        bannerAdView.setIMBannerListener(adBannerListener);
        bannerAdView.loadBanner();
    }

    /**
     * Only logs banner events; nothing here retries a failed request.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner banner,
                Map<String, String> params) {
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode eCode) {
            Log.e(TAG, "onBannerRequestFailed.");
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            Log.d(TAG, "AD_REQUEST_SUCCEEDED.");
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            Log.d(TAG, "ON_DISMISS_MODAL_AD.");
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            Log.d(TAG, "ON_LEAVE_APP.");
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            Log.d(TAG, "ON_SHOW_MODAL_AD.");
        }
    }

    class AdInterstitialListener implements IMInterstitialListener {

        @Override
        public void onLeaveApplication(IMInterstitial ad) {
            Log.d(TAG, "on leave app.");
        }

        @Override
        public void onDismissInterstitialScreen(IMInterstitial ad) {
            Log.d(TAG, "on dismiss modal ad.");
        }

        @Override
        public void onInterstitialFailed(IMInterstitial ad, IMErrorCode eCode) {
            Log.e(TAG, "onInterstitialFailed.");
        }

        @Override
        public void onInterstitialInteraction(IMInterstitial ad,
                Map<String, String> params) {
        }

        /**
         * Shows the ad as soon as loading ends, so every successful load, whether started in
         * onCreate or in displayFullAdView, puts an interstitial on screen.
         */
        @Override
        public void onInterstitialLoaded(IMInterstitial ad) {
            Log.d(TAG, "onInterstitialLoaded.");
            if (null != interstitial)
                interstitial.show();
        }

        @Override
        public void onShowInterstitialScreen(IMInterstitial ad) {
            Log.d(TAG, "onShowInterstitialScreen.");
        }
    }

    /**
     * Returns false on the first call for a version and records that day; later calls return true
     * once the day count since then reaches mDayFreeAds. The key is "install_date_" plus
     * versionName, so each new version starts its own free period; if the package lookup fails,
     * the bare prefix is used as the key.
     */
    public static boolean showAds(Context context) {
        boolean showAds = false;
        String adsSettingName = "install_date_";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	    adsSettingName = adsSettingName + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = context.getSharedPreferences("BlurFace", android.content.Context.MODE_PRIVATE);

        if (prefs != null) {
            long id = prefs.getLong(adsSettingName, -1);
 	    Calendar cal = Calendar.getInstance();
	    // Day number built as day of year plus 365 per year, so consecutive days within one year
	    // differ by 1. Example: a first run on day 100 stores Y*365+100; a call on day 101 gives a
	    // difference of 1, which reaches mDayFreeAds of 1 and turns ads on.
	    long currentDay = cal.get(Calendar.DAY_OF_YEAR) + cal.get(Calendar.YEAR) * 365;
       	    // -1 is the default returned when nothing was stored, marking the first call for this
       	    // version.
       	    if (-1 != id) {
                if (currentDay - id >= mDayFreeAds)
                    showAds = true;
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                if (null != editor) {
                    editor.putLong(adsSettingName, currentDay);
                    // commit writes synchronously, so the recorded day is stored before this call
                    // returns false.
                    editor.commit();
                }
            }
        }
        return showAds;
    }
}
