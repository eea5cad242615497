// Stand-in for the Amazon GameCircle game service (no registry serves it).
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.RequestResponse;

public interface LeaderboardsClient {
    AGResponseHandle<RequestResponse> showLeaderboardOverlay(String leaderboardId);
}
