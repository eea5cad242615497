// Stand-in for the Amazon GameCircle game service (no registry serves it).
package com.amazon.ags.api;

public interface AmazonGamesCallback {
    void onServiceReady(AmazonGamesClient client);

    void onServiceNotReady(AmazonGamesStatus status);
}
