/*
 * Response envelope whose payload res is a list of StationRange entries.
 */
package com.cynenia.bikelease.act.bean;

import com.cynenia.bikelease.act.model.StationRange;

import java.util.List;

public class StationRangeBean extends BaseBean<List<StationRange>> {
}
