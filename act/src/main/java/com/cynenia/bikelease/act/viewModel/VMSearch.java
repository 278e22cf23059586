package com.cynenia.bikelease.act.viewModel;

/**
 * View model of the station search; no binding reads it yet.
 */
public class VMSearch {
}
