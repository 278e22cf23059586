package com.cynenia.bikelease.act.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.MenuItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zensaren.baidu.BaiduConstants;
import com.zensaren.baidu.map.MapFragment;
import com.zensaren.baidu.push.Utils;
import com.zensaren.widget.DeviceInfoView;
import com.zensaren.widget.RentFailDialog;
import com.zensaren.widget.SmartLockView;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.bean.BDCloudStationInfo;
import com.cynenia.bikelease.act.bean.DeviceBean;
import com.cynenia.bikelease.act.databinding.ActivityMainBinding;
import com.cynenia.bikelease.act.databinding.NavHeaderMainBinding;
import com.cynenia.bikelease.act.even.DeviceInfoEventProxy;
import com.cynenia.bikelease.act.even.MainActivityEven;
import com.cynenia.bikelease.act.even.SmartEventProxy;
import com.cynenia.bikelease.act.fragment.SettingFragment;
import com.cynenia.bikelease.act.fragment.TripListFragment;
import com.cynenia.bikelease.act.fragment.WalletFragment;
import com.cynenia.bikelease.act.http.BookCallBack;
import com.cynenia.bikelease.act.http.IHttpRespones;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.viewModel.VMUser;
import com.cynenia.bikelease.act.widget.RentingsView;
import com.cynenia.bikelease.act.widget.StationView;

import okhttp3.Headers;

/**
 * The map home: stations and bikes on the map, the app bar buttons (locate, refresh, scan,
 * customer service), the drawer with the user and the app's screens, and the popups of a marker,
 * a scanned code and the current rentals.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        BaiduMap.OnMarkerClickListener, IHttpRespones<BaseBean> {

    ActivityMainBinding binding;
    NavHeaderMainBinding headerBinding;
    MapFragment mapFragment;
    RentingsView rentingsView;
    DeviceInfoView deviceInfoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map's cloud search reads the key and the geotables once the map has loaded.
        BaiduConstants.ak = Utils.getMetaValue(this, "com.baidu.lbsapi.API_KEY");
        BaiduConstants.sTableId = Integer.parseInt(Utils.getMetaValue(this, "geotable_station"));
        BaiduConstants.slTableId = Integer.parseInt(Utils.getMetaValue(this, "geotable_bike"));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar();
        setTitle(R.string.appName);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, titleBinding.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(this);
        headerBinding = DataBindingUtil.bind(binding.navView.getHeaderView(0));

        mapFragment = MapFragment.newInstance();
        mapFragment.setOnMarkerClickListener(this);
        MainActivityEven even = new MainActivityEven();
        even.activity = this;
        even.onRequestLocationListener = mapFragment;
        even.onRequestRefleshListener = mapFragment;
        binding.setEven(even);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, mapFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header shows the user, or asks to log in.
        VMUser user = new VMUser(Constants.user);
        user.activity = this;
        headerBinding.setUser(user);
        if (Constants.user != null && rentingsView == null) {
            rentingsView = new RentingsView(this, titleBinding.layoutTitle);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_wallet:
                forword(WalletFragment.class);
                break;
            case R.id.nav_trip_list:
                forword(TripListFragment.class);
                break;
            case R.id.nav_setting:
                forword(SettingFragment.class);
                break;
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A station marker opens its station popup, a bike marker the smart-lock booking popup.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extras = marker.getExtraInfo();
        double distance = extras.getLong("distance");
        if (BaiduConstants.MARK_TYPE_STATION.equals(extras.getString(BaiduConstants.MARK_TYPE))) {
            StationView stationView = new StationView(this);
            stationView.event.activity = this;
            stationView.setName(marker.getTitle());
            stationView.setDistance(distance);
            stationView.setId(extras.getString("station_id"));
        } else {
            SmartLockView smartLockView = new SmartLockView(this);
            SmartEventProxy proxy = new SmartEventProxy();
            proxy.bookCallBack = new BookCallBack(this);
            smartLockView.setSmartEventProxy(proxy);
            smartLockView.setAddress(extras.getString("address"));
            smartLockView.setDistance(distance);
            smartLockView.setLockId(extras.getString("bike_code"));
            smartLockView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        return true;
    }

    /**
     * The scanner's code opens the bike's popup; a station picked in the search is put on the map.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                DeviceInfoEventProxy proxy = new DeviceInfoEventProxy();
                proxy.activity = this;
                proxy.respones = this;
                try {
                    deviceInfoView = new DeviceInfoView(this, proxy);
                    deviceInfoView.setQrcode(result.getContents());
                } catch (Exception e) {
                    toast(e.getMessage());
                }
            }
        } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("search_data")) {
            try {
                mapFragment.addOverlay((BDCloudStationInfo) data.getParcelableExtra("search_data"));
            } catch (Exception e) {
                toast(e.getMessage());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The bike's data shows its popup; a rent done there shows the current rentals.
     */
    @Override
    public void onSuccess(BaseBean bean, Headers headers) {
        if (bean instanceof DeviceBean) {
            deviceInfoView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            deviceInfoView.dismiss();
            rentingsView = new RentingsView(this, titleBinding.layoutTitle);
        }
    }

    @Override
    public void onFail(BaseBean bean) {
        if (bean instanceof DeviceBean) {
            toast(bean.msg);
        } else {
            RentFailDialog dialog = new RentFailDialog(this);
            dialog.event.rentResult.failMsg.set(bean.msg);
            dialog.show();
        }
    }
}
