/*
 * Shows the fixed help layout as a pager page and sets the activity title whenever the page
 * becomes active.
 */
package com.belvetia.marinebarometer.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvetia.marinebarometer.R;
import com.belvetia.marinebarometer.ui.common.MBFragment;

public class HelpFragment extends MBFragment {

    public static HelpFragment newInstance() {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflated root gets no layout parameters from a container and is
        // not attached here.
        return inflater.inflate(R.layout.fragment_help, null);
    }

    @Override
    public void didBecomeActive() {
        super.didBecomeActive();

        getActivity().setTitle("Help");
    }
}
