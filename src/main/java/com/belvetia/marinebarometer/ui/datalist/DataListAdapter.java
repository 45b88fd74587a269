/*
 * Adapts a list of RealmReading records into RecyclerView rows of two text lines. The layout
 * manager calls onCreateViewHolder to inflate a cell_data view, then onBindViewHolder gives the
 * holder its reading and calls populate. populate reads the current Settings on every bind, so a
 * changed unit, precision or time format shows the next time a row is rebound. The adapter keeps
 * the caller's list itself rather than a copy.
 */
package com.belvetia.marinebarometer.ui.datalist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetia.marinebarometer.R;
import com.belvetia.marinebarometer.data.RealmReading;
import com.belvetia.marinebarometer.ui.common.MBActivity;
import com.belvetia.marinebarometer.ui.settings.Settings;
import com.belvetia.marinebarometer.ui.util.Config;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.ViewHolder> {

    /**
     * Owned by the caller and read directly by getItemCount and onBindViewHolder, so any outside
     * change must be followed by the matching notify call.
     */
    private List<RealmReading> mDataset;
    private MBActivity activity = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MBActivity activity = null;
        public RealmReading realmReading = null;
        public TextView line1 = null;
        public TextView line2 = null;

        public ViewHolder(View v) {
            super(v);

            line1 = (TextView) v.findViewById(R.id.line1);
            line2 = (TextView) v.findViewById(R.id.line2);
        }

        /**
         * Requires realmReading to be set first, which onBindViewHolder does just before calling
         * this.
         */
        public void populate() {

            Settings settings = Settings.getSettings();

            SimpleDateFormat dateFormat;
            // A time of 14:30 prints as 1430 in the "24 Hour" form and as 0230 PM in the 12-hour
            // form.
            if(settings.getTime_format().equals("24 Hour")) {
                dateFormat = new SimpleDateFormat("HHmm zzz, MMM dd, yyyy");
            } else {
                dateFormat = new SimpleDateFormat("hhmm a zzz, MMM dd, yyyy");
            }
            // Only the value "UTC" changes the zone; any other value leaves the formatter in the
            // device's default zone.
            if(settings.getTimezone().equals("UTC")) {
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }

            line1.setText(dateFormat.format(realmReading.getCreated()));

            // One decimal is the default, and any setting other than "low" or "high" keeps it. For
            // example, 1013.257 prints as 1013 with "low", 1013.3 by default and 1013.26 with
            // "high".
            String l2_format = "%.1f";
            if(settings.getPrecision_display().equals("low")) {
                l2_format = "%.0f";

            } else if(settings.getPrecision_display().equals("high")) {
                l2_format = "%.2f";
            }

            // A negative value already gets its "-" from String.format, so only values of zero or
            // more need an explicit "+" to read as a signed offset.
            String leader = realmReading.getCalibration_factor() >= 0 ? "+" : "";

            // Builds: converted sea-level pressure, a space and the unit, then the coordinates to
            // four decimals in parentheses with no space before them, then the signed converted
            // calibration and the unit in a second pair of parentheses.
            line2.setText(
                    String.format(l2_format, Config.convertPressure("mb", settings.getPressure_units(), realmReading.getSea_level_pressure()))
                    + " " +  settings.getPressure_units()
                    + "(" + String.format("%.4f", realmReading.getLatitude())
                    + ", " + String.format("%.4f", realmReading.getLongitude()) + ") ("
                            +
                            leader +
                            String.format(l2_format, Config.convertPressure("mb", settings.getPressure_units(), realmReading.getCalibration_factor()))
                            + " " +  settings.getPressure_units()
                            + ")"
            );

        }

    }

    /**
     * The list is stored by reference, so the fragment's later edits to it are what this adapter
     * displays.
     */
    public DataListAdapter(List<RealmReading> myDataset, MBActivity activity) {
        mDataset = myDataset;
        this.activity = activity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DataListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        // create a new view
        View v = LayoutInflater.from(context)
                .inflate(R.layout.cell_data, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Sets the reading and activity on the holder before populate, which depends on
        // realmReading being set.
        holder.realmReading = mDataset.get(position);
        holder.activity = activity;
        holder.populate();
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
