/*
 * Static helpers used by the SDK: string checks and formatting, packing a decimal id into five
 * bytes, and reading facts about the host app and device from Android services. getAppInfo builds
 * on getSigatures, and isMainProcess builds on getProcessName. SDKContents.setContext stores the
 * results of getAppVersion and getAppInfo, and the bind dialog puts getAppLabel into its message.
 */
package com.dalbevan.zensaren.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public class AppUtil {
    public static boolean isEmpty(String t) {
        // True for null, empty or whitespace-only input; "  " trims to "" and counts as empty. The
        // null test comes first so trim() is never called on null.
        return t == null || TextUtils.isEmpty(t.trim());
    }

    /**
     * Puts a colon after every second character except the last, so "A1B2C3" becomes "A1:B2:C3".
     * An odd length leaves a lone tail: "ABC" becomes "AB:C". mac must be non-null, since trim()
     * is called on it.
     */
    public static String changeMac(String mac) {

        char[] chars = mac.trim().toCharArray();
        final StringBuffer sb = new StringBuffer();
        int len = chars.length;
        for (int i = 0; i < len; i++) {

            sb.append(chars[i]);
            if (i % 2 == 1 && i != len - 1)
                sb.append(":");
        }
        return sb.toString();
    }

    public static byte[] getSeqid(String seqid) {
        // Parses a decimal int, so non-numeric text or a value outside int range throws
        // NumberFormatException.
        long sn = Integer.valueOf(seqid);
        final byte[] num5 = new byte[5];

        // Writes the low five bytes big-endian, filling from the last slot backwards: "258" gives
        // {0,0,0,1,2}. A negative int is sign-extended into the long, so its top byte comes out as
        // 0xFF.
        for (int i = 0; i < 5; i++) {

            num5[4 - i] = (byte) (0xffL & sn);
            sn = sn >> 8;
        }

        byte[] data = new byte[] { 0, 0, 0, 0, 0 };

        System.arraycopy(num5, 0, data, data.length - num5.length, num5.length);

        return data;
    }
    /**
     * 辅助判断手机蓝牙是否已经打开
     */
    public static boolean isBluetoothEnabled() {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Returns the host app's versionName, or the empty string when the package lookup throws.
     */
    public static String getAppVersion(Context ctx) {

        final PackageManager pm = ctx.getPackageManager();
        String version = "";
        try {
            PackageInfo info = pm.getPackageInfo(ctx.getPackageName(),
                    0);
            version = info.versionName;

        }
        catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * The result is the package name, a comma, then the certificate digest from getSigatures.
     * Lookup and crypto failures propagate to the caller.
     */
    public static String getAppInfo(Context ctx)
            throws NameNotFoundException, CertificateException,
            NoSuchAlgorithmException {
        StringBuffer sb = new StringBuffer();

        sb.append(ctx.getPackageName());
        sb.append(",");
        sb.append(getSigatures(ctx));
        return sb.toString();
    }

    /**
     * Takes only the first signing certificate, parses it as X.509 and SHA-1 hashes its encoded
     * form. The 20-byte digest is turned into text by MTextUntils.Bytes2HexString.
     */
    public static String getSigatures(Context ctx)
            throws NameNotFoundException, CertificateException,
            NoSuchAlgorithmException {

        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                PackageManager.GET_SIGNATURES);

        Signature mySign = pi.signatures[0];

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate x509 = (X509Certificate) cf
                .generateCertificate(new ByteArrayInputStream(mySign
                        .toByteArray()));
        MessageDigest md = MessageDigest.getInstance("sha1");
        return MTextUntils.Bytes2HexString(md.digest(x509.getEncoded()));

    }

    /**
     * 得到应用进程信息
     * 
     * @param context
     * @param pid
     * @return 对应 pid 的进程信息，找不到时为 null
     */
    public static RunningAppProcessInfo getProcessName(Context context,
            int pid) {
        final ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        // Linear scan of the running-process list. The first entry whose pid equals the argument
        // is logged under the tag RunningAppProcessInfo and returned.
        for (RunningAppProcessInfo info : infos) {
            if (info.pid == pid) {
                Log.i("RunningAppProcessInfo", info.processName);
                return info;
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context ctx, int pid) {

        RunningAppProcessInfo rapi = AppUtil.getProcessName(ctx, pid);
        // An Android app's default process is named after its package, so a match means pid runs
        // in that process. A process with any other name, such as one with a ":suffix", gives
        // false.
        return ctx.getPackageName().equals(rapi.processName);
    }

    /**
     * app名字
     */
    public static String getAppLabel(Context ctx) {
        final PackageManager pm = ctx.getPackageManager();

        // The dialog formats this label into its binding message.
        return pm.getApplicationLabel(ctx.getApplicationInfo()).toString();

    }

}
