// Stand-in for Play services' location LocationListener: receives the fixes asked for with FusedLocationApi.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);

}
