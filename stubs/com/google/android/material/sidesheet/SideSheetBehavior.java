// Stand-in for Material's SideSheetBehavior (Material 1.8 and newer), which the Material this
// build can compile (1.3.0) lacks: its drag helper, its state, and setStateInternal(int) to set it.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.DragHelper;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public DragHelper viewDragHelper;
    public int state;

    /**
     * Only stores the state; Material's version also notifies its state callbacks.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }
}
