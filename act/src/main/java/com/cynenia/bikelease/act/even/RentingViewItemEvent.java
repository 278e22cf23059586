package com.cynenia.bikelease.act.even;

/**当前租赁中的自行车View界面的单点事件*/
public class RentingViewItemEvent {
}
