// Stand-in for the Amazon GameCircle game service (no registry serves it).
// No overlay is drawn here (no renderer): a request for one is logged.
package com.amazon.ags.api;

import android.app.Activity;
import android.util.Log;

import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

public class AmazonGamesClient {
    private static AmazonGamesClient current;
    private final EnumSet<AmazonGamesFeature> features;

    private AmazonGamesClient(EnumSet<AmazonGamesFeature> features) {
        this.features = EnumSet.copyOf(features);
    }

    public static void initialize(Activity activity, AmazonGamesCallback callback,
                                  EnumSet<AmazonGamesFeature> features) {
        current = new AmazonGamesClient(features);
        // This stub calls back at once, while GameCircle reports readiness later, after reaching
        // its service.
        callback.onServiceReady(current);
    }

    public static void release() {
        current = null;
    }

    public LeaderboardsClient getLeaderboardsClient() {
        return id -> callback -> {
            boolean error = current != this || !features.contains(AmazonGamesFeature.Leaderboards);
            if (!error) {
                Log.i("AmazonGamesClient", "leaderboard overlay: " + id);
            }
            callback.onComplete(new RequestResponse(error));
        };
    }
}
