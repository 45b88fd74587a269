// Stand-in for Play services' LocationSettingsStates: the app only fetches it, so here it carries nothing.
package com.google.android.gms.location;

public class LocationSettingsStates {
}
