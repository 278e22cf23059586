/*
 * Response envelope whose payload res is a single Station.
 */
package com.cynenia.bikelease.act.bean;

import com.cynenia.bikelease.act.model.Station;

public class StationBean extends BaseBean<Station> {
}
