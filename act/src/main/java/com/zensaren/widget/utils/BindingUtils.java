/*
 * Data-binding adapter that lets layouts set a GuideRadioGroup's count from the "childCount"
 * attribute.
 */
package com.zensaren.widget.utils;

import android.databinding.BindingAdapter;

import com.zensaren.widget.GuideRadioGroup;

public class BindingUtils {

    @BindingAdapter("childCount")
    public static void childCount(GuideRadioGroup guideRadioGroup,String text) {
        try {
            guideRadioGroup.setCount(Integer.valueOf(text));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
