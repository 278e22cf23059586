/*
 * Writes a finished ride's points to a text file named after its recodeID, then zips that file
 * into the zip directory under the same name. The result goes through OnSaveCallBack on whatever
 * thread runs it. Any exception on the way is reported as fail with a null record.
 */
package com.dalbevan.riding.activity.riding;

import android.content.Context;
import android.text.TextUtils;

import com.dalbevan.riding.util.FileUtil;
import com.dalbevan.riding.util.ZipFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RidingRecoderSaveRunnable implements Runnable {
    final String Tag = RidingRecoderSaveRunnable.class.getSimpleName();
    final RidingRecoder recoder;
    final Context ctx;
    final FileUtil fileUtil;
    OnSaveCallBack callBack;

    public RidingRecoderSaveRunnable(RidingRecoder temp, Context ctx) {
        recoder = temp;
        this.ctx = ctx;
        fileUtil = FileUtil.newInstance(ctx);
    }

    @Override
    public void run() {
        // Writing must come first because the zip step packs the .txt file just written.
        try {
            writeRecoderFile(recoder);
            zipRecoderFile(recoder);
            if (callBack != null)
                callBack.onSave(OnSaveCallBack.success, recoder);
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null)
                callBack.onSave(OnSaveCallBack.fail, null);
        }
    }

    public OnSaveCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OnSaveCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 压缩骑行记录
     *
     * @param recoder
     * @throws IOException
     */
    protected void zipRecoderFile(RidingRecoder recoder) throws IOException {
        // Rebuilds the same .txt path that writeRecoderFile used, so both steps must name files
        // the same way.
        File target = fileUtil.mkFile(fileUtil.recodeDir, recoder.recodeID + ".txt");
        File zip = fileUtil.mkFile(fileUtil.zipDir, recoder.recodeID + ".zip");
        ZipFileUtils.zipFile(zip, target);
    }

    /**
     * 写入骑行纪录文件
     *
     * @param recoder
     * @throws IOException
     * @throws JSONException
     */
    protected void writeRecoderFile(RidingRecoder recoder) throws IOException, JSONException {
        // 存储文件名称使用骑行纪录ID
        if (TextUtils.isEmpty(recoder.recodeID) || recoder.locs.size() <= 1) {
            // A record with no ID, or with fewer than two points, is refused as an IOException and
            // so ends in the fail callback.
            throw new IOException("空记录");
        } else {
            File target = fileUtil.mkFile(fileUtil.recodeDir, recoder.recodeID + ".txt");
            JSONObject jo = new JSONObject();
            JSONArray ja = new JSONArray();
            ArrayList<MGeopoint> locs = recoder.locs;
            for (MGeopoint p : locs) {
                // Each point's toString is parsed back as a JSON array, so text that is not an
                // array throws JSONException and leads to fail. The points are stored under "res",
                // not the "list" key of getRidingLocusJson.
                ja.put(new JSONArray(p.toString()));
            }
            jo.put("res", ja);
            fileUtil.writeFile(jo.toString(), target);
        }
    }

    public static interface OnSaveCallBack {
        /**
         * RecoderService.onSave compares against these values.
         */
        public static final int success = 0;
        public static final int fail = 1;

        public void onSave(int result, RidingRecoder recoder);
    }

}
