/*
 * Renders coupons as ticket-like rows and can slide a row's content aside to reveal its usage
 * description. getView fills text and colors from the coupon's type, state and amount, taking
 * labels from two string arrays loaded once in the constructor; showUseDesc reads the same
 * ViewHolder from the row's tag and flips the coupon's isShowDesc flag so the next call slides the
 * other way.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.CouponsBean;
import com.dalbevan.riding.util.AppUtil;

import java.util.ArrayList;

/***
 * 优惠卷
 */
@SuppressLint("InflateParams")
public class CouponsListAdapter extends MBaseAdapter<CouponsBean.Coupons> {

    /**
     * Labels indexed by coupon state; getView shows them only for states other than 1 and 4.
     */
    final String states[];

    /**
     * Names indexed by coupon type, so every coupon's type must be a valid index here.
     */
    final String[] couponTypes;

    public CouponsListAdapter(ArrayList<CouponsBean.Coupons> dl, Context ctx) {
        super(dl, ctx);
        states = ctx.getResources().getStringArray(R.array.coupon_state);
        couponTypes = ctx.getResources().getStringArray(R.array.coupon_type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.coupons_list_item, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvDanWei = (TextView) convertView.findViewById(R.id.tv_danwei);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.llItme = convertView.findViewById(R.id.ll_item);
            holder.tvTime.setTextColor(Color.GRAY);
            holder.tvUseDesc = (TextView) convertView.findViewById(R.id.tv_use_desc);
            holder.rlContent = convertView.findViewById(R.id.rl_content);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tvTime.setTextColor(Color.GRAY);
            holder.tvDesc.setTextColor(Color.GRAY);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponsBean.Coupons c = getItem(position);
        // Keeps only the part of each time before the first space, swaps its dashes for slashes
        // and joins start and end with a dash.
        holder.tvTime.setText(c.startTime.split(" ")[0].replaceAll("-", "/") + "-"
                + c.endTime.split(" ")[0].replaceAll("-", "/"));
        holder.tvName.setText(couponTypes[c.type]);
        // State 1 gets the white ticket with a black name; state 4 is grayed but keeps the date
        // range; any other state is grayed and its label replaces the date range.
        if (c.state == 1) {
            convertView.setBackgroundResource(R.drawable.youpiao_bg);
            holder.rlContent.setBackgroundResource(R.color.color_white);
            holder.tvName.setTextColor(Color.BLACK);
        } else if (c.state == 4) {
            holder.tvName.setTextColor(Color.WHITE);
            convertView.setBackgroundResource(R.drawable.youpiao_hui);
            holder.rlContent.setBackgroundResource(R.color.color_gray2);
        } else {
            holder.tvTime.setText(states[c.state]);
            convertView.setBackgroundResource(R.drawable.youpiao_hui);
            holder.rlContent.setBackgroundResource(R.color.color_gray2);
        }

        holder.tvDesc.setText(c.useConditionDesc);

        // Type 3 amounts are divided by ten for display, dropping the decimal when it would be
        // zero: 80 shows "8", 85 shows "8.5".
        if (c.type == 3) {
            String s = c.amount % 10 == 0 ? String.valueOf(c.amount / 10) : String.valueOf(c.amount / 10f);
            holder.tvType.setText(String.valueOf(s));
        } else {
            holder.tvType.setText(String.valueOf(c.amount));
        }
        holder.tvUseDesc.setText(c.couponDesc);
        holder.tvDanWei.setText(c.amountUnit);
        return convertView;
    }

    /**
     * Nothing moves when AppUtil.isEmpty reports the coupon has no usage description.
     */
    public void showUseDesc(final View convertView, final int position) {
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        CouponsBean.Coupons c = getItem(position);
        if (AppUtil.isEmpty(c.couponDesc))
            return;

        Animation animation;
        // The flag lives on the coupon rather than the view, so direction follows the data item: a
        // shown description slides back right-to-left, a hidden one slides left-to-right.
        if (c.isShowDesc) {
            animation = right2left();
        } else {
            animation = left2Right();
        }

        holder.rlContent.startAnimation(animation);
        c.isShowDesc = !c.isShowDesc;
    }

    /***
     * 从左向右移动
     */
    Animation left2Right() {
        // Fill-after keeps the content at its end position once the animation stops, which is what
        // holds it aside.
        Animation animation = AnimationUtils.loadAnimation(mInflater.getContext(), R.anim.left2right);
        animation.setFillAfter(true);
        return animation;
    }

    /***
     * 从右向左移动
     */
    Animation right2left() {
        Animation animation = AnimationUtils.loadAnimation(mInflater.getContext(), R.anim.right2left);
        animation.setFillAfter(true);
        return animation;
    }

    final class ViewHolder {
        public TextView tvType;
        public TextView tvTime;
        public TextView tvName;
        public TextView tvDesc;
        public TextView tvUseDesc;
        public TextView tvDanWei;

        public View llItme;
        public View rlContent;
    }

}
