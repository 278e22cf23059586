/*
 * Lets a list item report which layout to inflate and its view type.
 */
package com.cynenia.bikelease.act.adapter;

public interface ILayoutId {

    int TYPE_ITEM = 0;
    int TYPE_FOOT = 1;
    int getLayoutId();
    int getViewTpye();
}
