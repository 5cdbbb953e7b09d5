// Stand-in for the generated data-binding mapper of the SMS confirmation view library
// (com.fraggjkee.smsconfirmationview, not served by Maven Central). None of the app's layouts use
// that view, so it maps no view to a binding.
package com.fraggjkee.smsconfirmationview;

import android.view.View;

import unnamed.DataBinderMapper;
import unnamed.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view) {
        return null;
    }
}
