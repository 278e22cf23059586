/*
 * Shows a Baidu map that loads cloud POIs for the area on screen and plans walking or biking
 * routes from the user's fix. onCreateView wires up the map callbacks, the route searcher and the
 * location service. onMapLoaded then records the view's corner points and builds the overlay, the
 * cloud listener and the manager, and only after that do renders trigger searches. Each search
 * queries the sTableId geotable over the visible bounds, then the slTableId geotable a second
 * later, and both are drawn by the shared CloudOverlay. isCloudLoading blocks new render-driven
 * searches until five seconds after a completion.
 */
package com.zensaren.baidu.map;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zensaren.baidu.BaiduConstants;
import com.zensaren.baidu.cloud.BDCloudListener;
import com.zensaren.baidu.cloud.BDCloudManager;
import com.zensaren.baidu.cloud.OnCloudLoadingListener;
import com.zensaren.baidu.map.location.LocationService;
import com.zensaren.baidu.map.location.OnRequestLocationListener;
import com.zensaren.baidu.map.overlay.CloudOverlay;
import com.zensaren.baidu.map.overlay.MarkerClickListener;
import com.zensaren.baidu.map.overlay.OverlayUtil;
import com.zensaren.baidu.map.route.RoutePlanResultListener;
import com.zensaren.baidu.map.route.RoutePlanSearcher;
import com.zensaren.baidu.map.route.overlay.RouteOverlayManager;

public class MapFragment extends SupportMapFragment
        implements BDLocationListener,
        BaiduMap.OnMapRenderCallback,
        BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMapTouchListener,
        BaiduMap.OnMarkerClickListener,
        OnRequestRefreshListener,
        OnRequestLocationListener,
        OnCloudLoadingListener{

    final String TAG = "MapFragment";

    BDCloudManager cloudManager;
    CloudOverlay overlayManager;

    BDCloudListener cloudListener;

    RoutePlanSearcher searcher;

    /**
     * Map coordinates of the four screen corners from the latest updateBounds; scanBounds is the
     * box built around them.
     */
    LatLng lll,llt,llr,llb;
    /**
     * Corner pixels of the map view, captured in onMapLoaded. search uses lb as the south-west
     * point and rt as the north-east point.
     */
    Point lt,rt,lb,rb;

    LocationService locationService;

    Projection projection;
    LatLngBounds scanBounds;

    MarkerClickListener listener = new MarkerClickListener();

    /**
     * Whole zoom levels, truncated by the int cast, recorded at the start and end of the last map
     * status change. For example, 15.8 is stored as 15.
     */
    int szoom = 0,ezoom = 0;

    /**
     * True from the moment a search is sent until five seconds after a completion. While it is
     * true, renders start no new search.
     */
    boolean isCloudLoading = false;

    private OverlayUtil overlayUtil = new OverlayUtil();

    /**
     * Outer listeners that receive forwarded location fixes and cloud start/complete events;
     * either may stay null.
     */
    public BDLocationListener bdLocationListener;
    public OnCloudLoadingListener onCloudLoadingListener;

    public MapFragment() {

    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 隐藏右下角缩放按钮
        getMapView().showZoomControls(false);

        // Registers this fragment as the map's render, load, status, marker and touch callback.
        // The route searcher draws its results on the same map.
        getBaiduMap().setOnMapRenderCallbadk(this);
        getBaiduMap().setOnMapLoadedCallback(this);
        getBaiduMap().setOnMapStatusChangeListener(this);
        getBaiduMap().setOnMarkerClickListener(this);
        getBaiduMap().setOnMapTouchListener(this);
        searcher = RoutePlanSearcher.newInstance(new RoutePlanResultListener(getBaiduMap()));

        // The location service is created here, and onResume, which starts it, relies on this
        // having run first.
        locationService = new LocationService(getBaiduMap(), getContext());
        locationService.setListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        locationService.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        locationService.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationService.distory();
        searcher.destroy();
        overlayUtil.recycle();
        Log.i(TAG, "onDestroy ... ");
    }

    /**
     * The service is stopped on every fix, so updates continue only until the first fix after a
     * start. location() restarts them.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        locationService.stop();
        if (bdLocationListener != null) {
            bdLocationListener.onReceiveLocation(location);
        }
    }

    @Override
    public void onMapRenderFinished() {
        // A render before onMapLoaded (a first fix centring the map) has no bounds to search yet.
        if (projection == null) {
            return;
        }
        Log.i(TAG, "onMapRenderFinished - "+isNeedSearch());
        if (isNeedSearch()) {
            search();
        }
        // scanBounds is refreshed after the search decision, so it describes the view that was
        // just rendered.
        updateBounds();
    }

    /**
     * Runs once the map is ready. The corner points come from the MapView's left, top, right and
     * bottom. The loading events of both the cloud listener and the manager are routed to this
     * fragment, whose start and complete relay them outward.
     */
    @Override
    public void onMapLoaded() {
        MapView mapView = getMapView();
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        lt = new Point(left,top);
        lb = new Point(left,bottom);
        rt = new Point(right,top);
        rb = new Point(right,bottom);

        projection = getBaiduMap().getProjection();
        overlayManager = new CloudOverlay(getBaiduMap());
        cloudListener = new BDCloudListener(getBaiduMap());
        cloudListener.onCloudLoadingListener = this;
        cloudListener.setCloudOverlay(overlayManager);
        // The manager takes the API key from BaiduConstants.ak as it stands at this moment.
        cloudManager = new BDCloudManager(cloudListener, BaiduConstants.ak);
        cloudManager.onCloudLoadingListener = this;
        // Sets the first scanBounds, so isNeedSearch has bounds before the first render after
        // loading.
        updateBounds();
    }

    /**
     * Returns true exactly when isCloudLoading is false.
     */
    private boolean isNeedSearch() {
        boolean result = false;
        if (!isCloudLoading) {
            if (szoom-ezoom > 1) {
            }
            scanBounds.contains(getBaiduMap().getMapStatus().bound.getCenter());
            result = true;
        }
        return result;
    }

    /**
     * Sets isCloudLoading first, so renders during the request start no second search. It also
     * clears any drawn route.
     */
    protected void search() {
        isCloudLoading = true;
        clearRouteOverlay();
        cloudManager.setCloudListener(cloudListener);

        // The bottom-left and top-right screen corners give the south-west and north-east map
        // points of the current view.
        LatLng sw = projection.fromScreenLocation(lb);
        LatLng ne = projection.fromScreenLocation(rt);
        cloudManager.boundSearch(sw,ne, BaiduConstants.sTableId);
        // The second table is searched 1000 ms later, with bounds projected again at that moment,
        // so the map may have moved in between; another screen may have taken the CloudManager.
        getMapView().postDelayed(new Runnable() {
            @Override
            public void run() {
                cloudManager.setCloudListener(cloudListener);
                cloudManager.boundSearch(projection.fromScreenLocation(lb),
                        projection.fromScreenLocation(rt),BaiduConstants.slTableId);
            }
        },1000);
    }

    /**
     * Searches both geotables by city, the second 1000 ms after the first. It needs onMapLoaded to
     * have created cloudManager, and it clears neither routes nor the overlay.
     */
    public void localSearch(String city) {
        isCloudLoading = true;
        // Another screen's search may have taken the CloudManager over since.
        cloudManager.setCloudListener(cloudListener);

        cloudManager.localSearch(city,BaiduConstants.sTableId);
        getMapView().postDelayed(new Runnable() {
            @Override
            public void run() {
                cloudManager.setCloudListener(cloudListener);
                cloudManager.localSearch(city,BaiduConstants.slTableId);
            }
        },1000);
    }

    /**
     * Projects the four corner pixels with the projection captured in onMapLoaded and builds
     * bounds that contain all four points.
     */
    private void updateBounds() {
        lll = projection.fromScreenLocation(lt);
        llt = projection.fromScreenLocation(rt);
        llr = projection.fromScreenLocation(lb);
        llb = projection.fromScreenLocation(rb);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder = builder.include(llb)
                .include(lll)
                .include(llr)
                .include(llt);
        scanBounds = builder.build();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        szoom = (int) mapStatus.zoom;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        ezoom = (int) mapStatus.zoom;
    }

    /**
     * Marker clicks go to the MarkerClickListener wrapper. The setter below hands the caller's
     * listener to that wrapper, and onMarkerClick delegates to it.
     */
    public BaiduMap.OnMarkerClickListener getOnMarkerClickListener() {
        return listener;
    }

    public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener listener) {
        this.listener.setOnMarkerClickListener(listener);
    }

    /**
     * Unlike bikingSearch, this does not clear a route that is already drawn.
     */
    public boolean walkingSearch(LatLng start, LatLng end) {
        return searcher.walkingSearch(start,end);
    }

    /**
     * From the user's fix; no request is sent before the first fix.
     */
    public boolean walkingSearch(LatLng end) {
        if (locationService.llMyLocation == null) {
            return false;
        }
        return walkingSearch(locationService.llMyLocation,end);
    }

    /**
     * Removes any route overlay already on the map, then returns the searcher's answer.
     */
    public boolean bikingSearch(LatLng start, LatLng end) {
        clearRouteOverlay();
        return searcher.bikingSearch(start,end);
    }

    /**
     * From the user's fix; no request is sent before the first fix.
     */
    public boolean bikingSearch(LatLng end) {
        if (locationService.llMyLocation == null) {
            return false;
        }
        clearRouteOverlay();
        return bikingSearch(locationService.llMyLocation,end);
    }

    public void clearRouteOverlay() {
        RouteOverlayManager.removeFromMap();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    /**
     * Before delegating, stores the rounded distance from the user's fix under "distance" in the
     * marker's extra info; for example, 1234.6 becomes 1235. Any exception along the way is
     * swallowed, and the click is then reported as false.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean result = false;
        if (listener != null) {
            try {
                marker.getExtraInfo().putLong("distance",
                        Math.round(DistanceUtil.getDistance(marker.getPosition(),
                                locationService.llMyLocation)));
                result = listener.onMarkerClick(marker);
            } catch (Exception e){
            }
        }
        return result;
    }

    public LatLng getMyLocation() {
        return locationService.llMyLocation;
    }

    /**
     * Sets isFirstLoc on the service before restarting it. onReceiveLocation stops the service
     * again after the next fix.
     */
    @Override
    public void location() {
        locationService.isFirstLoc = true;
        locationService.start();
    }

    /**
     * Clears every overlay on the map, including routes and single markers, plus the cloud
     * overlay, then searches without checking isCloudLoading. overlayManager exists only after
     * onMapLoaded.
     */
    @Override
    public void refresh() {
        getBaiduMap().clear();
        overlayManager.clear();
        search();
    }

    /**
     * 30秒后刷新地图数据
     */
    private void autoReflesh() {
        // Schedules a single refresh on the map view after 30000 ms; it does not repeat.
        getMapView().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        },30000);
    }

    /**
     * Replaces everything on the map with one marker for the POI and animates to that point at
     * zoom 15. build runs after clear, so if build throws, the map is left empty.
     */
    public void addOverlay(CloudPoiInfo info) throws Exception {
        getBaiduMap().clear();
        MarkerOptions overlay = overlayUtil.build(info);
        getBaiduMap().addOverlay(overlay);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(info.latitude,info.longitude)).zoom(15.0f);
        getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Relays start from the cloud manager to the outer listener.
     */
    @Override
    public void start() {
        if (onCloudLoadingListener != null) {
            onCloudLoadingListener.start();
        }
    }

    /**
     * Each completion, for either table, schedules its own reset of isCloudLoading 5000 ms later.
     * For example, results arriving 0.4 s and 1.5 s after a search clear the flag at 5.4 s, and
     * renders before then start no search.
     */
    @Override
    public void complete() {
        if (onCloudLoadingListener != null) {
            onCloudLoadingListener.complete();
        }
        getMapView().postDelayed(new Runnable() {
            @Override
            public void run() {
                isCloudLoading = false;
            }
        },5000);
    }
}
