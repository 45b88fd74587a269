/*
 * Shows and edits the app settings, saving each change to storage as soon as it is made.
 * onCreateView inflates the layout, wires the website, email and store-review links, and calls
 * populate. populate fills each spinner from a fixed option list, selects the stored value's
 * index, and attaches a listener that copies the pick into settings and saves. Calibration moves
 * in 0.1 steps through a precomputed list with plus and minus buttons, and elevation is typed in
 * the chosen unit but stored in feet. After a calibration or elevation change, refresh shows the
 * latest reading corrected to sea level, and didBecomeActive reloads settings from storage and
 * runs populate again.
 */
package com.belvetia.marinebarometer.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.belvetia.marinebarometer.MBApplication;
import com.belvetia.marinebarometer.R;
import com.belvetia.marinebarometer.ui.common.MBFragment;
import com.belvetia.marinebarometer.ui.util.Config;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends MBFragment {

    /**
     * Loaded when the fragment is constructed and replaced on each didBecomeActive; every listener
     * reads and saves through whatever instance this field holds at the time.
     */
    private Settings settings = Settings.getSettings();

    private MaterialSpinner timezone_spinner = null;

    private MaterialSpinner time_format_spinner = null;
    private MaterialSpinner elevation_units_spinner = null;
    private MaterialSpinner pressure_units_spinner = null;
    private MaterialSpinner precision_display_spinner = null;

    private MaterialSpinner averaging_spinner = null;
    /**
     * Holds the allowed calibration offsets, 200 entries from -10.0 to 9.9.
     */
    private ArrayList<Float> offset_values = new ArrayList<>();
    private TextView offset = null;
    private TextView last_reading_sea = null;
    private Button plus_button = null;
    private Button minus_button = null;

    private EditText elevation = null;

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, null);

        timezone_spinner = (MaterialSpinner) view.findViewById(R.id.timezone_spinner);

        time_format_spinner = (MaterialSpinner) view.findViewById(R.id.time_format_spinner);
        elevation_units_spinner = (MaterialSpinner) view.findViewById(R.id.elevation_units_spinner);
        pressure_units_spinner = (MaterialSpinner) view.findViewById(R.id.pressure_units_spinner);
        precision_display_spinner = (MaterialSpinner) view.findViewById(R.id.precision_display_spinner);

        averaging_spinner = (MaterialSpinner) view.findViewById(R.id.averaging_spinner);

        offset = view.findViewById(R.id.offset);
        plus_button = view.findViewById(R.id.plus_button);
        minus_button = view.findViewById(R.id.minus_button);
        last_reading_sea = view.findViewById(R.id.last_reading_sea);

        elevation = view.findViewById(R.id.elevation);

        TextView website_link = view.findViewById(R.id.website_link);
        website_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.vendor.example/marinebarometer"));
                startActivity(intent);
            }
        });

        TextView email_link = view.findViewById(R.id.email_link);
        email_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:helpdesk@vendor.example?subject=MarineBarometer%20v1.1%20inquiry"));
                startActivity(intent);
            }
        });

        TextView review_link = view.findViewById(R.id.review_link);
        review_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the store app's page for this package, and when no activity handles the
                // market scheme, the catch opens the store web page instead.
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store screen off the back stack once it is left, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                }
            }
        });
        populate();
        return view;
    }

    private void populate() {
        List<String> tzlist = new ArrayList<>();
        tzlist.add("Device");
        tzlist.add("UTC");
        timezone_spinner.setItems(tzlist);

        // Spinner position equals list index, so the stored string must exactly match an entry for
        // indexOf to find it; otherwise indexOf gives -1.
        timezone_spinner.setSelectedIndex(tzlist.indexOf(settings.getTimezone()));
        timezone_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Each pick is saved at once; this screen has no separate save step.
                settings.setTimezone(tzlist.get(position));
                settings.save();
            }
        });

        final List<String> tflist = new ArrayList<>();
        tflist.add("24 Hour");
        tflist.add("12 Hour");

        time_format_spinner.setItems(tflist);
        time_format_spinner.setSelectedIndex(tflist.indexOf(settings.getTime_format()));
        time_format_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                settings.setTime_format(tflist.get(position));
                settings.save();
            }
        });

        final List<String> elevationlist = new ArrayList<>();
        elevationlist.add("feet");
        elevationlist.add("meters");
        elevation_units_spinner.setItems(elevationlist);
        elevation_units_spinner.setSelectedIndex(elevationlist.indexOf(settings.getElevation_units()));
        elevation_units_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                settings.setElevation_units(elevationlist.get(position));
                settings.save();
                // Only the display changes: the stored elevation stays in feet and is shown again
                // in the newly chosen unit.
                elevation.setText(""+Config.convertLength("feet", settings.getElevation_units(), settings.getElevation()));
            }
        });

        final List<String> pressurelist = new ArrayList<>();
        pressurelist.add("mb");
        pressurelist.add("hPa");
        pressurelist.add("kPa");
        pressurelist.add("inHg");
        pressurelist.add("mmHg");
        pressure_units_spinner.setItems(pressurelist);
        pressure_units_spinner.setSelectedIndex(pressurelist.indexOf(settings.getPressure_units()));
        pressure_units_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                settings.setPressure_units(pressurelist.get(position));
                settings.save();
            }
        });

        final List<String> precisionlist = new ArrayList<>();
        precisionlist.add("normal");
        precisionlist.add("low");
        precisionlist.add("high");
        precision_display_spinner.setItems(precisionlist);
        precision_display_spinner.setSelectedIndex(precisionlist.indexOf(settings.getPrecision_display()));
        precision_display_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                settings.setPrecision_display(precisionlist.get(position));
                settings.save();
            }
        });

        final List<String> averagelist = new ArrayList<>();
        averagelist.add("on");
        averagelist.add("off");
        averaging_spinner.setItems(averagelist);
        // The Boolean maps to the labels, so true selects index 0 and false selects index 1.
        averaging_spinner.setSelectedIndex(averagelist.indexOf( (settings.getAverage())?"on":"off" ));
        averaging_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Any option other than "on" stores false.
                settings.setAverage(averagelist.get(position).equals("on"));
                settings.save();
            }
        });

        // Fills offset_values with -10.0 through 9.9 in 0.1 steps.
        populate(offset_values, -100, 100, 0.1);

        offset.setText(String.format("%.1f", settings.getCalibration()));
        // indexOf compares Float values exactly, so a stored 0.0 finds index 100, while a value
        // off the 0.1 grid gives -1; after that, minus does nothing and plus moves to index 0,
        // which is -10.0.
        offset_index = offset_values.indexOf(settings.getCalibration());

        minus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at index 0 (-10.0) and plus stops at the last index (9.9), so the
                // offset never leaves the list.
                if (offset_index> 0) {
                    offset_index--;
                    offset.setText(String.format("%.1f", offset_values.get(offset_index)));
                    settings.setCalibration(offset_values.get(offset_index));
                    settings.save();
                    refresh();
                }
            }
        });

        plus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (offset_index< offset_values.size()-1) {
                    offset_index++;
                    offset.setText(String.format("%.1f", offset_values.get(offset_index)));
                    settings.setCalibration(offset_values.get(offset_index));
                    settings.save();
                    refresh();
                }
            }
        });


        // Shown in the chosen unit, converted from the feet value in storage.
        elevation.setText(""+Config.convertLength("feet", settings.getElevation_units(), settings.getElevation()));
        elevation.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                        // Accepts Done, Search or an Enter key-down, but not Shift+Enter.
                        if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
                                actionId == EditorInfo.IME_ACTION_DONE ||
                                (event != null &&
                                        event.getAction() == KeyEvent.ACTION_DOWN &&
                                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) &&
                                (event == null || !event.isShiftPressed())) {
                            // the user is done typing.

                            if (elevation.length()>0) {
                                try {
                                    // the elevation is typed in the chosen units and kept in feet
                                    settings.setElevation(Config.convertLength(settings.getElevation_units(), "feet", Float.parseFloat(elevation.getText().toString())));
                                } catch (NumberFormatException e) {
                                    // a lone sign or point is no number
                                    settings.setElevation(0.0f);
                                }
                            } else {
                                // Clearing the field resets elevation to 0, which is sea level.
                                settings.setElevation(0.0f);
                            }

                            settings.save();
                            // Redraws the sea-level reading with the new elevation.
                            refresh();
                            return true; // consume.
                        }
                        return false; // pass on to other listeners.
                    }
                }
        );


        refresh();
    }

    /**
     * Shows the last reading corrected to sea level.
     */
    private void refresh() {
        // With no reading yet, the field is cleared instead.
        if (MBApplication.last_reading!=null) {
            double SLP = 1013.25;
            double alt = settings.getElevation();
            // pressure difference between sea level and the set elevation (standard atmosphere)
            double pzero = SLP-(SLP * Math.pow((1.0 - (6.87535*alt) / 1000000.0),+5.2561));

            // Elevation is in feet, so at 1000 ft, 1 - 0.00687535 raised to 5.2561 is about 0.9644
            // and pzero is about 36.1 mb; an averaged reading of 977.0 with calibration 0.0 then
            // shows 1013.1 mb, and at elevation 0 pzero is 0.
            double sea_pressure = MBApplication.last_reading.getAverage_sensor_pressure() + settings.getCalibration() + pzero;

            // Passes mb for both units and labels the result mb, so this line stays in millibars
            // whatever pressure unit is chosen.
            last_reading_sea.setText(String.format("%.1f",
                    Config.convertPressure(
                            "mb",
                            "mb",
                            (float) sea_pressure))+" mb");
        } else {
            last_reading_sea.setText("");
        }
    }

    /**
     * Replaces the list's contents, adding i*0.1f as a Float for each integer i from start up to
     * end-1.
     */
    private void populate(ArrayList<Float> values, int start, int end, double multiplier) {
        values.clear();
        for (int i= start; i<end; i++) {
            values.add((float)(i*0.1f));
        }
    }

    /**
     * Position of the current calibration in offset_values; populate sets it and the plus and
     * minus buttons move it.
     */
    int offset_index = 0;

    @Override
    public void didBecomeActive() {
        super.didBecomeActive();
        getActivity().setTitle("Settings");
        // Reloads first so that populate selects the stored values rather than those of the
        // instance made at construction.
        settings = Settings.getSettings();
        populate();
    }
}
