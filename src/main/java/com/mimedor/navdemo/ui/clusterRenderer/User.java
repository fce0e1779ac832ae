/*
 * Supplies map marker data to the clustering library. getPosition returns the LatLng where the
 * clusterer places the item, getTitle returns the username, and getSnippet is always empty. The
 * longer constructor also carries a task id, the marker's task list and a selected position, which
 * callers read back through the matching getters.
 */
package com.mimedor.navdemo.ui.clusterRenderer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Vector;

public class User implements ClusterItem {
    private String taskId = "";
    private String latitude = "";
    private String longitude = "";
    private String distance = "";
    private final String username;
    private final String address;
    private final LatLng latLng;
    /**
     * This is null when the object is built with the three-argument constructor, so callers of
     * getMapTaskList must allow for that.
     */
    private Vector<UserTaskList> vectorMapTaskList;
    /**
     * This is zero unless the nine-argument constructor sets it.
     */
    private int selectedMarkerPosition;

    public User(String username, LatLng latLng, String address) {
        this.username = username;
        this.latLng = latLng;
        this.address = address;
    }

    /**
     * The clusterer uses only the LatLng passed here. The latitude and longitude strings are held
     * separately and are not converted into it.
     */
    public User(String username, LatLng latLng, String address, String task_id, String latitude, String longitude, String distance,
                Vector<UserTaskList> mapTaskList,int selectedMarkerPosition) {
        this.username = username;
        this.latLng = latLng;
        this.address = address;
        this.taskId = task_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.vectorMapTaskList = mapTaskList;
        this.selectedMarkerPosition = selectedMarkerPosition;
    }

    public String getAddress() {
        return address;
    }

    @NonNull
    @Override
    public LatLng getPosition() {
        return latLng;
    }

    @Nullable
    @Override
    public String getTitle() {
        return username;
    }

    @Nullable
    @Override
    public String getSnippet() {
        return "";
    }

    public int getSelectedMarkerPosition(){
        return selectedMarkerPosition;
    }

    @Override
    public String toString() {
        return "User{" +
                "username='" + username + '\'' +
                ", latLng=" + latLng +
                '}';
    }

    public String getTaskId() {
        return taskId;
    }

    public Vector<UserTaskList> getMapTaskList() {
        return vectorMapTaskList;
    }
}
