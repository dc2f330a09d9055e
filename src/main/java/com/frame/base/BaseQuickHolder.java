package com.frame.base;

import android.view.View;

import com.frame.adapter.BaseViewHolder;

/**
 * The row holder most adapters name; all its members are BaseViewHolder's.
 */
public class BaseQuickHolder extends BaseViewHolder {

    public BaseQuickHolder(View itemView) {
        super(itemView);
    }
}
