// Stand-in for the InMobi ad SDK (no registry serves it); no ads are fetched.
package com.inmobi.monetization;

public enum IMErrorCode { INVALID_REQUEST }
