package com.google.android.material.timepicker;

/**
 * The time picker, with its active presenter L.
 */
public final class e {
    public Object L;
}
