/*
 * Shows a binding dialog that asks for an SMS check code and posts the binding request. A caller
 * starts with userBind(uid, uName, uMobile, callBack), which fills params, stores the callback,
 * arms the countdown flag and posts to SDKContents.URL + "/sdk/bind" with this dialog as both
 * listeners. onResponse parses a SettingEntity and saves its secret in SDKContents. By isOldUser,
 * it either shows the dialog for code entry or reports to the callback and dismisses. The bind and
 * 重新获取 buttons post again through the same params map with the entered code, while MHandler runs a
 * countdown on 重新获取 through delayed messages.
 */
package com.dalbevan.zensaren.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalbevan.zensaren.entity.ErrorEntity;
import com.dalbevan.zensaren.entity.SettingEntity;
import com.dalbevan.zensaren.renter.IResult;
import com.dalbevan.zensaren.request.ErrorListener;
import com.dalbevan.zensaren.request.Listener;
import com.dalbevan.zensaren.request.RequestManager;
import com.dalbevan.zensaren.request.error.VolleyError;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 绑定对话
 */
@SuppressLint("NewApi")
public class InputChackCodeDialog extends Dialog implements Listener<String>,
        ErrorListener {
    /**
     * Shared by every post from this dialog. It is filled by the public userBind, and once the
     * input view exists, checkCode is overwritten on each send.
     */
    final HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Mid grey used for the message text and the horizontal divider.
     */
    final int color = Color.argb(255, 125, 125, 125);
    EditText etCheckCode;
    IResult callBack;
    Button btnRefreshCheckCode;
        /**
         * Format template whose single %s receives the app label from AppUtil.getAppLabel.
         */
        final String message = "	  您的手机号码已是[悦骑]的注册用户,需授权绑定才能使用 [ %s ]的租赁自行车业务。请您收到短信验证码后完成绑定，如有疑问请咨询客服热线……。";
    /**
     * Progress shown while a request is in flight; both onResponse and onErrorResponse hide it.
     */
    final ProgressDialog pd;

    public InputChackCodeDialog(Context context) {
        super(context);
        pd = new ProgressDialog(getContext());

        PaintDrawable bg = new PaintDrawable();
        bg.setPadding(20, 20, 20, 20);
        getWindow().setBackgroundDrawable(bg);
        // The no-title feature must be requested before any content is set, which happens later in
        // onCreate; Android rejects the request after that point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Views are built on the first show(), so etCheckCode and btnRefreshCheckCode stay null
        // until then. userBind() guards the input for this reason, and onErrorResponse calls
        // show() before touching the button.
        setContentView(buildContentView());
    }

    /**
     * 构建 对话内容
     */
    protected View buildContentView() {
        LinearLayout root = new LinearLayout(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        root.setPadding(2, 2, 2, 2);
        root.setLayoutParams(lp);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(48);

        root.setBackground(buildWindowBround());

        ViewGroup.LayoutParams child = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // title
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText("悦骑用户绑定");
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(18f);
        tvTitle.setPadding(10, 10, 10, 10);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setLayoutParams(child);
        root.addView(tvTitle);
        // 提示文本
        TextView tvTitle1 = new TextView(getContext());
        tvTitle1.setText(String.format(message,
                AppUtil.getAppLabel(getContext())));
        tvTitle1.setTextColor(color);
        tvTitle1.setPadding(10, 0, 10, 10);
        tvTitle1.setLayoutParams(child);
        root.addView(tvTitle1);

        // The input row and the button row get a fixed height of 40, in pixels, as LayoutParams
        // sizes are.
        root.addView(input(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 40));

        root.addView(hLineView());

        root.addView(button(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 40));

        return root;
    }

    /**
     * 水平分割线
     */

    protected View hLineView() {
        // A one-pixel-high, full-width strip painted in color separates the input row from the
        // buttons.
        View hl = new View(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        hl.setLayoutParams(lp);
        hl.setBackgroundColor(color);

        return hl;
    }

    /**
     * 垂直分割线
     */
    protected View vLineView() {
        // A one-pixel-wide strip, darker than color, placed between adjacent buttons.
        View hl = new View(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(1,
                ViewGroup.LayoutParams.MATCH_PARENT);
        hl.setLayoutParams(lp);
        hl.setBackgroundColor(Color.rgb(100, 100, 100));

        return hl;
    }

    protected View input() {

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setPadding(0, 2, 0, 2);

        LinearLayout.LayoutParams child = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 验证码
        etCheckCode = new EditText(getContext());
        etCheckCode.setHint("请输入短信验证码");
        etCheckCode.setBackground(null);
        etCheckCode.setTextSize(14f);
        etCheckCode.setPadding(10, 0, 0, 0);

        etCheckCode.setLayoutParams(child);
        etCheckCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits only, at most six; the length filter drops extra characters instead of reporting
        // an error.
        etCheckCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        root.addView(etCheckCode);

        return root;
    }

    protected View button() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setPadding(0, 1, 0, 0);
        // One LayoutParams instance is shared by all three buttons. With weight 1 each, they split
        // equally the row width left over after the two separators.
        LinearLayout.LayoutParams child = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);

        // 绑定
        Button btn = new Button(getContext());
        btn.setBackground(buttonBackground());
        btn.setText("绑定");
        btn.setTextSize(14);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Blank input sends nothing. A send from here leaves handler.refresh unarmed, so
                // its response never restarts the countdown.
                if (!AppUtil.isEmpty(etCheckCode.getText().toString()))
                    userBind();
            }
        });
        child.weight = 1.0f;
        btn.setLayoutParams(child);
        root.addView(btn);

        root.addView(vLineView());

        // 不绑定
        btn = new Button(getContext());
        btn.setBackground(buttonBackground());
        btn.setTextSize(14);
        btn.setText("不绑定");
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (callBack != null) {
                    ErrorEntity ee = new ErrorEntity();
                    ee.code = "4007";
                    ee.msg = "用户取消绑定";
                    // Cancelling reports code 4007 with TYPE_BIND_USER. The dialog closes even when no
                    // callback is set.
                    callBack.notifyResult(ee, IResult.TYPE_BIND_USER);
                }
                dismiss();

            }
        });
        child.weight = 1.0f;
        btn.setLayoutParams(child);
        root.addView(btn);

        root.addView(vLineView());

        // 重新获取
        btnRefreshCheckCode = new Button(getContext());

        btnRefreshCheckCode.setBackground(null);
        btnRefreshCheckCode.setTextSize(14);
        btnRefreshCheckCode.setText("重新获取");
        // Starts disabled; only the end of a countdown or a network error enables it.
        btnRefreshCheckCode.setEnabled(false);
        btnRefreshCheckCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing first means the resend carries an empty checkCode. Re-arming refresh
                // lets the next successful response with isOldUser 1 start a new countdown.
                etCheckCode.setText("");
                btnRefreshCheckCode.setEnabled(false);
                handler.refresh = MHandler.TIMER;
                userBind();
            }
        });
        child.weight = 1.0f;
        btnRefreshCheckCode.setLayoutParams(child);
        root.addView(btnRefreshCheckCode);

        return root;
    }

    protected Drawable buildWindowBround() {
        // White fill with 5-pixel rounded corners behind the whole content.
        PaintDrawable pd = new PaintDrawable(Color.WHITE);
        pd.setCornerRadius(5);
        Paint pt = pd.getPaint();
        pt.setStyle(Paint.Style.FILL_AND_STROKE);
        return pd;
    }

    /**
     * 按钮背景的
     */
    protected Drawable buttonBackground() {
        StateListDrawable sld = new StateListDrawable();
        sld.addState(
                new int[] { android.R.attr.state_pressed,
                        -android.R.attr.state_enabled }, new PaintDrawable(
                        Color.GRAY));

        return sld;

    }

    public void userBind(String uid, String uName, String uMobile,
            IResult callBack) {
        // Clearing drops a checkCode left from an earlier binding; userBind() re-adds the current
        // input if the view exists.
        this.params.clear();
        params.put("uid", uid);
        params.put("uName", uName);
        params.put("uMobile", uMobile);
        // The callback may be null. Then cancel still dismisses, but responses that would notify
        // leave the dialog as it is.
        this.callBack = callBack;

        // Armed so that the first successful response with isOldUser 1 starts the countdown.
        handler.refresh = MHandler.TIMER;
        userBind();

    }

    protected void userBind() {
        if (!pd.isShowing())
            pd.show();

        // Before the first show() the input doesn't exist and checkCode is left out. After that,
        // its text is sent, possibly empty.
        if (etCheckCode != null)
            params.put("checkCode", etCheckCode.getText().toString());

        String url = SDKContents.URL + "/sdk/bind";
        // This dialog is both the success and the error listener, so the outcome comes back to
        // onResponse or onErrorResponse.
        RequestManager.post(url, params, this, this);
    }

    @Override
    public void onResponse(String response) {
        if (pd.isShowing())
            pd.dismiss();
        SettingEntity se = new Gson().fromJson(response, SettingEntity.class);

        // Only this exact code string takes the first branch. Any other code, including null, goes
        // to the callback branch below, and se.res is read only on this branch.
        if ("00000000".equals(se.code)) {
            // refresh is armed only by the two send paths and cleared here, so the countdown
            // starts once per sent code, and only when the dialog is shown for code entry. Later
            // successful responses, such as checking the entered code, don't start a second timer.
            if (handler.refresh == MHandler.TIMER && se.res.isOldUser == 1) {
                handler.sendEmptyMessageDelayed(MHandler.TIMER, 1000);
                handler.refresh = 0;
            }

            // Stored before the isOldUser branch, so it is saved whatever that value is.
            SDKContents.secret = se.res.secret;

            // With isOldUser 1 the dialog is shown and waits for a code; with 2 the callback is
            // notified and the dialog closes; other values only store the secret. On a first call
            // with refresh armed and isOldUser 1, a timer is posted, refresh drops to 0, the
            // dialog shows, and a second later 重新获取 reads "60 秒后重试".
            if (se.res.isOldUser == 1)
                show();

            else if (callBack != null && se.res.isOldUser == 2) {

                callBack.notifyResult(new ErrorEntity(se), IResult.TYPE_BIND_USER);
                dismiss();
            }

        }

        else if (callBack != null) {

            // With no callback, this failure leaves the dialog as it is.
            callBack.notifyResult(new ErrorEntity(se), IResult.TYPE_BIND_USER);
            dismiss();
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Network failures hide the progress dialog. The callback isn't notified; the dialog
        // stays open, or is shown with 重新获取 enabled if it wasn't yet, for another try.
        error.printStackTrace();
        if (pd.isShowing())
            pd.dismiss();
        if (!isShowing()) {
            show();
            btnRefreshCheckCode.setEnabled(true);
        }
    }

    /**
     * One handler per dialog, created during field initialization before the constructor body
     * runs.
     */
    final MHandler handler = new MHandler(this);

    /**
     * 处理验证码刷新
     *
     */
    public static class MHandler extends Handler {
        /**
         * refresh is set to TIMER by the dialog to request a countdown on the next success. time
         * holds the seconds left; it carries over between runs and is reset to 60 only when a
         * countdown finishes.
         */
        public static final int TIMER = 0X01;
        int refresh = 0;
        int time = 60;
        /**
         * A weak reference lets the dialog be collected while messages are pending. Once it is
         * gone, ticks stop because nothing is reposted.
         */
        final WeakReference<InputChackCodeDialog> wrf;

        public MHandler(InputChackCodeDialog ictd) {
            wrf = new WeakReference<InputChackCodeDialog>(ictd);
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == TIMER) {
                if (wrf.get() != null) {
                    // Each tick shows time, then decrements it and reposts after a second, so the
                    // labels run from 60 down to 1. The 61st tick, about 61 seconds after the
                    // first post, restores 重新获取 and enables the button.
                    if (time > 0) {

                        wrf.get().btnRefreshCheckCode.setText((time--)
                                + " 秒后重试");
                        sendEmptyMessageDelayed(TIMER, 1000);
                    }

                    else {
                        wrf.get().btnRefreshCheckCode.setText("重新获取");
                        wrf.get().btnRefreshCheckCode.setEnabled(true);
                        time = 60;
                    }
                }

            }

        }
    }
}
