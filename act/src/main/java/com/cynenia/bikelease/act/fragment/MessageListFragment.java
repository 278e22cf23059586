/*
 * A raw-typed list screen whose onBind returns null for every item.
 */
package com.cynenia.bikelease.act.fragment;

public class MessageListFragment extends BaseListFragment {
  @Override public Object onBind(Object bean) {
    return null;
  }
}
