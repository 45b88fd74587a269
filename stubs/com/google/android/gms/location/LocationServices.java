// Stand-in for Play services' LocationServices: the location API and its fused-location and settings parts.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {

    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

}
