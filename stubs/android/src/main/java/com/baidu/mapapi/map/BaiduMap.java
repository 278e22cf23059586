// Stand-in for the Baidu map SDK's BaiduMap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the overlays, status and my-location it is given and calls the callbacks on the main looper (loaded after
 * the first layout, status change and render after each status change).
 */
public class BaiduMap {

	final MapView view;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	final Handler handler = new Handler(Looper.getMainLooper());
	LatLng target = new LatLng(39.915, 116.404);
	float zoom = 12;
	boolean loadPosted;
	InfoWindow infoWindow;
	MyLocationData myLocationData;

	OnMapLoadedCallback loadedCallback;
	OnMapRenderCallback renderCallback;
	OnMapStatusChangeListener statusListener;
	OnMarkerClickListener markerListener;
	OnMapTouchListener touchListener;
	OnMapClickListener clickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay o = options.newOverlay();
		o.map = this;
		overlays.add(o);
		return o;
	}

	/** The overlays on the map, in the order they were added (for tests). */
	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public void clear() {
		for (Overlay o : getOverlays())
			o.remove();
		hideInfoWindow();
	}

	/** Taps a marker as a user would (for tests): the marker-click listener gets it. */
	public boolean clickMarker(Marker marker) {
		return markerListener != null && markerListener.onMarkerClick(marker);
	}

	public MapStatus getMapStatus() {
		Projection p = getProjection();
		LatLngBounds bound = new LatLngBounds.Builder().include(p.fromScreenLocation(new Point(0, 0)))
				.include(p.fromScreenLocation(new Point(view.getWidth(), view.getHeight()))).build();
		return new MapStatus(target, zoom, bound);
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public void setMapStatus(MapStatusUpdate update) {
		final MapStatus before = getMapStatus();
		if (update.bounds != null) {
			target = update.bounds.getCenter();
			zoom = fitZoom(update.bounds);
		}
		if (update.target != null)
			target = update.target;
		if (!Float.isNaN(update.zoom))
			zoom = update.zoom;
		final MapStatus after = getMapStatus();
		handler.post(() -> {
			if (statusListener != null) {
				statusListener.onMapStatusChangeStart(before);
				statusListener.onMapStatusChange(after);
				statusListener.onMapStatusChangeFinish(after);
			}
			rendered();
		});
	}

	/**
	 * Moves at once with no animation, unlike the Baidu SDK, which animates the change; the
	 * listener still hears start, change and finish.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	/** The largest zoom (3 to 21) at which the box fits the view; the zoom stays for a single point. */
	float fitZoom(LatLngBounds b) {
		double lat = b.northeast.latitude - b.southwest.latitude, lng = b.northeast.longitude - b.southwest.longitude;
		if (lat <= 0 && lng <= 0 || view.getWidth() == 0 || view.getHeight() == 0)
			return zoom;
		double z = Math.min(log2(360 * view.getWidth() / (256 * lng)), log2(360 * view.getHeight() / (256 * lat)));
		return (float) Math.max(3, Math.min(21, Math.floor(z)));
	}

	static double log2(double v) {
		return Math.log(v) / Math.log(2);
	}

	/** Called by the view after its first layout: the map is loaded, then rendered. */
	void layoutDone() {
		if (loadPosted)
			return;
		loadPosted = true;
		handler.post(() -> {
			if (loadedCallback != null)
				loadedCallback.onMapLoaded();
			rendered();
		});
	}

	void rendered() {
		if (renderCallback != null)
			renderCallback.onMapRenderFinished();
	}

	void touched(MotionEvent e) {
		if (touchListener != null)
			touchListener.onTouch(e);
		if (clickListener != null && e.getAction() == MotionEvent.ACTION_UP)
			clickListener.onMapClick(getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
	}

	/** Shows the window's view over the map at its point; a tap on it calls its listener. */
	public void showInfoWindow(final InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		Point p = getProjection().toScreenLocation(window.position);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = p.x;
		lp.topMargin = p.y;
		if (window.listener != null)
			window.view.setOnClickListener(v -> window.listener.onInfoWindowClick());
		view.addView(window.view, lp);
	}

	public void hideInfoWindow() {
		if (infoWindow != null)
			view.removeView(infoWindow.view);
		infoWindow = null;
	}

	/**
	 * The bitmap holds only what the view itself draws, such as a shown info window, not map tiles
	 * as in the Baidu SDK.
	 */
	public void snapshot(final SnapshotReadyCallback callback) {
		handler.post(() -> {
			Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
					Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(b));
			callback.onSnapshotReady(b);
		});
	}

	/**
	 * Ignored here, unlike the Baidu SDK, where it shows or hides the my-location layer.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	/** The fix the my-location layer shows (for tests). */
	public MyLocationData getLocationData() {
		return myLocationData;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
	}

	public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
		renderCallback = callback;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMapRenderCallback {
		void onMapRenderFinished();
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}
}
