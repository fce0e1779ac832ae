/*
 * Keeps the scanpoint list and the single selected Scanpoint for the picker. initItems shows a
 * loading message and reads every scanpoint row on a worker thread. It then builds Scanpoint
 * items, posts the list and hides the loading message. Selecting deactivates the previous item
 * before marking the new one active.
 */
package com.mimedor.navdemo.ui.itemselection;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Scanpoint;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;

import java.util.ArrayList;

public class ScanpointSelectionViewModel extends HeaderListViewModel {

    private final MutableLiveData<Scanpoint> selectedScanpoint = new MutableLiveData<>();

    @Override
    protected void initItems() {
        // Shown before the thread starts and hidden by fetchScanpointsFromDb once the list is
        // posted.
        showLoading(R.string.progress_loading);
        new Thread() {
            @Override
            public void run() {
                fetchScanpointsFromDb();
            }
        }.start();
    }

    private void fetchScanpointsFromDb() {
        Cursor cursor = MoboDatabase.getInstance().fetchAllScanpoints();
        ArrayList<BasicListItem> scanpoints = new ArrayList<>();
        try {
            // Column 1 supplies the ID and column 2 the name; column 0 is not read. An empty
            // cursor posts an empty list.
            while (cursor.moveToNext()) {
                String scanpointId = cursor.getString(1);
                String name = cursor.getString(2);
                scanpoints.add(new Scanpoint(scanpointId, name));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        this.getItems().postValue(scanpoints);
        // Runs only after the list is queued with postValue, so loading ends once data is on its
        // way.
        hideLoading();
    }

    public MutableLiveData<Scanpoint> getSelectedScanpoint() {
        return selectedScanpoint;
    }

    /**
     * The old selection is cleared first; reselecting the same Scanpoint leaves it active.
     */
    public void setSelectedScanpoint(Scanpoint item) {
        setSelectedScanpointInactive();
        selectedScanpoint.setValue(item);
        setItemActive(item, true);
    }

    public void clearSelectedScanpoint() {
        setSelectedScanpointInactive();
    }

    /**
     * Clears the stored value to null after deactivating the old item, if there was one.
     */
    private void setSelectedScanpointInactive() {
        Scanpoint scanpoint = selectedScanpoint.getValue();
        if (scanpoint != null)
            setItemActive(scanpoint, false);
        selectedScanpoint.setValue(null);
    }

    @Override
    public int getEmptyListMessage() {
        return R.string.empty_list_scan_points;
    }

    @Override
    public int getHeader() {
        return R.string.title_scanpoints;
    }

}
