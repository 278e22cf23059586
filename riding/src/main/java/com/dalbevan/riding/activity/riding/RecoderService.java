/*
 * Runs one ride recording in the background. Start, pause and finish arrive as broadcasts through
 * RidingBroadcastReceiver and drive the location manager and a once-per-second timer loop on
 * MHandler. Each accepted Baidu fix becomes an MGeopoint and is folded into the current
 * RidingRecoder by RidingRecoderVerification, and the updated record is broadcast to the UI
 * through RidingMessageSender. finish() hands the record to a RidingRecoderSaveRunnable on a new
 * thread and starts a fresh record. onSave then reports the outcome as a TYPE_FINISH broadcast.
 * The receiver and handler messages set up in onCreate and start() are removed again in onDestroy.
 */
package com.dalbevan.riding.activity.riding;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.baidu.map.LocationManager;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.RentRecorder;
import com.dalbevan.riding.util.SecurityUtil;
import com.dalbevan.riding.util.Timer;
import com.dalbevan.riding.view.RidingController;
import com.dalbevan.zensaren.request.ErrorListener;
import com.dalbevan.zensaren.request.RequestManager;
import com.dalbevan.zensaren.request.error.VolleyError;
import com.dalbevan.zensaren.util.SDKContents;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RecoderService extends Service implements BDLocationListener, RidingController.OnRidingControllerListener,
        RidingBroadcastReceiver.OnReceive, RidingRecoderSaveRunnable.OnSaveCallBack, GsonParserCallBack.INotifyResult {
    final String Tag = RecoderService.class.getSimpleName();
    /**
     * Every TYPE_TIMER and TYPE_CHECK_LOCATION_SERVICE message posted here comes back to
     * handleMessage below.
     */
    final MHandler handler = new MHandler(this);
    /**
     * Keeps the finished record after recoder is replaced, so queryRentRecode and its callbacks
     * can still save it.
     */
    RidingRecoder temp;
    RidingRecoder recoder = new RidingRecoder();
    LocationManager manager;
    RidingMessageSender sender;

    final RidingBroadcastReceiver receiver = new RidingBroadcastReceiver(this);
    /**
     * The filter lets through only ACTION_TRANSMISSION_S, while sender broadcasts on
     * ACTION_TRANSMISSION_C, so the service does not receive its own messages.
     */
    final IntentFilter filter = new IntentFilter(IRidingRecoder.ACTION_TRANSMISSION_S);

    public RecoderService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(Tag, "onCreate ... ");
        if (manager == null)
            manager = new LocationManager(this, this);

        sender = new RidingMessageSender(this, IRidingRecoder.ACTION_TRANSMISSION_C);
        // 注册事件
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(Tag, "onStartCommand ... ");
        this.start();
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e(Tag, "onLowMemory ... ");
    }

    @Override
    public void onDestroy() {
        Log.i(Tag, "onDestroy ... ");
        // 注销事件
        unregisterReceiver(receiver);
        handler.removeMessages(IRidingRecoder.TYPE_TIMER);
        handler.removeMessages(IRidingRecoder.TYPE_CHECK_LOCATION_SERVICE);
        manager.onDestory();
        manager = null;
        // 销毁
        super.onDestroy();
    }

    /**
     * Every call resumes location updates and sets state 7, the value time() counts as active.
     * Only the first call of a record (starTime still null) sets the start time, goes foreground
     * and begins the timer and location-check loops, so starting again after a pause does not
     * create a second timer chain.
     */
    public void start() {
        Log.i(Tag, "start ... ");
        manager.start();
        recoder.state = 7;
        if (recoder.starTime == null) {
            recoder.starTime = Timer.getNow();
            setForeground();
            handler.sendEmptyMessage(IRidingRecoder.TYPE_TIMER);
            handler.sendEmptyMessageDelayed(IRidingRecoder.TYPE_CHECK_LOCATION_SERVICE, 2 * 60 * 1000);
        }
    }

    /**
     * Location stops, but the timer loop keeps running, so time() still adds to totalTime and no
     * longer adds to time.
     */
    public void pause() {
        Log.i(Tag, "pause ... ");
        manager.stop();
        recoder.state = 4;
    }

    /**
     * Both loops are stopped before the record is replaced. The old record survives in temp and is
     * saved on another thread. The verifier's static state is cleared so that the next ride's
     * first fix is taken as a first point. The recodeID set here is computed again by
     * createRecodeID inside save.
     */
    public void finish() {
        manager.stop();
        handler.removeMessages(IRidingRecoder.TYPE_TIMER);
        handler.removeMessages(IRidingRecoder.TYPE_CHECK_LOCATION_SERVICE);
        recoder.endTime = Timer.getNow();
        // 生成骑行纪录唯一标识
        recoder.recodeID = SecurityUtil.strToMD5(recoder.time + "," + recoder.starTime + "," + recoder.mileage);
        // 存储到本地
        temp = recoder;
        save(temp);
        recoder = new RidingRecoder();
        RidingRecoderVerification.clear();
    }

    // 计时器
    public void time() {
        // Runs once per second while the TYPE_TIMER chain is alive. For example, 10 s riding and
        // then 5 s paused gives time=10 and totalTime=15. Each tick broadcasts totalTime.
        if (recoder.state == 7) {
            // 活动时间累加
            recoder.time += 1;
        }
        // 总历时（包含暂停时长）
        recoder.totalTime += 1;
        sender.send(recoder.totalTime);
        // 定时器
        handler.sendEmptyMessageDelayed(IRidingRecoder.TYPE_TIMER, 1000);
    }

    /**
     * GPS fixes are always used. Network fixes are used only when they report a network location
     * type. Every other location type is dropped.
     */
    @Override
    public void onReceiveLocation(BDLocation bl) {
        // GPS 定位
        if (bl.getLocType() == BDLocation.TypeGpsLocation) {
            addLocation(bl);
            // 网络定位
        } else if (bl.getLocType() == BDLocation.TypeNetWorkLocation) {
            if (bl.getNetworkLocationType() != null)
                addLocation(bl);
        }
    }

    /**
     * 添加位置点
     */
    void addLocation(BDLocation bl) {
        // Timestamps come from Timer.getNow, not from the fix. The whole record goes to the UI
        // only when the verifier accepts the point, so a rejected over-speed fix sends nothing.
        MGeopoint p = new MGeopoint(bl.getLatitude(), bl.getLongitude());
        // km/h -> m/s, the unit of RidingRecoderVerification and of the figures
        p.speed = bl.hasSpeed() ? bl.getSpeed() / 3.6 : 0;
        p.time = Timer.getNow();
        if (RidingRecoderVerification.addNewPosition(recoder, p))
            sendMessage(recoder);
    }

    /**
     * 发送骑行点信息到UI
     */
    public void sendMessage(Parcelable p) {
        sendMessage(IRidingRecoder.TYPE_LOCATION, p);
    }

    /**
     * 发送信息到UI
     */
    public void sendMessage(int what, Parcelable p) {
        sender.send(what, p);
    }

    /**
     * The location check restarts the manager every 120000 ms (2*60*1000) while state is 7. It
     * re-arms itself whatever the state, so only finish() or onDestroy stops it.
     */
    void handleMessage(Message msg) {
        switch (msg.what) {
            case IRidingRecoder.TYPE_TIMER:
                time();
                break;
            case IRidingRecoder.TYPE_CHECK_LOCATION_SERVICE: {
                if (recoder.state == 7) {
                    manager.start();
                }
                handler.sendEmptyMessageDelayed(IRidingRecoder.TYPE_CHECK_LOCATION_SERVICE, 2 * 60 * 1000);
                Log.i(Tag, "TYPE_CHECK_LOCATION_SERVICE");
            }
            break;
        }
    }

    /**
     * The notification's intent uses the package name as its action with the default category, so
     * tapping it opens an activity that declares that action. startForeground keeps the service in
     * the foreground. This is called only on the first start() of a record.
     */
    protected void setForeground() {
        // 定义Notification的各种属性
        Notification notification = new Notification(R.drawable.launcher, getString(R.string.app_name), System.currentTimeMillis());

        Intent in = new Intent(getPackageName());
        com.dalbevan.zensaren.util.Log.e(Tag, getPackageName());
        in.addCategory(Intent.CATEGORY_DEFAULT);

        // 在此处指定PendingIntent
        PendingIntent pendingintent = PendingIntent.getActivity(this, 0, in, 0);

        // 指定刚才已经定义好的PendingIntent
        notification.setLatestEventInfo(this, "正在骑行中", "请保持程序在后台运行", pendingintent);

        startForeground(273, notification);
    }

    /**
     * Queued messages hold the service only weakly.
     */
    public static class MHandler extends Handler {

        final WeakReference<RecoderService> weakService;

        public MHandler(RecoderService service) {
            this.weakService = new WeakReference<RecoderService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            weakService.get().handleMessage(msg);
        }

    }

    /**
     * Maps broadcast types to start, pause and finish. Any other type, TYPE_TIMER included, is
     * ignored.
     */
    @Override
    public void onReceive(int what, Object obj) {
        Log.e(Tag, "onReceive -> " + what);
        switch (what) {
            case IRidingRecoder.TYPE_START:
                this.start();
                break;
            case IRidingRecoder.TYPE_PAUSE:
                this.pause();
                break;
            case IRidingRecoder.TYPE_FINISH:
                this.finish();
                break;
        }
    }

    /**
     * The ID is recomputed from totalTime, starTime and mileage before writing. The runnable calls
     * onSave back on the worker thread.
     */
    void save(RidingRecoder recoder) {
        Log.i(Tag, "save ... ");
        recoder.createRecodeID();
        RidingRecoderSaveRunnable runnable = new RidingRecoderSaveRunnable(recoder, this);
        runnable.setCallBack(this);
        // 建立一个线程用来写入骑行纪录
        new Thread(runnable).start();
    }

    @Override
    public void onSave(int result, RidingRecoder recoder) {
        if (result == RidingRecoderSaveRunnable.OnSaveCallBack.success) {
            sender.send(IRidingRecoder.TYPE_FINISH, recoder);
            Log.e(Tag, "onSave success ... ");
        } else {
            sender.send(IRidingRecoder.TYPE_FINISH, null);
            Log.e(Tag, "onSave fail ... ");
        }
    }

    /**
     * 骑行记录查询
     */
    protected void queryRentRecode(RidingRecoder recoder) {
        // Posts the start time, end time and current local time to rntquery. A parsed success
        // arrives in notifyResult, while a network error saves temp directly in the listener.
        String st = recoder.starTime;
        String et = recoder.endTime;
        String now = Timer.getNow();
        String action = "/bicycle/rntquery";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("st", st);
        params.put("et", et);
        params.put("curr_local_time", now);
        GsonParserCallBack callBack = new GsonParserCallBack(RentRecorder.class, null);
        callBack.notify = this;
        ErrorListener error = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                save(temp);
            }
        };
        RequestManager.post(SDKContents.URL + action, params, callBack, error);
    }

    @Override
    public void notifyResult(Object object, int what) {
        // Only SUCCESS leads to a save. Other results are dropped.
        if (what == GsonParserCallBack.SUCCESS) {
            this.save(temp);
        }
    }

}
