/*
 * A mutable slot that holds the active presenter as a plain Object.
 */
package com.google.android.material.timepicker;

/**
 * The time picker, with its active presenter.
 */
public final class TimePickerPresenterHolder {
    public Object activePresenter;
}
