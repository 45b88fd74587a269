/*
 * Base fragment that forwards hud calls to its host activity, which must be an MBActivity for the
 * cast to work. didBecomeActive is an empty hook that subclasses override.
 */
package com.belvetia.marinebarometer.ui.common;

import androidx.fragment.app.Fragment;

public class MBFragment extends Fragment {

    public void showHud() {
        MBActivity mbActivity = (MBActivity) getActivity();
        mbActivity.showHud();
    }

    public void hideHud() {
        MBActivity mbActivity = (MBActivity) getActivity();
        mbActivity.hideHud();
    }

    public void didBecomeActive() {

    }

}
