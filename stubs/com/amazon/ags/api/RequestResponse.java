// Stand-in for the Amazon GameCircle game service (no registry serves it).
package com.amazon.ags.api;

public class RequestResponse {
    private final boolean error;

    public RequestResponse(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }
}
