/*
 * A LinearLayoutManager fixed to vertical orientation; the false argument keeps items in
 * unreversed order, first at the top.
 */
package com.baidu.navisdk.ui.widget.recyclerview.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The layout manager of the SDK's panel lists: a vertical linear layout.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
