/*
 * Builds the "More" tab: it inflates a list of entries, sends each click to one handler, and
 * tracks whether an app update is available. onCreate starts an update check that stores the
 * parsed UpdateMessage in Contents.um, and show() and checkUpdate() later ask isNeedUpdate() about
 * it. Most entries forward to another fragment, some with a Bundle holding a url and a title for
 * WebViewFragment. Logout posts a request with this fragment as the notify target, so the result
 * comes back through notifyResult.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.baidu.push.MPushManger;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.UpdateMessage;
import com.dalbevan.riding.gson.parser.GsonParser;
import com.dalbevan.riding.share.Sharer;
import com.dalbevan.riding.update.AppUpdate;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.view.UpdateMessgaeDialog;
import com.dalbevan.zensaren.request.Listener;

import java.util.HashMap;

@SuppressLint("InflateParams")
public class MoreFragment extends BaseFragment implements View.OnClickListener {
	TextView tvSystemMsg, tvAbountUs, tvCheckUpdate, tvShareFriend,
			tvRentTips, tvAgreement;
	LinearLayout llCheckUpdate;
	RelativeLayout rlActivite;
	UpdateMessgaeDialog umDialog;

	@Override
	public int[] getIconIDs() {
		int[] ids = { R.drawable.icon_more_tab, R.drawable.icon_more_tab1 };
		return ids;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The dialog is built when the fragment attaches, so it already exists when checkUpdate()
		// needs it.
		umDialog = new UpdateMessgaeDialog(act);
		isShow = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check runs on creation so that show() can flag the update entry without a tap. The
		// listener only stores the parsed result in the shared Contents.um and logs it; it does
		// not touch any view.
		AppUpdate.checkUpdate(new Listener() {
			@Override
			public void onResponse(Object response) {
				Contents.um = (UpdateMessage) GsonParser.parserForBean(
						response.toString(), UpdateMessage.class);
				MLog.i("AppUpdate", Contents.um + "");
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.more_fragment, null);
		rlActivite = (RelativeLayout) root.findViewById(R.id.rl_activite);
		rlActivite.setOnClickListener(this);
		tvAbountUs = (TextView) root.findViewById(R.id.tv_about_us);
		tvAbountUs.setOnClickListener(this);

		tvSystemMsg = (TextView) root.findViewById(R.id.tv_message_list);
		tvSystemMsg.setOnClickListener(this);

		tvCheckUpdate = (TextView) root.findViewById(R.id.tv_check_update);
		llCheckUpdate = (LinearLayout) root.findViewById(R.id.ll_check_update);
		llCheckUpdate.setOnClickListener(this);

		tvShareFriend = (TextView) root.findViewById(R.id.tv_share_friend);
		tvShareFriend.setOnClickListener(this);

		tvRentTips = (TextView) root.findViewById(R.id.tv_rent_tips);
		tvRentTips.setOnClickListener(this);

		// Unlike the lookups above, this goes through findViewById rather than root.findViewById,
		// so it relies on root already being set on the line before.
		tvAgreement = (TextView) findViewById(R.id.tv_agreement);
		tvAgreement.setOnClickListener(this);

		findViewById(R.id.btn_logout).setOnClickListener(this);
		return root;
	}

	@Override
	public void show() {
		super.show();
		// The badge is only ever added here, never removed, so once an update is flagged the icon
		// stays until the view is rebuilt.
		if (isNeedUpdate()) {
			tvCheckUpdate.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.icon_new, 0);
		}
	}

	protected boolean isNeedUpdate() {
		return AppUpdate.isNeedUpdate();
	}

	@Override
	public String getPageTitle() {
		return "更多";
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.tvTitle.setText(getPageTitle());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each click is checked against every id in turn, and a matching id calls its action
		// method.
		if (id == R.id.btn_logout) {
			logout();
		}
		if (id == R.id.rl_activite) {
			activite();
		}
		if (id == R.id.tv_about_us) {
			abountUS();
		}
		if (id == R.id.tv_message_list) {
			systemMsg();
		}
		if (id == R.id.ll_check_update) {
			checkUpdate();
		}
		if (id == R.id.tv_rent_tips) {
			rentTips();
		}
		if (id == R.id.tv_share_friend) {
			shareFriend();
		}
		if (id == R.id.tv_agreement) {
			agreement();
		}
	}

	/**
	 * 协议
	 */
	protected void agreement() {
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putString("url", Contents.AGREEMENT_URL);
		bundle.putString("title", getString(R.string.agreement));
		forward(WebViewFragment.class, bundle);
	}

	protected void logout() {
		// Logout sends no parameters. The success path runs in notifyResult when the code is SUCCESS.
		actionMethod = "/basic/logout";
		params.clear();
		GsonParserCallBack callBack = new GsonParserCallBack(this);
		callBack.notify = this;
		post(actionMethod, params, callBack);
	}

	protected void activite() {
	}

	protected void abountUS() {
		forward(AboutFragment.class);
	}

	protected void systemMsg() {
		forward(MessageListFragment.class);
	}

	protected void shareFriend() {
		// The drawable's resource id is turned into a string and passed as the path, which matches
		// the "id" imgType that share() sends.
		share(getString(R.string.share_text), R.drawable.share_log + "", 2);
	}

	/**
	 * Shows a dialog first, then builds a fresh local map for Sharer, separate from the fragment's
	 * request params. The type argument goes to Sharer directly, while the map's own "type" entry
	 * is always "1".
	 */
	protected void share(String text, String imagePath, int type) {
		showDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", text);
		params.put("imgType", "id");
		params.put("path", imagePath);
		params.put("url", Contents.SHARE_TARGET_URL);
		params.put("title", getString(R.string.app_name));
		params.put("type", String.valueOf(1));
		Sharer.share(params, act, type);
	}

	protected void checkUpdate() {
		// If no update is known yet, a new check is started. The "checking" toast shows right
		// away, and a second toast follows only if the answer still says no update is needed. If
		// an update is already known, the dialog opens and no request is sent.
		if (!isNeedUpdate()) {
			AppUpdate.checkUpdate(new Listener() {

				@Override
				public void onResponse(Object response) {
					Contents.um = (UpdateMessage) GsonParser.parserForBean(
							response.toString(), UpdateMessage.class);
					MLog.i("AppUpdate", Contents.um + "");
					if (!isNeedUpdate()) {
						Toast.makeText(act, "APP已经是最新版本", 1).show();
					}
				}
			});
			Toast.makeText(act, R.string.check_update, 1).show();
		} else {
			umDialog.show();
		}
	}

	@Override
	protected boolean isNeedLogin() {
		// Login is required only while Contents.user is null, and logout's success path in
		// notifyResult clears local state through AppUtil.clear.
		return Contents.user == null;
	}

	protected void rentTips() {
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putString("url", Contents.rentTipsUrl);
		bundle.putString("title", getString(R.string.rent_tips));
		forward(WebViewFragment.class, bundle);
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		// Code SUCCESS counts as a successful logout: local state is cleared, push work stops, then the
		// toast shows.
		if (code == GsonParserCallBack.SUCCESS) {
			AppUtil.clear(act);
			MPushManger.stoptWork(act);
			toast("操作成功");
		}
	}
}
