// Stand-in for the Amazon GameCircle game service (no registry serves it).
package com.amazon.ags.api;

public enum AmazonGamesStatus { INITIALIZING, CANNOT_INITIALIZE, NOT_AUTHORIZED, NOT_AUTHENTICATED }
