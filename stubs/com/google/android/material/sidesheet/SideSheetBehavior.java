// Stand-in for Material's SideSheetBehavior (Material 1.8 and newer), which the Material this
// build can compile (1.3.0) lacks: the sheet's drag helper i, its state h, and s(int) to set it.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.DragHelper;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public DragHelper i;
    public int h;

    public void s(int state) {
        h = state;
    }
}
