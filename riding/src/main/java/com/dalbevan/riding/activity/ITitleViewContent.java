/*
 * A single accessor through which a screen hands out the TitleView it displays.
 */
package com.dalbevan.riding.activity;

import com.dalbevan.riding.view.TitleView;

/**
 *
 * 显示标题的View必须实现接口 ITitleViewContent，
 * 这样在BaseFragmentActivity中
 * 才能通过getTitleView获取TitleView
 */
public interface ITitleViewContent {
	TitleView getTitleView();
}
