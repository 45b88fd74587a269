// Stand-in for Play services' ConnectionResult: why a GoogleApiClient could not connect.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int API_UNAVAILABLE = 16;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorMessage() {
        return statusCode == API_UNAVAILABLE ? "The location service is not available" : "Connection failed with code " + statusCode;
    }

}
