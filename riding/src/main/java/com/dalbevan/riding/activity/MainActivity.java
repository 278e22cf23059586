/*
 * Main tabbed screen: four fragments (rent, riding record, user centre, more) sit in a ViewPager
 * driven by a TabPageIndicator, and contentFragment tracks the selected page. Local broadcasts
 * either switch tabs, start an update check, or go to the page whose class name matches the
 * action. A back press goes first to the current fragment and then counts toward a two-press exit.
 * On destroy it stops the SDK request queue, turns Bluetooth off if it is on, and clears the image
 * cache and Contents.
 */
package com.dalbevan.riding.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.riding.RecoderFragment;
import com.dalbevan.riding.activity.riding.RecoderService;
import com.dalbevan.riding.adapter.MFragmentPagerAdapter;
import com.dalbevan.riding.fragment.BaseFragment;
import com.dalbevan.riding.fragment.MoreFragment;
import com.dalbevan.riding.fragment.RentFragment;
import com.dalbevan.riding.fragment.UserCenterFragment;
import com.dalbevan.riding.gson.entity.UpdateMessage;
import com.dalbevan.riding.gson.parser.GsonParser;
import com.dalbevan.riding.update.AppUpdate;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.view.TabPageIndicator;
import com.dalbevan.riding.view.TitleView;
import com.dalbevan.riding.view.UpdateMessgaeDialog;
import com.dalbevan.zensaren.request.Listener;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.ArrayList;

import libcore.io.LruImageCache;

public class MainActivity extends BaseFragmentActivity implements TabPageIndicator.OnTabSelectListener,
		ViewPager.OnPageChangeListener {
	/**
	 * Page order fixes the indexes used below: 0 rent, 1 riding record, 2 user centre, 3 more;
	 * onReceive and onPageSelected address pages by these numbers.
	 */
	final ArrayList<BaseFragment> fgs = new ArrayList<BaseFragment>();

	TabPageIndicator indicator;
	ViewPager viewPager;
	MFragmentPagerAdapter adapter;
	
	UpdateMessgaeDialog umDialog;
	BluetoothAdapter bluetoothAdapter;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_main);

		umDialog=new UpdateMessgaeDialog(this);
		title = (TitleView) findViewById(R.id.title);
		
		//初始化蓝牙设备
		bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();

		//初始化ViewPager
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// With four pages no page is more than three away from the selected one, so a limit of 4
		// keeps all of them attached.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setEnabled(false);
		viewPager.setOnPageChangeListener(this);
		// 初始化TabStrit
		indicator = (TabPageIndicator) findViewById(R.id.indicator);

		// 初始化显示界面
		fm = getSupportFragmentManager();
		fgs.add(new RentFragment());
		fgs.add(new RecoderFragment());
		fgs.add(new UserCenterFragment());
		fgs.add(new MoreFragment());
		adapter = new MFragmentPagerAdapter(fm, fgs);
		viewPager.setAdapter(adapter);
		indicator.setPageAdapter(adapter);
		indicator.setOnTabSelectListener(this);
		// Page 0 is shown first, so it starts as the fragment that receives back presses.
		contentFragment = adapter.getItem(0);
		
		//初始化广播接受器
		filter=new IntentFilter();
		// Each action registered here has a branch in onReceive; the last four use fragment class
		// names as action strings.
		filter.addAction("requestRiding");
		filter.addAction("requestRent");
		filter.addAction("requestUpdate");
		filter.addAction(RentFragment.class.getName());
		filter.addAction(RecoderFragment.class.getName());
		filter.addAction(UserCenterFragment.class.getName());
		filter.addAction(MoreFragment.class.getName());
		lbm.registerReceiver(receiver, filter);
	}
	
	protected void onSaveInstanceState(Bundle outState) {
		// Every saved state bundle carries a true "hasBeenKill" flag.
		outState.putBoolean("hasBeenKill", true);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		// Stopping the queue pairs with IndexActivity, which starts it again when it is next
		// created.
		if(SDKContents.getQueue()!=null)
		SDKContents.getQueue().stop();
		//关闭蓝牙
		if(bluetoothAdapter!=null&&bluetoothAdapter.isEnabled()){
			bluetoothAdapter.disable();
		}
		// Drops the fragment list, pager views and adapter, then empties the image cache and
		// Contents before the superclass call.
		fm.getFragments().clear();
		viewPager.removeAllViews();
		viewPager.setAdapter(null);
		viewPager.destroyDrawingCache();
		viewPager = null;
		adapter = null;
		LruImageCache.evictAll();
		Contents.clear();
		super.onDestroy();
	}
	
	
	
	/**
	 * Number of back presses inside the current two-second window; only code posted to handler
	 * changes it.
	 */
	int count=0;
	Handler handler=new Handler();
	@Override
	public void onBackPressed() {
		// 处理子界面退出
		if (contentFragment != null) {
			contentFragment.onBackPressed();
		}
		//连续点击两次退出
		handler.post(exitCount);
	}
	Runnable exitCount=new Runnable() {
		
		@Override
		public void run() {
			// Example: the first press sees 0, shows the toast and schedules a reset after 2000
			// ms; a second press before the reset sees 1 and exits; after the reset the next press
			// counts as first again.
			if(count++==0){
				Toast.makeText(MainActivity.this,"再按一次退出"+getString(R.string.app_name), Toast.LENGTH_SHORT).show();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						count=0;
					}
				}, 2000);
				
			}else{
				// The recording service is stopped only when no ride is in progress; during a ride
				// it is left running after this screen finishes.
				if(!Contents.isRiding){
					stopService(new Intent(MainActivity.this, RecoderService.class));
				}
				finish();
			}
		}
	};

	@Override
	public void onTabSelect(int menuIndex) {
		// Indexes outside 0..count-1 are ignored; the false argument switches pages without the
		// scroll animation.
		if (menuIndex < 0 || menuIndex >= adapter.getCount())
			return;
		// 切换Fragment
		viewPager.setCurrentItem(menuIndex, false);
	}

	public TitleView getTitleView() {
		return title;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Pauses pages 0 to 2, then resumes and shows the newly selected page, which also becomes the
	 * target of back presses.
	 */
	@Override
	public void onPageSelected(int arg0) {
		// 隐藏
		adapter.getItem(0).onPause();
		adapter.getItem(1).onPause();
		adapter.getItem(2).onPause();
		// 显示
		contentFragment = adapter.getItem(arg0);
		contentFragment.onResume();
		contentFragment.show();
	}
	
	/**
	 * If Contents.um already calls for an update, the dialog shows at once; otherwise the update
	 * info is fetched, parsed into Contents.um, and isNeedUpdate is checked again to show either
	 * the dialog or an up-to-date toast.
	 */
	protected void checkUpdate(){
		
		if(AppUpdate.isNeedUpdate()){
			umDialog.show();
		}else{
			Toast.makeText(this,"正在更新请稍后...", Toast.LENGTH_SHORT).show();
			AppUpdate.checkUpdate(new Listener() {
				
				@Override
				public void onResponse(Object response) {
					Contents.um=(UpdateMessage) GsonParser.parserForBean(response.toString(),UpdateMessage. class);
					MLog.i("AppUpdate", ""+Contents.um);
					if(AppUpdate.isNeedUpdate()){
						umDialog.show();
						Contents.isShowUpdateDialog=true;
					}else{
						Toast.makeText(MainActivity.this, "APP已经是最新版本", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
	
	/**
	 * The first three actions are handled here and return; a class-name action is passed to the
	 * matching page's onReceive, using the page order set in onCreate.
	 */
	protected void onReceive(Intent intent) {
		
		Log.i(TAG, "onReceive -> "+intent.getAction());
		
		if("requestRiding".equals(intent.getAction())){
			indicator.select(1);
			return;
		}
		if("requestRent".equals(intent.getAction())){
			indicator.select(0);
			return;
		}
		if("requestUpdate".equals(intent.getAction())){
			//执行更新操作
			checkUpdate();
			return;
		}
		if(RentFragment.class.getName().equals(intent.getAction())){
			//租车界面接受广播
			adapter.getItem(0).onReceive(intent);
		}
		if(RecoderFragment.class.getName().equals(intent.getAction())){
			//骑行记录界面接受广播
			adapter.getItem(1).onReceive(intent);
		}
		if(UserCenterFragment.class.getName().equals(intent.getAction())){
			adapter.getItem(2).onReceive(intent);
		}
		
		if(MoreFragment.class.getName().equals(intent.getAction())){
			adapter.getItem(3).onReceive(intent);
		}
	}
	

}
