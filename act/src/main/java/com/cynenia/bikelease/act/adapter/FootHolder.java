/*
 * A plain ViewHolder for a footer row that adds nothing to its base class.
 */
package com.cynenia.bikelease.act.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FootHolder extends RecyclerView.ViewHolder {

    public FootHolder(View itemView) {
        super(itemView);
    }
}
