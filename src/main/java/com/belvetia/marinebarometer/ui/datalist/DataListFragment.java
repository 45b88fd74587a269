/*
 * Shows the saved readings newest first and deletes a reading after the user swipes its row left
 * and confirms. onCreateView sets up the RecyclerView, its divider and the swipe helper, then
 * calls reload. reload queries Realm, refills the shared data list in place and attaches a new
 * adapter over that list. didBecomeActive sets the title and reloads. A confirmed delete removes
 * the reading from the data list and from Realm, so it does not come back on the next reload.
 */
package com.belvetia.marinebarometer.ui.datalist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetia.marinebarometer.R;
import com.belvetia.marinebarometer.data.RealmReading;
import com.belvetia.marinebarometer.ui.common.MBActivity;
import com.belvetia.marinebarometer.ui.common.MBFragment;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class DataListFragment extends MBFragment {

    protected RecyclerView itemsRecyclerView = null;

    public DataListAdapter recyclerAdapter = null;

    /**
     * A plain list rather than the live query results. The same instance is handed to every
     * adapter that reload creates, and swipe deletes remove entries from it.
     */
    List<RealmReading> data = new ArrayList<>();

    public static DataListFragment newInstance() {
        DataListFragment fragment = new DataListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_list, null);

        itemsRecyclerView = (RecyclerView) view.findViewById(R.id.itemsRecyclerView);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        itemsRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(itemsRecyclerView.getContext(),
                layoutManager.getOrientation());
        itemsRecyclerView.addItemDecoration(dividerItemDecoration);

        // Drag flags are 0 and only LEFT is allowed for swipes, so reordering cannot start; onMove
        // only exists to satisfy the abstract callback.
        ItemTouchHelper.SimpleCallback touchHelperCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                // Captured when the swipe happens and used later by the dialog buttons, after the
                // user has decided.
                final int position = viewHolder.getAdapterPosition(); //get position which is swipe
                if (direction == ItemTouchHelper.LEFT) { //if swipe left

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); //alert for confirm to delete
                    builder.setMessage("Are you sure you want to delete this reading?");    //set message

                    builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() { //when click on DELETE
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After the adapter and the list are updated, the record itself is
                            // deleted inside a write transaction on the default Realm. That Realm
                            // is closed once the transaction is committed.
                            recyclerAdapter.notifyItemRemoved(position);    //item removed from recycleview
                            RealmReading reading = data.remove(position);  //then remove item

                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            reading.deleteFromRealm();

                            realm.commitTransaction();
                            realm.close();
                        }
                    }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() { //not removing items if cancel is done
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recyclerAdapter.notifyItemChanged(position);    //notifies the RecyclerView Adapter that the swiped item is kept, so it is drawn in place again.
                            recyclerAdapter.notifyItemRangeChanged(position, recyclerAdapter.getItemCount());   //notifies the RecyclerView Adapter that elements in adapter have changed from position(swiped element index to end of list), please update it.
                        }
                    }).show();  //show alert dialog
                }
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(itemsRecyclerView);

        // Must come after itemsRecyclerView is assigned above, because reload sets the adapter on
        // it.
        reload();

        return view;
    }

    /**
     * refresh brings this Realm instance up to the latest committed data before the query, so
     * readings written elsewhere show up. The results are then copied into data.
     */
    private void reload() {

        Realm realm = Realm.getDefaultInstance();
        realm.refresh();

        RealmResults<RealmReading> realmResults = null;

        realmResults = realm.where(RealmReading.class)
                    .sort("created", Sort.DESCENDING)
                    .findAll();

        // Cleared and refilled in place rather than replaced, because adapters hold this same list
        // object.
        data.clear();
        data.addAll(realmResults);

        Log.d("@@@", "data NUM VIDEOS -->" + data.size());

        // Each reload builds a new adapter instead of notifying the old one. The host activity is
        // cast to MBActivity here.
        recyclerAdapter = new DataListAdapter(this.data, (MBActivity) getActivity());
        itemsRecyclerView.setAdapter(recyclerAdapter);

    }

    @Override
    public void didBecomeActive() {
        super.didBecomeActive();

        // reload uses itemsRecyclerView, so this hook only works once onCreateView has run.
        getActivity().setTitle("Saved Data");

        reload();
    }

}
