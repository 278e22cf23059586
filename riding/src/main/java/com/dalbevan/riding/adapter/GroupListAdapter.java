/*
 * Lists groups with a name, two description lines and a state badge. getView recycles rows through
 * a tagged ViewHolder, and getDesc1 and getDesc2 choose between fuller and shorter format strings
 * depending on the group's state.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.GroupBean;

import java.util.ArrayList;

/***
 * 团列表适配器
 */
@SuppressLint("InflateParams")
public class GroupListAdapter extends MBaseAdapter<GroupBean.Group> {

    final String title = "%s(%s人团)";

    final String group_desc01 = "%s,%s(%s人团)\n预计骑行时间:%s~%s";
    final String group_desc11 = "%s,%s";
    final String group_desc02 = "累计:%s人次 | 已租%s辆,已还%s辆\n押金:%s 元 | 租金:%s 元";
    final String group_desc12 = "累计:%s人次 | 已租%s辆,已还%s辆";
    /**
     * Static and public; filled from resources when a row is first inflated with it still null,
     * then shared by all instances and indexed by group state.
     */
    public static String[] states;

    public GroupListAdapter(ArrayList<GroupBean.Group> dl, Context ctx) {
        super(dl, ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupBean.Group g = getItem(position);
        ViewHolder holder = null;

        if (convertView == null) {
            if (states == null) {
                states = parent.getResources().getStringArray(R.array.group_state);
            }
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_group_list_item_1, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tvTextview1 = (TextView) convertView.findViewById(R.id.textView1);
            holder.tvTextview2 = (TextView) convertView.findViewById(R.id.textView2);
            holder.tvTilte = (TextView) convertView.findViewById(R.id.title);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTilte.setText(g.getGroupName());
        holder.tvTextview1.setText(getDesc1(g));
        holder.tvTextview2.setText(getDesc2(g));
        // The badge background is the same deep green for every state; only its text changes, and
        // the state must be a valid index into states.
        holder.tvState.setBackgroundResource(R.color.color_deep_green);
        holder.tvState.setText(states[g.getState()]);

        return convertView;
    }

    /**
     * State 5 adds the planned group size and the expected riding time range to the merchant and
     * start station; every other state shows only merchant and station.
     */
    protected String getDesc1(GroupBean.Group g) {
        String s;
        if (g.getState() == 5) {
            s = String.format(group_desc01, g.getMchName(), g.getStartStationName(), g.getPlanPersons(),
                    g.getArrivalTime(), g.getFinishedTime());
        } else {
            s = String.format(group_desc11, g.getMchName(), g.getStartStationName());
        }
        return s;
    }

    /**
     * State 4 leaves out the deposit and rent fee; every other state shows them after the rider
     * and bike counts.
     */
    protected String getDesc2(GroupBean.Group g) {
        String s;
        if (g.getState() == 4) {
            s = String.format(group_desc12, g.getRealRentPersons(), g.getRentedBikeCount(), g.getReturnBikeCount());
        } else {
            s = String.format(group_desc02, g.getRealRentPersons(), g.getRentedBikeCount(), g.getReturnBikeCount(),
                    g.getDeposit(), g.getRentFee());
        }

        return s;
    }

    final public static class ViewHolder {
        public TextView tvTilte;
        public TextView tvTextview1;
        public TextView tvTextview2;
        public TextView tvState;
    }
}
