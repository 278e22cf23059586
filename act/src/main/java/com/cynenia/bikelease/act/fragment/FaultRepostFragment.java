/*
 * A web screen that uses the address and title extras unchanged.
 */
package com.cynenia.bikelease.act.fragment;

public class FaultRepostFragment extends BaseWebFragment {
}
