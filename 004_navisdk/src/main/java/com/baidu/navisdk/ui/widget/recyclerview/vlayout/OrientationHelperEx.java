/*
 * Lets callers ask for a child's end edge without knowing which axis the layout runs on. The
 * constructor is private, so the static factories here are the only source of instances, each an
 * anonymous subclass bound to one layout manager.
 */
package com.baidu.navisdk.ui.widget.recyclerview.vlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures child views along the layout manager's orientation.
 */
public abstract class OrientationHelperEx {
    protected final RecyclerView.LayoutManager layoutManager;

    private OrientationHelperEx(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** The end edge of the view along the orientation, with its decoration and margin. */
    public abstract int getDecoratedEnd(View view);

    public static OrientationHelperEx createVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelperEx(layoutManager) {
            @Override
            public int getDecoratedEnd(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // For example, a decorated bottom of 100 with a bottom margin of 8 gives 108.
                return this.layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            }
        };
    }
}
