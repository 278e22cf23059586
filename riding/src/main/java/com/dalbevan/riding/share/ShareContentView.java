/*
 * Shows a popup grid of share channels and, on a tap, sends the chosen content through
 * Sharer.share. The caller fills either content, a list with one ShareContent per channel type, or
 * sc, a single entry reused for every channel. content wins when both are set. The close button
 * dismisses the popup, and a tapped grid cell maps its position back to an Item and its channel
 * type.
 */
package com.dalbevan.riding.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.MBaseAdapter;
import com.dalbevan.riding.gson.entity.ShareContent;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("InflateParams")
public class ShareContentView extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    final String Tag = "ShareContentView";
    /**
     * Per-channel contents; when non-null, a tap shares only the entry whose type matches the
     * tapped channel.
     */
    public ArrayList<ShareContent> content;
    /**
     * Fallback content, used only when content is null; its type is overwritten with each tapped
     * channel.
     */
    public ShareContent sc;
    ArrayList<Item> dataList;
    Activity bfa;
    GridView gvShare;
    ContentAdapter adapter;

    public ShareContentView(Context context) {
        super(context);
        bfa = (Activity) context;
        this.setAnimationStyle(R.style.pw_animation);
        setOutsideTouchable(true);

        onCreate(context);
    }

    void onCreate(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.share_content_view, null));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);
        this.setFocusable(true);

        findViewById(R.id.btn_close2).setOnClickListener(this);

        gvShare = (GridView) findViewById(R.id.gv_share);
        build(context);
    }

    void build(Context context) {
        dataList = new ArrayList<Item>();
        dataList.add(new Item(R.drawable.tb_sina_bg, ISharer.SINA_TYPE, "新浪微博"));
        dataList.add(new Item(R.drawable.tb_weichat_bg, ISharer.WX_TYPE, "微信好友圈"));
        dataList.add(new Item(R.drawable.tb_wxf_bg, ISharer.WXF_TYPE, "微信好友"));
        dataList.add(new Item(R.drawable.tb_zoom_bg, ISharer.QZONE_TYPE, "QQ空间"));
        // Grid order is Sina, WeChat timeline, WeChat friend, QZone, SMS. onItemClick indexes this
        // same list by position, so the adapter must be built from it.
        dataList.add(new Item(R.drawable.tb_sms_bg, ISharer.SMS_TYPE, "短信"));

        adapter = new ContentAdapter(dataList, context);
        gvShare.setOnItemClickListener(this);
        gvShare.setAdapter(adapter);
    }

    View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    void share(int type) {
        if (content != null) {
            for (ShareContent sc : content) {
                // Only the first match is shared. If no entry has the tapped type, nothing is
                // shared and sc is not consulted even when set.
                if (sc.type == type) {
                    share(sc);
                    return;
                }
            }
        } else if (sc != null) {
            // This changes the caller's object, so its type stays set to the last tapped channel.
            sc.type = type;
            share(sc);
        }
    }

    void share(ShareContent sc) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ISharer.CONTENT, sc.desc);
        params.put(ISharer.IMAGE_PATH, sc.icon);
        params.put(ISharer.TARGET_URL, sc.url);
        params.put(ISharer.TITLE, sc.title);
        // The share type key is always "1" here, whatever the channel, and QZoneSharer reads it as
        // req_type. imgType is never set, so every sharer takes its non-resource-id image branch.
        params.put(ISharer.SHARE_TYPE, String.valueOf(ISharer.WXF_TYPE));
        Sharer.share(params, bfa, sc.type);
    }

    public static class ContentAdapter extends MBaseAdapter<Item> {

        public ContentAdapter(ArrayList<Item> dl, Context ctx) {
            super(dl, ctx);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the tag, so the view lookups happen only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.share_content_item, null);
                holder = new ViewHolder();
                convertView.setTag(holder);

                holder.ivIcon = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.tvMsg = (TextView) convertView.findViewById(R.id.textView1);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Item x = getItem(position);
            holder.ivIcon.setImageResource(x.icon);
            holder.tvMsg.setText(x.msg);
            return convertView;
        }

        public static class ViewHolder {
            public ImageView ivIcon;
            public TextView tvMsg;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Item item = dataList.get(position);
        share(item.type);
    }

    class Item {
        public int icon;
        public int type;
        public String msg;

        public Item(int icon, int type, String msg) {
            this.icon = icon;
            this.type = type;
            this.msg = msg;
        }
    }
}
