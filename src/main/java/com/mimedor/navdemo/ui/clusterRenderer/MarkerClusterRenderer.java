/*
 * Draws map markers for users with Google Maps clustering and routes taps on those markers into
 * the app's navigation and task dialogs. The cluster manager drives the rendering callbacks:
 * single items get a bitmap with a two-digit sequence number, and groups get one shared inflated
 * view showing their size. Taps on a group zoom the camera to fit it, and taps on an item navigate
 * to the form detail screen using the position stored on the item. A second path shows a task list
 * dialog, fetches the chosen task's data on a background thread, and returns to the UI through a
 * Handler to show a detail dialog. The static fields vectorUserTaskData and
 * selectedMapTaskPosition hold the state that this path shares across the dialogs.
 */
package com.mimedor.navdemo.ui.clusterRenderer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.Notification;
import com.mimedor.navdemo.ui.map_canvas.GetMapInfoFragment;
import com.mimedor.navdemo.ui.options.OptionsFragment;
import com.mimedor.navdemo.ui.scan.ScanMetaDataAdapter;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import mobi.belvolix.lib.ui.widget.EmptyRecyclerView;
import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * Renderer and listener in one object. The constructor registers it with both the map and the
 * cluster manager, so it must be built after the map is ready.
 */
public class MarkerClusterRenderer extends DefaultClusterRenderer<User> implements
        ClusterManager.OnClusterClickListener<User>, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnCameraIdleListener {

    /**
     * Rows built by loadDataInInfoView from the metadata lines of the first fetched task record.
     */
    private List<Notification> listItemMetadata = null;
    /**
     * Fetched task records shared through a static field. Only element 0 is ever read here, and
     * the constructor resets the field to null.
     */
    public static Vector<UserTaskData> vectorUserTaskData;
    private String markerName="";
    /**
     * One progress dialog slot shared by the info window paths and the fetch thread. Each path
     * replaces it with a new instance before use.
     */
    private ProgressDialog progress;
    private ScanMetaDataAdapter mAdapter;
    /**
     * Index into OptionsFragment.vectorGoogleMapUser that chooses where the camera opens.
     */
    private int lastSelectedMarkerPosition=0;
    private LatLng lastSelectedLatLong=null;
    private GoogleMap googleMap;
    // For Showing Task List
    private List<Notification> mapTaskListItem;
    private Context myContext;
    private RecyclerView recyclerViewMapTaskList,recyclerViewUserTaskData;
    private EmptyRecyclerView basicListITem;
    private LayoutInflater layoutInflater;
    /**
     * Maximum zoom the map allows. It is read once in the constructor and compared in
     * shouldRenderAsCluster.
     */
    private float maxZoomLevel;
    private float currentZoomLevel;
    /**
     * Static report flag. Each new renderer resets it to false.
     */
    public static boolean isMapReportSubmitted = false;
    /**
     * Index of the chosen task in the task list dialog, or -1 when none is chosen. The dismiss
     * listener and myHandler only act when it is above -1.
     */
    public  static int selectedMapTaskPosition = -1;
    /**
     * Task chosen in the list dialog. The detail dialog uses its title, and the close button
     * clears it.
     */
    private UserTaskList userTaskListForAlertDialog;
    /**
     * Position read from the tapped User. The detail dialog's close button uses it to reopen the
     * task list.
     */
    private int selectedMarkerId=0;
    /**
     * View whose NavController safeNavigate uses. When it is null, every navigation from here is
     * skipped.
     */
    private final View mapFragmentView;



    /**
     * Instantiates a new Marker cluster renderer.
     * @param context    the context
     * @param map        the map
     * @param clusterManager the cluster manager
     */
    public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<User> clusterManager, View mapFragmentView,int currentSelectedMarkerPosition) {
        // The base renderer needs the context, map and manager before the cluster view and icon
        // generator below are set up.
        super(context, map, clusterManager);
        // This value must be a valid index into OptionsFragment.vectorGoogleMapUser whenever that
        // vector is non-empty, because get() below uses it without a range check.
        this.lastSelectedMarkerPosition=currentSelectedMarkerPosition;
        this.googleMap=map;
        // The field is static, so this reset affects every other reader of
        // MarkerClusterRenderer.isMapReportSubmitted.
        this.isMapReportSubmitted=false;
        this.mapFragmentView = mapFragmentView;
        layoutInflater = LayoutInflater.from(context);
        // This zoom level is read here and refreshed in onCameraIdle, which the cluster manager
        // calls before it reclusters.
        currentZoomLevel = googleMap.getCameraPosition().zoom;
        maxZoomLevel = googleMap.getMaxZoomLevel();
        // Clears any task data left by an earlier renderer so loadDataInInfoView shows nothing
        // stale.
        vectorUserTaskData=null;
        // One view is shared by all cluster icons. onBeforeClusterRendered rewrites its count text
        // before each snapshot.
        clusterItemView = layoutInflater.inflate(R.layout.single_cluster_marker_view, null);
        clusterIconGenerator = new IconGenerator(context);
        // A transparent background means the icon shows only the inflated layout, with no default
        // bubble behind it.
        clusterIconGenerator.setBackground(ContextCompat.getDrawable(context, android.R.color.transparent));
        clusterIconGenerator.setContentView(clusterItemView);

        // Set the custom Info window adapter on the collection
        clusterManager.setOnClusterClickListener(this);
        // The marker manager passes info window requests to the collection that owns the marker,
        // so item markers reach MyCustomClusterItemInfoView.
        map.setInfoWindowAdapter(clusterManager.getMarkerManager());
        map.setOnInfoWindowClickListener(this);
        clusterManager.getMarkerCollection().setOnInfoWindowAdapter(new MyCustomClusterItemInfoView());
        // The cluster manager must get camera idle events to recluster. It also passes them on to
        // this renderer's onCameraIdle.
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // When users are loaded, the camera opens at zoom 15 on the selected user. Otherwise it
        // opens on the device location from LocationUtils.
        if (OptionsFragment.vectorGoogleMapUser != null && OptionsFragment.vectorGoogleMapUser.size() > 0) {
            if(lastSelectedLatLong==null){
                lastSelectedLatLong = OptionsFragment.vectorGoogleMapUser.get(lastSelectedMarkerPosition).getPosition();
            }
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(lastSelectedLatLong)
                    .zoom(15).build()));
        }
        else {
            LatLng currentLocation = new LatLng(LocationUtils.getLatitude(), LocationUtils.getLongitude());
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(currentLocation)
                    .zoom(15).build()));
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.google.maps.android.clustering.view.DefaultClusterRenderer#shouldRenderAsCluster
     * (com.google.maps.android.clustering.Cluster)
     * return true when the default renderer would cluster and the map is below its maximum zoom level.
     */
    @Override
    public void onCameraIdle() {
        // Keeps the zoom in step after each camera move. Without this, shouldRenderAsCluster would
        // keep comparing against the zoom from construction.
        currentZoomLevel = googleMap.getCameraPosition().zoom;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<User> cluster) {
        // Clustering needs both the base rule and a zoom below the map maximum. At maximum zoom,
        // for example 21 of 21, every item is drawn as its own marker, so markers in one spot can
        // still be reached.
        boolean shouldRenderAsCluster = super.shouldRenderAsCluster(cluster);
        if (shouldRenderAsCluster) {
            if(currentZoomLevel < maxZoomLevel) {
                return true;
            }
            return false;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.google.maps.android.clustering.view.DefaultClusterRenderer#onBeforeClusterItemRendered
     * (com.google.android.gms.maps.model.ClusterItem,
     * com.google.android.gms.maps.model.MarkerOptions)
     * label the Marker with the sequence of its first task
     */

    @Override
    protected void onBeforeClusterItemRendered(User item, MarkerOptions markerOptions) {
        try {
            // Uses the sequence of the first task in the user's task list as the label. Any
            // failure, such as an empty list, a cast error or a null sequence, falls through to
            // the red default pin.
            markerOptions.icon(getTextMarker(((UserTaskList) item.getMapTaskList().get(0)).getSequence()));
        } catch (Exception ex) {
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.google.maps.android.clustering.view.DefaultClusterRenderer#onBeforeClusterRendered
     * (com.google.maps.android.clustering.Cluster,
     * com.google.android.gms.maps.model.MarkerOptions)
     *
     * display cluster marker number, number of markers in a cluster
     */

    @Override
    protected void onBeforeClusterRendered(Cluster<User> cluster, MarkerOptions markerOptions) {
        // The shared view must have its text set right before makeIcon. The bitmap is a snapshot,
        // so later changes do not affect icons already made.
        final TextView TextView_singleClusterMarkerSize = clusterItemView.findViewById(R.id.singleClusterMarkerSizeTextView);
        TextView_singleClusterMarkerSize.setText(String.valueOf(cluster.getSize()));
        final Bitmap icon = clusterIconGenerator.makeIcon();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
    }
    @Override
    protected void onClusterItemRendered(User clusterItem, Marker marker) {
        // Tags the marker with its User. getInfoWindow and onInfoWindowClick read the tag back to
        // find the marker position.
        marker.hideInfoWindow();
        marker.setTag(clusterItem);
    }

    @Override
    protected void onClusterRendered(Cluster<User> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    @Override
    public boolean onClusterClick(Cluster<User> clusterItems) {
        if(clusterItems!=null){
            // Builds bounds over every item position and animates to fit them, with 100 px of
            // padding. For a cluster in one spot the bounds collapse to a single point.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (User clusterItem : clusterItems.getItems()) {
                builder.include(clusterItem.getPosition());
            }
            final LatLngBounds bounds = builder.build();
            try {
                // newLatLngBounds throws IllegalStateException if the map has not been laid out
                // yet. The catch only prints the trace and leaves the camera where it was.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
        // Returning true consumes the click so the default behaviour does not override the camera animation.
        return true;
    }


    /*
     * (non-Javadoc)
     *
     * @see com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener#
     * onInfoWindowClick(com.google.android.gms.maps.model.Marker)
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Reads the Context from the shared cluster view because this listener is handed no
        // Context.
        Context context = clusterItemView.getContext();
        progress = new ProgressDialog(context);
        // Expects the tag set in onClusterItemRendered. A marker without a User tag gives a null
        // user and then fails on the next line.
        User user = (User)marker.getTag();
        selectedMarkerId=user.getSelectedMarkerPosition();

        Bundle bundle = new Bundle();
        // The destination reads the marker index under the key selectedMarkerPosition.
        bundle.putInt("selectedMarkerPosition",selectedMarkerId);
        safeNavigate(
                mapFragmentView,
                R.id.action_getMapFragment_to_formDetailFragment,
                bundle
        );
        // Hiding the window after navigating means it is not still showing when the user comes
        // back to the map.
        marker.hideInfoWindow();

    }

    //Check if Network Connection Found
    protected boolean isNetworkFound() {
        boolean result = false;
        // Uses the application Context, so the check does not depend on any activity still being
        // alive.
        result = S3.isNetworkFound(App.getInstance());
        return result;
    }

    /*
     * Handle Marker Info Window
     */
    private class MyCustomClusterItemInfoView implements GoogleMap.InfoWindowAdapter {
        /**
         * The window view is GONE and transparent. Together with the navigation in getInfoWindow,
         * this means a tap shows no visible bubble.
         */
        private final View clusterItemView;

        MyCustomClusterItemInfoView() {
            clusterItemView = layoutInflater.inflate(R.layout.marker_info_window, null);
            RecyclerView recyclerViewUserTaskList = clusterItemView.findViewById(R.id.listUserTaskMetaData);
            recyclerViewUserTaskList.setVisibility(View.GONE);
            clusterItemView.setVisibility(View.GONE);
            clusterItemView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        /**
         * Navigates to the form detail of the tapped marker instead of showing an info window.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            // The map calls this when it is about to show an item's info window, so tapping a
            // marker navigates straight to the form detail screen. It does the same work as
            // onInfoWindowClick.
            Context context = clusterItemView.getContext();
            progress = new ProgressDialog(context);
            User user = (User)marker.getTag();
            selectedMarkerId=user.getSelectedMarkerPosition();
            Bundle bundle = new Bundle();
            bundle.putInt("selectedMarkerPosition",selectedMarkerId);
            safeNavigate(
                    mapFragmentView,
                    R.id.action_getMapFragment_to_formDetailFragment,
                    bundle
            );
            marker.hideInfoWindow();
            // Returning a non-null view means getInfoContents is only a fallback.
            return clusterItemView;
        }

        /**
         * Blocking network call, to be run off the main thread. On success it posts message 0 to
         * myHandler and dismisses the given progress dialog. If there is no network it returns
         * false and leaves the dialog showing.
         */
        private boolean fetchMapTaskDataFromAPI(Context myContext, String taskId, ProgressDialog progress, Marker marker, RecyclerView recyclerViewMapTaskListDataView) {
            MarkerClusterRenderer.this.myContext=myContext;
            if (!isNetworkFound()) {
                return false;
            }
            try {
                WebService webService = new WebService();
                // Request identity comes from the device id, the stored user PIN and the task id.
                XmlResponse response = webService.getMapUserTaskData(App.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), com.mimedor.navdemo.data.model.User.getPin(),taskId);
                if (!response.isSuccess()) return false;
                // The message is sent before the dialog is dismissed. The Handler runs it later on
                // its own looper, so the order of the two does not matter there.
                MarkerClusterRenderer.this.myHandler.sendEmptyMessage(0);
                progress.dismiss();
                if (!TextUtils.isEmpty(response.getMessage())) {
                }

            } catch (IOException ex) {
                // The exception message is used as the log tag.
                Log.e(ex.getMessage(), "*****************");
                progress.dismiss();
                return false;
            } catch (Exception ex) {
                CrashLog.logException(ex);
                CrashLog.log(ex.getMessage());
                progress.dismiss();
                return false;
            }
            return true;
        }

        /*
         * (non-Javadoc)
         *
         * @see com.google.android.gms.maps.GoogleMap.InfoWindowAdapter#
         * getInfoContents(com.google.android.gms.maps.model.Marker)
         */
        @Override
        public View getInfoContents(Marker marker) {
            // Called only when getInfoWindow returns null. It returns null as well, which leaves
            // the map's default frame.
            marker.hideInfoWindow();
            return null;
        }

    } // End MyCustomClusterItemInfoView Class

    /*
     * Load the metadata lines of the fetched task data into the task data list
     */
    private void loadDataInInfoView(AlertDialog alterDialog) {
        // Runs only once task data has been fetched. It reads the metadata text of element 0 and
        // turns each line into one row.
        if (MarkerClusterRenderer.vectorUserTaskData != null) {
            listItemMetadata = new ArrayList<>();
            String mapTaskMetaData="";
            String[] vectorTaskData = null;
            mapTaskMetaData=vectorUserTaskData.elementAt(0).getTaskMetaData();
            // Splits on newlines and then on colons. For example, "Name:John\nAge:30" gives the
            // rows (Name, John) and (Age, 30). A line with no colon gives a row with empty option
            // text. Text after a second colon is dropped, and trailing empty lines add no row.
            vectorTaskData = mapTaskMetaData.split("\n");
                if (vectorTaskData != null && vectorTaskData.length>0) {
                for (int i = 0; i < vectorTaskData.length; i++) {
                    String[] splitMapTaskData = vectorTaskData[i].split(":");
                    if( splitMapTaskData!=null && splitMapTaskData.length>0){
                        String attribute_text = "";
                        String attribute_option = "";
                        if(splitMapTaskData.length>0){
                            attribute_text =splitMapTaskData[0];
                        }
                        if(splitMapTaskData.length>1){
                            attribute_option =splitMapTaskData[1];
                        }
                        // Only the text and option fields carry data. The id and the other field
                        // are left empty, and the status is "0".
                        Notification data = new Notification("", attribute_text, "", attribute_option, "0");
                        listItemMetadata.add(data);
                    }
                }
                }
            // Writes into whatever recyclerViewUserTaskData holds at the time. myHandler assigns
            // it from a fresh dialog view just before calling here.
            mAdapter = new ScanMetaDataAdapter(listItemMetadata);
            mAdapter.getItemCount();
            recyclerViewUserTaskData.setLayoutManager(new LinearLayoutManager(this.myContext));
            recyclerViewUserTaskData.setAdapter(mAdapter);
            // The rows are read-only, so clicks and focus on the list are turned off.
            recyclerViewUserTaskData.setClickable(false);
            recyclerViewUserTaskData.setEnabled(false);
            mAdapter.notifyDataSetChanged();
            Log.e("After adapter", "adapter called");
        }
    }


    /**
     * Wraps NavController navigation so a null host view is skipped and a failed navigation is
     * logged rather than thrown.
     */
    private void safeNavigate(View view, int destinationId, Bundle bundle) {
        if (view == null) {
            return;
        }
        try {
            Navigation.findNavController(view).navigate(destinationId, bundle);
        } catch (IllegalArgumentException e) {
            CrashLog.logException(e);
        }
    }
    // Shows the task list of the marker at the given position; choosing a task fetches its data
    private void ShowMapTaskListData(int marker_position, Context myContext,Marker marker) {
        this.myContext=myContext;
        mapTaskListItem = new ArrayList<>();
        // The list is read from the shared OptionsFragment.vectorGoogleMapUser, so marker_position
        // must be a valid index into it.
        final Vector vectorTaskList = OptionsFragment.vectorGoogleMapUser.get(marker_position).getMapTaskList();
        for(int count=0;count<vectorTaskList.size();count++){
            UserTaskList userTaskListItem = (UserTaskList) vectorTaskList.get(count);
            // Each row carries the task id, title, address and status. The dialog adapter shows
            // these.
            Notification data = new Notification(userTaskListItem.getTaskId(), userTaskListItem.getTitle(), "",  userTaskListItem.getAddress(), userTaskListItem.getStatus());
            mapTaskListItem.add(data);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.myContext);
        final View dialogView = layoutInflater.inflate(R.layout.marker_info_window, null);
        recyclerViewMapTaskList = dialogView.findViewById(R.id.listUserTaskMetaData);
        recyclerViewMapTaskList.setLayoutManager(new  LinearLayoutManager(this.myContext));
        recyclerViewMapTaskList.addItemDecoration(new DividerItemDecoration(recyclerViewMapTaskList.getContext(), DividerItemDecoration.VERTICAL));
        builder.setTitle("Task List");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_google_map_canvass);
        builder.setView(dialogView);
        builder.setNegativeButton(myContext.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Closing the dialog with the button clears the chosen task, so the dismiss
                // listener that runs next does not start a fetch.
                selectedMapTaskPosition=-1;
                userTaskListForAlertDialog=null;
                if(marker!=null) {
                    marker.hideInfoWindow();
                }
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A task chosen inside the dialog leaves selectedMapTaskPosition at zero or more.
                // That choice is the only way a fetch starts.
                if(selectedMapTaskPosition>-1) {
                    if(marker!=null) {
                        marker.hideInfoWindow();
                    }
                    // Saved before the fetch so myHandler can take the detail dialog's title from
                    // it.
                    userTaskListForAlertDialog = (UserTaskList) vectorTaskList.get(selectedMapTaskPosition);
                    progress = new ProgressDialog(MarkerClusterRenderer.this.myContext);
                    progress.setTitle(MarkerClusterRenderer.this.myContext.getString(R.string.progress_fetching));
                    progress.setMessage(MarkerClusterRenderer.this.myContext.getString(R.string.progress_fetching_wait));
                    // Without this, a tap outside could hide the progress dialog while the fetch
                    // is still running.
                    progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
                    progress.show();
                    // The web call blocks, so it runs on a new thread. Its result comes back
                    // through myHandler.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            MarkerClusterRenderer.this.fetchMapTaskDataFromAPI(MarkerClusterRenderer.this.myContext,((UserTaskList) vectorTaskList.get(selectedMapTaskPosition)).getTaskId(), progress);
                        }
                    };
                    thread.start();
                }
            }
        });
        final AlertDialog alterDialog=builder.create();
        // Called before show. Because the constructor resets vectorUserTaskData, this does nothing
        // until a fetch has filled it.
        loadDataInInfoView(alterDialog);
        alterDialog.show();

        // The adapter is given the dialog, so choosing a row can close it, which then fires the
        // dismiss listener above.
        UserTaskListDataAdapter myDialogAdapter = new UserTaskListDataAdapter(mapTaskListItem, alterDialog);
        recyclerViewMapTaskList.setAdapter(myDialogAdapter);

    }

    /**
     * Same flow as the inner fetch: network check, request, then on success message 0 to myHandler
     * and the progress dialog dismissed. Every exception path dismisses the progress dialog and
     * returns false.
     */
    private boolean fetchMapTaskDataFromAPI(Context myContext, String taskId, ProgressDialog progress) {
        this.myContext=myContext;
        if (!isNetworkFound()) {
            return false;
        }
        try {
            WebService webService = new WebService();
            XmlResponse response = webService.getMapUserTaskData(App.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), com.mimedor.navdemo.data.model.User.getPin(),taskId);
            // On a server error it returns without dismissing the progress dialog.
            if (!response.isSuccess()) return false;
            MarkerClusterRenderer.this.myHandler.sendEmptyMessage(0);
            progress.dismiss();

            if (!TextUtils.isEmpty(response.getMessage())) {
            }

        } catch (IOException ex) {
            Log.e(ex.getMessage(), "*****************");
            progress.dismiss();
            return false;
        } catch (Exception ex) {
            CrashLog.logException(ex);
            CrashLog.log(ex.getMessage());
            progress.dismiss();
            return false;
        }
        return true;
    }

    /**
     * With no Looper argument, the Handler is bound to the thread that builds the renderer. That
     * lets the fetch thread ask for dialogs that are then built there.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Builds the detail dialog only while a task is still chosen and remembered. If either
            // was cleared by the close button, the message is ignored.
            if(MarkerClusterRenderer.selectedMapTaskPosition>-1) {
                if(MarkerClusterRenderer.this.userTaskListForAlertDialog!=null){
                    AlertDialog.Builder builder = new AlertDialog.Builder(MarkerClusterRenderer.this.myContext);
                    final View dialogView = layoutInflater.inflate(R.layout.marker_info_window, null);

                    recyclerViewUserTaskData = dialogView.findViewById(R.id.listUserTaskMetaData);
                    recyclerViewUserTaskData.addItemDecoration(new DividerItemDecoration(recyclerViewUserTaskData.getContext(), DividerItemDecoration.VERTICAL));
                    builder.setTitle(MarkerClusterRenderer.this.userTaskListForAlertDialog.getTitle());
                    builder.setCancelable(false);
                    builder.setIcon(R.drawable.ic_google_map_canvass);
                    builder.setView(dialogView);
                    // A form value of "{}", in any letter case, means there is no report form, so
                    // the Report button is left out.
                    if(!vectorUserTaskData.get(0).getFormData().equalsIgnoreCase("{}")) {
                        builder.setPositiveButton(MarkerClusterRenderer.this.myContext.getString(R.string.map_report), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                GetMapInfoFragment.isReportButtonClicked = true;
                                Bundle bundle = new Bundle();
                                // All values sent to the form screen come from fetched record 0.
                                // Non-string values are turned into strings by joining them with
                                // "".
                                bundle.putString("formId",vectorUserTaskData.get(0).getFormData());
                                bundle.putString("map_task_id",vectorUserTaskData.get(0).getTask_id());
                                bundle.putString("in_review", vectorUserTaskData.get(0).isFormInReview() + "");
                                bundle.putString("form_submitted_id", vectorUserTaskData.get(0).getFormSubmittedId() + "");
                                bundle.putString("form_submitted_data", vectorUserTaskData.get(0).getForm_submitted_data() + "");
                                bundle.putString("form_html_data",vectorUserTaskData.get(0).getForm_html_data()+"");
                                safeNavigate(
                                        mapFragmentView,
                                        R.id.action_getMapFragment_to_formDetailFragment,
                                        bundle
                                );
                            }
                        });
                    }
                    builder.setNegativeButton(MarkerClusterRenderer.this.myContext.getString(R.string.close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Going back reopens the task list of the last marker. No marker is
                            // passed, so that dialog skips hiding an info window.
                            MarkerClusterRenderer.this.ShowMapTaskListData(MarkerClusterRenderer.this.selectedMarkerId, MarkerClusterRenderer.this.myContext,null);
                        }
                    });
                    final AlertDialog alterDialog = builder.create();
                    // recyclerViewUserTaskData was just set from this dialog's view, so the rows
                    // fill this dialog.
                    MarkerClusterRenderer.this.loadDataInInfoView(alterDialog);
                    alterDialog.show();
                }
            }
        }
    };


    /*
     * Generate text marker view
     */
    private final View clusterItemView;
    /**
     * Renders the shared cluster view into bitmaps for cluster markers.
     */
    private final IconGenerator clusterIconGenerator;

    /**
     * Pads one-character labels with a leading zero, so "7" becomes "07" and "12" stays the same.
     * The label is then drawn onto the marker image by drawMultilineTextToBitmap.
     */
    public BitmapDescriptor getTextMarker(String markerName) {
        if(markerName.length()==1){
            markerName="0"+ markerName;
        }
        Paint markerTextPaint = new Paint();
        markerTextPaint.setTextSize(23);
        float widthMarkerTitle = markerTextPaint.measureText(markerName);
        float mTextHeight = markerTextPaint.getTextSize();
        markerTextPaint.setTextAlign(Paint.Align.CENTER);
        markerTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        return BitmapDescriptorFactory.fromBitmap(drawMultilineTextToBitmap(App.getInstance(), R.drawable.ic_marker,markerName));
    }

    public int convertToPixels(Context context, int nDP)
    {
        // Converts dp to pixels and rounds to the nearest whole pixel. For example, 7 dp at
        // density 2.0 gives 14.0 + 0.5, which truncates to 14, and at density 1.5 it gives 10.5 +
        // 0.5 = 11.
        final float conversionScale = context.getResources().getDisplayMetrics().density;

        return (int) ((nDP * conversionScale) + 0.5f) ;

    }
    private Bitmap writeTextOnDrawable(String text) {

        // Decoded resource bitmaps are immutable, so a mutable ARGB_8888 copy is made before a
        // Canvas can draw on it.
        Bitmap bm = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.ic_marker).copy(Bitmap.Config.ARGB_8888, true);

        Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTypeface(tf);
        paint.setTextAlign(Paint.Align.CENTER);
        // A text size of 7 dp in pixels keeps the label the same physical size on screens of any
        // density.
        paint.setTextSize(convertToPixels(App.getInstance(), 7));

        Canvas canvas = new Canvas(bm);

        //Calculate the positions
        int xPos = (canvas.getWidth() / 2) - 2 + 2;     //-2 is for regulating the x position offset

        //"- ((paint.descent() + paint.ascent()) / 2)" is the distance from the baseline to the center.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) - 20;

        // The y position is the vertical center minus half the ascent plus descent, raised by 20
        // pixels, with the text centered on xPos.
        canvas.drawText(text, xPos, yPos, paint);

        return  bm;
    }
    public Bitmap drawMultilineTextToBitmap(Context gContext,
                                          int gResId,
                                          String gText) {

        // Prepare resources, Bitmap, Canvas (our drawing surface), Paint (our pen)
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        // Loads the image at the density-scaled size Android picks for the current screen. The
        // text sizes below are scaled by the same density.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);

        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if(bitmapConfig == null) {
            // Some decoded bitmaps have no config. Copying needs one, so ARGB_8888 is used in that
            // case.
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // new antialised Paint
        paint.setColor(Color.rgb(0,0,0));
        // text color
        paint.setTextSize((int) (7* scale));
        // text size in pixels
        paint.setShadowLayer(1.0f, 0.0f, 1.0f, Color.WHITE);
        // text shadow
        paint.setTypeface(tf);

        String textFormated = gText;

        // Keeps 8 dp of side margin in total. For example, at density 2.0 on a 100 px wide marker,
        // the padding is 16 and the wrap width is 84.
        int textPadding = (int) (8 * scale);
        int textWidthLimit = bitmap.getWidth() - textPadding;
        // StaticLayout wraps and centers the text within the width limit, so long labels break
        // onto more lines instead of running past the edge.
        StaticLayout mTextLayout = new StaticLayout(textFormated, paint, textWidthLimit, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        // mTestLayout is an instance of StaticLayout — used to draw the text on canvas
        int mTextHeight = mTextLayout.getHeight();

        // Uses integer division before conversion to float. With the numbers above, (100 - 84) / 2
        // gives an x offset of 8.
        float textXCoordinate = (bitmap.getWidth() - textWidthLimit) / 2;
        // Centers the text block vertically. For example, 120 px of height and 30 px of text give
        // 45, and the translate below then lifts it 20 px to 25.
        float textYCoordinate = (bitmap.getHeight() - mTextHeight)/ 2;
        // The text will be drawn based on its center

        canvas.save();
        // Translating the canvas sets where the layout draws, since StaticLayout always draws at
        // the canvas origin. Save and restore undo the translation afterwards.
        canvas.translate(textXCoordinate, textYCoordinate-20);
        mTextLayout.draw(canvas);
        canvas.restore();
        return bitmap;
    }
}
