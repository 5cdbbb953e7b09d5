package com.google.android.material.timepicker;

/**
 * The time picker's text-input presenter.
 */
public final class m {
    public final TimePickerTextInputPresenter presenter;

    public m(TimePickerTextInputPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Unchecks the hour and minute chips.
     */
    public void d() {
        presenter.resetChecked();
    }
}
