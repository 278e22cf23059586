/*
 * Static helpers with no shared state. The format overloads turn time spans into hours and
 * minutes, or into minutes elapsed. countdown re-posts itself on its view once a second. Distances
 * pass through two-decimal rounding.
 */
package com.cynenia.bikelease.act.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.fragment.BaseWebFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {



    public static String format(Date begin, Date end,String pat) {
        // The span is in whole seconds, and hours and minutes are truncated. For example, 5430 s
        // gives h=1 and m=30, and the leftover seconds are dropped.
        long interval = (end.getTime() - begin.getTime()) / 1000;
        int h  = (int) (interval / 3600);
        int m = (int) (interval % 3600 / 60);
        return String.format(pat, h, m);
    }

    public static String format(Date begin) {
        long interval = (new Date().getTime() - begin.getTime()) / 1000;
        // Minutes since begin, truncated. If begin is in the future, the result is "0".
        return interval < 0 ? "0" : String.valueOf((int)(interval/60));
    }

    public static String format(Date begin, Date end) {
       return format(begin,end,"%s小时%s分钟");
    }

    public static String format(int mm, String pat){
        // Gives the clock time mm minutes from now, formatted with pat in the default locale and
        // zone.
        long time = System.currentTimeMillis() + mm * 60 * 1000;
        Date date = new Date(time);

        SimpleDateFormat sdf = new SimpleDateFormat(pat);
        return sdf.format(date);
    }

    public static String format(String begin) {
       // The text is parsed in the device's default time zone. If it does not match this pattern,
       // the method returns "0".
       SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String interval = "0";
        try {
            Date d1 = sf.parse(begin);
            interval = format(d1);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return interval;
    }

    public static void hideSoftInput(View view){
        InputMethodManager ipm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        ipm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
    public static void showAgreement(BaseActivity activity){
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.Extra_TITLE, activity.getString(R.string.title_agreement));
            bundle.putString(Constants.Extra_URL, Constants.AGREEMENT_URL);
            activity.forword(BaseWebFragment.class, bundle);

        }
    }
    /**
     * Only this entry point disables the view. The two-argument form expects the caller to manage
     * that.
     */
    public static void countdown(final TextView textView) {
        textView.setEnabled(false);
        countdown(textView,60);
    }

    /**
     * Each tick shows the remaining seconds and posts the next call one second later on the view's
     * thread. Starting from 60, the label and enabled state come back after about 60 s.
     */
    public static void countdown(final TextView textView,final int time) {
        if(time ==0) {
            textView.setText(R.string.btn_get_verification_code);
            textView.setEnabled(true);
        }else{
            textView.setText(String.format(textView.getResources().getString(R.string.txt_countdown),String.valueOf(time)));
            textView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdown(textView,time-1);
                }
            }, 1000);
        }
    }

    public static double doubleFormat(double d) {
        // "#.00" rounds to two decimals with DecimalFormat's default half-even mode. Locale.US
        // keeps the dot as separator so Double.valueOf can parse the result: 1234.567 becomes
        // "1234.57", then 1234.57.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(df.format(d));
    }
    public static double getDistance(LatLng mLatLng1,LatLng mLatLng2){
        return doubleFormat(DistanceUtil.getDistance(mLatLng1, mLatLng2));
    }



}
