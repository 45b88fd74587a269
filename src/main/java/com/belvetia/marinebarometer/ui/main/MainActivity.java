/*
 * Hosts the app's four screens (barometer, data list, settings and help) as ViewPager pages kept
 * in step with a bottom navigation bar. onCreate adopts any fragments the fragment manager
 * restored, inflates the layout, starts App Center analytics and crash reporting, and then calls
 * setupTabs. Tapping a nav item only moves the pager; the pager's page-selected callback then
 * checks the matching nav item and calls didBecomeActive on that page's fragment, so both paths
 * end in the same notification. Adapter order, the nav switch and the position switch must agree:
 * 0 barometer, 1 data list, 2 settings, 3 help.
 */
package com.belvetia.marinebarometer.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.belvetia.marinebarometer.R;
import com.belvetia.marinebarometer.ui.common.MBActivity;
import com.belvetia.marinebarometer.ui.datalist.DataListFragment;
import com.belvetia.marinebarometer.ui.help.HelpFragment;
import com.belvetia.marinebarometer.ui.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MBActivity {

    private ViewPagerAdapter mSectionsPagerAdapter;
    private ViewPager viewPager = null;

    /**
     * These are created with the activity, and onCreate swaps in a restored instance when the
     * fragment manager already holds one of the same class.
     */
    private BarometerFragment barometerFragment = BarometerFragment.newInstance();
    private DataListFragment dataListFragment = DataListFragment.newInstance();
    private SettingsFragment settingsFragment = SettingsFragment.newInstance();
    private HelpFragment helpFragment = HelpFragment.newInstance();

    /**
     * The current page index starts at 0, the barometer page, and is written both while scrolling
     * and on each selection.
     */
    public int selected_page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // after a recreate the fragment manager holds the restored pages: those become the pages
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BarometerFragment) {
                // FragmentPagerAdapter finds pages already in the manager by tag and reuses them
                // instead of calling getItem, so the fields must point at those instances or
                // didBecomeActive would reach fragments that are never shown.
                barometerFragment = (BarometerFragment) fragment;
            } else if (fragment instanceof DataListFragment) {
                dataListFragment = (DataListFragment) fragment;
            } else if (fragment instanceof SettingsFragment) {
                settingsFragment = (SettingsFragment) fragment;
            } else if (fragment instanceof HelpFragment) {
                helpFragment = (HelpFragment) fragment;
            }
        }

        setContentView(R.layout.activity_main);

        // App Center
        AppCenter.start(getApplication(), "APP_CENTER_APP_SECRET",
                Analytics.class, Crashes.class);

        // The pager must be found before setupTabs, which configures it.
        viewPager = findViewById(R.id.viewpager);
        setTitle("Current Reading");

        setupTabs();
    }

    public void setupTabs() {

        // List order is page order, and it matches the nav menu item order that onPageSelected
        // indexes with the same position.
        mSectionsPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mSectionsPagerAdapter.addFragment(barometerFragment);
        mSectionsPagerAdapter.addFragment(dataListFragment);
        mSectionsPagerAdapter.addFragment(settingsFragment);
        mSectionsPagerAdapter.addFragment(helpFragment);


        final BottomNavigationView navigation = findViewById(R.id.navigation);

        // With four pages, a limit of 4 keeps every other page attached, so moving away destroys
        // no fragment view.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            MenuItem prevMenuItem = null;

            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // During a drag this is the leftmost visible page, so selected_page can briefly
                // differ from the page that ends up selected.
                selected_page = position;
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("@@@", "PAGE SELECTED -->" + position);
                // On the first selection there is no previous item, so item 0, checked at start,
                // is unchecked instead.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    navigation.getMenu().getItem(0).setChecked(false);
                }

                navigation.getMenu().getItem(position).setChecked(true);
                prevMenuItem = navigation.getMenu().getItem(position);

                // When already on the UI thread the runnable runs at once; it records the page and
                // tells only the newly shown fragment it is active.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        selected_page = position;
                        if (position == 0) {
                            barometerFragment.didBecomeActive();
                        } else if (position == 1) {
                            dataListFragment.didBecomeActive();
                        } else if (position == 2) {
                            settingsFragment.didBecomeActive();
                        } else if (position == 3) {
                            helpFragment.didBecomeActive();
                        }
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(mSectionsPagerAdapter);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            // For example, tapping navigation_settings calls setCurrentItem(2), which fires
            // onPageSelected(2), checks menu item 2 and calls settingsFragment.didBecomeActive().
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_data:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_settings:
                    viewPager.setCurrentItem(2);
                    return true;
                case R.id.navigation_help:
                    viewPager.setCurrentItem(3);
                    return true;
            }
            // Unknown ids return false, so the bar does not mark the item as selected.
            return false;
        }
    };

    /**
     * Serves fragments in insertion order; setupTabs adds all four before setAdapter, and adding
     * pages later would also need notifyDataSetChanged.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }


    }
}
