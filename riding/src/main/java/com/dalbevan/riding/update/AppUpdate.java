/*
 * Checks for a new app version and installs it. checkUpdate posts os=android to the version
 * endpoint. The answer, once stored in Contents.um, is what isNeedUpdate reads. downloadAPK
 * fetches the package into a temp file and, on success, opens the system installer on it through a
 * FileProvider uri. A failed download only shows a toast.
 */
package com.dalbevan.riding.update;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.dalbevan.riding.gson.entity.UpdateMessage;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.FileUtil;
import com.dalbevan.zensaren.request.DownloadFileRequest;
import com.dalbevan.zensaren.request.ErrorListener;
import com.dalbevan.zensaren.request.Listener;
import com.dalbevan.zensaren.request.RequestManager;
import com.dalbevan.zensaren.request.error.VolleyError;
import com.dalbevan.zensaren.util.SDKContents;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * The app's update: the newest version from the server (kept in Contents.um by the callers), and
 * the download and install of its package.
 */
public class AppUpdate {

	/**
	 * True when the last answer of the update check offers a newer version.
	 */
	public static boolean isNeedUpdate() {
		// A missing answer or an empty version list means no update, and only the first entry
		// counts.
		List<UpdateMessage.Versions> versions = Contents.um == null ? null : Contents.um.getVersions();
		return versions != null && !versions.isEmpty() && versions.get(0).isNeedUpdate;
	}

	/**
	 * Asks the server for the newest version (the installed one goes with every request); the
	 * UpdateMessage JSON reaches the listener.
	 */
	@SuppressWarnings("unchecked")
	public static void checkUpdate(Listener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The body holds only os.
		params.put("os", "android");
		RequestManager.post(Contents.baseUrl + "/app/version", params, listener);
	}

	/**
	 * Downloads the package at url and opens the installer with it.
	 */
	public static void downloadAPK(final Context ctx, String url) {
		FileUtil fu = FileUtil.newInstance(ctx);
		// Always the same name in the temp directory. mkdirs creates that directory before the
		// download writes into it.
		File apk = new File(fu.tmpeDir, "update.apk");
		apk.getParentFile().mkdirs();
		Toast.makeText(ctx, "正在下载新版本...", Toast.LENGTH_SHORT).show();
		SDKContents.getQueue().add(new DownloadFileRequest(url, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(ctx, "下载失败,请稍后再试.", Toast.LENGTH_SHORT).show();
			}
		}, new Listener<File>() {
			@Override
			public void onResponse(File file) {
				Intent in = new Intent(Intent.ACTION_VIEW);
				// The authority is the package name plus .fileprovider. It must match the provider
				// declared in the manifest, or getUriForFile throws.
				in.setDataAndType(FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file),
						"application/vnd.android.package-archive");
				// NEW_TASK is needed because ctx need not be an activity. The read grant lets the
				// installer open the file through the uri.
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				ctx.startActivity(in);
			}
		}, apk.getAbsolutePath()));
	}
}
