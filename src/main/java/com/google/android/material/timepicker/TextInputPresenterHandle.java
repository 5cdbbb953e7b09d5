/*
 * Exposes a TimePickerTextInputPresenter through a public final field and forwards resetChecked to
 * it, so holders of the handle need no other path to the presenter.
 */
package com.google.android.material.timepicker;

/**
 * The time picker's text-input presenter.
 */
public final class TextInputPresenterHandle {
    public final TimePickerTextInputPresenter presenter;

    public TextInputPresenterHandle(TimePickerTextInputPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Unchecks the hour and minute chips.
     */
    public void resetChecked() {
        presenter.resetChecked();
    }
}
