// Stand-in for the Amazon GameCircle game service (no registry serves it).
package com.amazon.ags.api;

public enum AmazonGamesFeature { Leaderboards, Achievements }
