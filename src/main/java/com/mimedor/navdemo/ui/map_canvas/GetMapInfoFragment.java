/*
 * Shows a Google map whose marker clusters come from the shared
 * OptionsFragment.vectorGoogleMapUser list. Pending and In Review buttons pick the status sent to
 * the server, and a refresh button steps through pages. Every reload runs MapDataAsyncTask: it
 * removes the map fragment on the UI thread, then calls the map-list web service in the background
 * with the page, status and location. It then posts to myHandler, which adds a fresh
 * SupportMapFragment and requests its map, and onMapReady builds a new cluster manager from the
 * shared list. The background request reads status and currentPageNumber, so the buttons set them
 * before starting the task.
 */
package com.mimedor.navdemo.ui.map_canvas;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.clustering.ClusterManager;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.NonHttp200Exception;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.databinding.FragmentGoogleMapListBinding;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.ui.MainActivity;
import com.mimedor.navdemo.ui.clusterRenderer.GoogleMapHelper;
import com.mimedor.navdemo.ui.clusterRenderer.MarkerClusterRenderer;
import com.mimedor.navdemo.ui.options.OptionsFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.LocationUtils;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobi.belvolix.lib.utils.debug.CrashLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMapInfoFragment extends ABaseFragment implements OnMapReadyCallback {
    /**
     * Page requested from the map-list service; it starts at 1, wraps around on refresh and goes
     * back to 1 whenever the status tab changes.
     */
    private int currentPageNumber = 1;
    private FragmentGoogleMapListBinding binding;
    private GetMapInfoViewModel model;
    private SupportMapFragment supportMapFragment;

    private View view;
    private Context context;
    private OnMapReadyCallback onMapReadyCallback;
    private GoogleMap googleMapMain;
    private FragmentManager fm;

    /**
     * Static flag that MapTaskListFragment sets when it builds its view; onResume reloads the map
     * once when it is set and then clears it, and onCreate clears it for each new instance.
     */
    public static boolean isReportButtonClicked = false;
    /**
     * Status sent with each request: "0" for the Pending tab, "1" for In Review; the initial "0"
     * makes Pending start as the selected tab.
     */
    private String status = "0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = ViewModelProviders.of(this).get(GetMapInfoViewModel.class);
        observeModel();
        // The notification icon is a static on MainActivity and may not exist yet, hence the null
        // check.
        if (MainActivity.imageViewNotification != null) {
            MainActivity.imageViewNotification.setVisibility(View.INVISIBLE);
        }
        isReportButtonClicked = false;
    }

    private void observeModel() {
        setBaseViewModel(model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e("map", "mapppppppppp");
        binding = FragmentGoogleMapListBinding.inflate(inflater);
        binding.setModel(model);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);
        binding.tvBasicListHeader.setText(getString(R.string.options_canvas));

        binding.imageViewSos.setVisibility(ImageView.VISIBLE);
        binding.imageViewSos.setImageResource(R.drawable.ic_map_refresh);
        binding.imageViewSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location setup runs before each reload, since the request sends LocationUtils'
                // latitude and longitude.
                LocationUtils.initWithPermissionCallbacks(getActivity());
                int totalPage = User.getPrefsForTotalPageOfMapData();
                // Paging wraps around: with a stored total of 3 pages, taps go 2, 3, 1, 2; if the
                // total is 1 or less the page stays at 1.
                if(currentPageNumber < totalPage){
                   currentPageNumber = currentPageNumber+1;
                }else{
                    currentPageNumber = 1;
                }
                new MapDataAsyncTask().execute("0");
            }
        });

        // The grey, disabled button marks the tab being shown.
        if(status=="0"){
            setPendingButtonDisabled(binding.buttonPending, binding.buttonInReview);
        }else {
            setInReviewButtonDisabled(binding.buttonInReview, binding.buttonPending);
        }
        binding.buttonPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status must be set before the task starts, because fetchMapDataFromAPI reads it
                // on the background thread; paging also restarts from the first page of the new
                // status.
                status = "0";
                LocationUtils.initWithPermissionCallbacks(getActivity());
                binding.buttonPending.setEnabled(false);
                binding.buttonInReview.setEnabled(true);
                binding.buttonPending.setBackgroundColor(Color.GRAY);

                binding.buttonPending.setTextColor(Color.WHITE);
                binding.buttonInReview.setBackgroundColor(Color.LTGRAY);

                binding.buttonInReview.setTextColor(Color.BLACK);
                currentPageNumber = 1;
                new GetMapInfoFragment.MapDataAsyncTask().execute("0");
            }
        });
        binding.buttonInReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationUtils.initWithPermissionCallbacks(getActivity());
                status = "1";
                currentPageNumber = 1;
                binding.buttonPending.setEnabled(true);
                binding.buttonInReview.setEnabled(false);
                binding.buttonInReview.setBackgroundColor(Color.GRAY);
                binding.buttonInReview.setTextColor(Color.WHITE);
                binding.buttonPending.setBackgroundColor(Color.LTGRAY);
                binding.buttonPending.setTextColor(Color.BLACK);
                new GetMapInfoFragment.MapDataAsyncTask().execute("0");
            }
        });

        view = binding.getRoot();
        context = getActivity();
        // The map fragment lives in the activity's fragment manager, not in this fragment's child
        // manager, so it is looked up there and has to be removed explicitly when this screen
        // reloads or is destroyed.
        fm = getActivity().getSupportFragmentManager();
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.getMapFragment);

        // A map fragment is added, and this fragment registered as the map callback, only when
        // none exists; onMapReadyCallback is kept for the later map requests made by myHandler and
        // MapDataAsyncTask.
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.getMapFragment, supportMapFragment).commit();

            onMapReadyCallback = this;
            supportMapFragment.getMapAsync(this);

        }
        return binding.getRoot();
    }
    /**
     * Both helpers grey out and disable the first button and enable the second with a light grey
     * background; they differ only in their parameter names.
     */
    private void setInReviewButtonDisabled(Button btn1, Button btn2){
        btn2.setBackgroundColor(Color.LTGRAY);
        btn2.setEnabled(true);
        btn2.setTextColor(Color.BLACK);
        btn1.setBackgroundColor(Color.GRAY);
        btn1.setTextColor(Color.WHITE);
        btn1.setEnabled(false);

    }
    private void setPendingButtonDisabled(Button btn2, Button btn1){
        btn2.setBackgroundColor(Color.GRAY);
        btn2.setEnabled(false);
        btn2.setTextColor(Color.WHITE);
        btn1.setBackgroundColor(Color.LTGRAY);
        btn1.setTextColor(Color.BLACK);
        btn1.setEnabled(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from MapTaskListFragment sets this flag, so the map data is fetched again and
        // the map rebuilt after reports are submitted there.
        if (isReportButtonClicked) {
            removePreviousAddedMapFragment();
            new MapDataAsyncTask().execute("0");
            isReportButtonClicked = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The map fragment is removed only if a map was delivered; any exception during the
            // removal is ignored.
            if (googleMapMain != null) {
                removePreviousAddedMapFragment();
                googleMapMain = null;

            }
            supportMapFragment = null;
            fm = null;

        } catch (Exception ex) {

        }

    }

    private void removePreviousAddedMapFragment() {
        try {
            // Any exception, such as a null activity after detaching, is swallowed, so the
            // lifecycle methods and the async task that call this do not fail.
            getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentById(R.id.getMapFragment)).commit();
        } catch (Exception ex) {

        }

    }

    /**
     * A new ClusterManager and renderer are created on each map delivery; cluster() renders
     * whatever items were added, and with no items nothing is clustered.
     */
    private void setUpClusterManager(GoogleMap googleMap) {

        ClusterManager<com.mimedor.navdemo.ui.clusterRenderer.User> mClusterManager = new ClusterManager<>(context, googleMap);
        MarkerClusterRenderer manager = new MarkerClusterRenderer(context, googleMap, mClusterManager, view, 0);

        mClusterManager.setRenderer(manager);
        List<com.mimedor.navdemo.ui.clusterRenderer.User> mList = getItems();
        if (mList != null && mList.size() > 0) {
            mClusterManager.addItems(mList);

        }
        mClusterManager.cluster();

    }

    private List<com.mimedor.navdemo.ui.clusterRenderer.User> getItems() {
        // Returns null rather than an empty list when the shared list is missing or empty;
        // otherwise it returns a new list holding the same elements.
        if (OptionsFragment.vectorGoogleMapUser == null || OptionsFragment.vectorGoogleMapUser.size() <= 0) {
            return null;
        }

        List<com.mimedor.navdemo.ui.clusterRenderer.User> userList = new ArrayList<>();
        for (int i = 0; i < OptionsFragment.vectorGoogleMapUser.size(); i++) {
            userList.add(OptionsFragment.vectorGoogleMapUser.get(i));
        }

        return userList;

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            this.googleMapMain = googleMap;
            // setMyLocationEnabled throws a SecurityException without location permission; the
            // catch logs it instead of crashing.
            GoogleMapHelper.defaultMapSettings(googleMap);
            googleMap.setMyLocationEnabled(true);
            googleMapMain.setMyLocationEnabled(true);
            setUpClusterManager(googleMap);

        } catch (Exception ex) {
            Log.e("Error on Map Ready", ex.getMessage());
        }

    }

    /**
     * A no-argument Handler binds to the looper of the thread creating the fragment, so
     * handleMessage runs on the UI thread, where the fragment transactions below are made.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every task started in this class passes "0", so this branch runs: it adds a map
            // fragment again if the earlier removal took it away, then requests the map, which
            // rebuilds the clusters from the freshly fetched list.
            if (msg.what == 0) {

                fm = getActivity().getSupportFragmentManager();
                supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.getMapFragment);

                if (supportMapFragment == null) {
                    supportMapFragment = SupportMapFragment.newInstance();
                    fm.beginTransaction().replace(R.id.getMapFragment, supportMapFragment).commit();
                }

                supportMapFragment.getMapAsync(onMapReadyCallback);

            } else {
                // Message 1 keeps the existing fragment and clears its markers before requesting
                // the map again.
                googleMapMain.clear();
                supportMapFragment.getMapAsync(onMapReadyCallback);

            }

        }
    };

    class MapDataAsyncTask extends AsyncTask<String, Void, String> {
        String valueForHandler = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                // The first parameter chooses the handler message: "0" rebuilds the map fragment,
                // "1" clears the existing map.
                valueForHandler = params[0];
            } catch (Exception ex) {

            }

            fetchMapDataFromAPI(currentPageNumber+"",Integer.parseInt(valueForHandler));
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before the request, so the old map is taken down
            // while the data loads.
            removePreviousAddedMapFragment();

            showLoading(getString(R.string.progress_connecting));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            hideLoading();
            // This also requests the map from whichever fragment is current when the task
            // finishes.
            if (supportMapFragment != null) {
                supportMapFragment.getMapAsync(onMapReadyCallback);
            }

        }
    }

    private boolean fetchMapDataFromAPI(String pageNumber,final int handlerMessage) {
        // Without a network it returns false before clearing the shared list or posting to
        // myHandler.
        if (!isNetworkFound()) {
            return false;
        }

        boolean isSuccess = false;
        WebService service = null;
        String response = null;
        try {
            service = new WebService();
            // The shared marker list is cleared before the request; getItems reads it again when
            // the map is rebuilt and returns null if it is still null.
            OptionsFragment.vectorGoogleMapUser = null;
            XmlResponse httpResponse = service.getMapList(App.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), User.getPrefsSelectedPersonnelID(),pageNumber, LocationUtils.getLatitude(), LocationUtils.getLongitude(), status);
            // isSuccess becomes true only when the service reports success, and a non-empty server
            // message is then shown as a toast.
            if (httpResponse.isSuccess()) {

                hideLoading();
                String message = httpResponse.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    toast(message);

                }
                hideLoading();
                isSuccess = true;
            }
        } catch (IOException ex) {
            Log.e(ex.getMessage(), "*****************");
            hideLoading();
        } catch (NonHttp200Exception exception) {
            response = exception.getErrorMessage();
            // An error body is parsed only if it contains "error" in any letter case; for example,
            // a body {"error":"x"} shows an alert with x, while a body that is not JSON is only
            // printed.
            if (response != null && response.toLowerCase().contains("error")) {
                try {
                    JSONObject object = new JSONObject(response);

                    response = object.getString("error");
                    alertError(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception ex) {
            CrashLog.log(ex.getMessage());
        }
        // Whatever the outcome, the loading indicator is hidden and, if the fragment is still
        // attached, the handler is told on the UI thread to rebuild the map.
        hideLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(handlerMessage ==1){
                        myHandler.sendEmptyMessage(1);
                    }else{
                        myHandler.sendEmptyMessage(0);
                    }

                }
            });
        }
        return isSuccess;
    }

    protected boolean isNetworkFound() {
        App app = App.getInstance();
        return S3.isNetworkFound(app);
    }
}
