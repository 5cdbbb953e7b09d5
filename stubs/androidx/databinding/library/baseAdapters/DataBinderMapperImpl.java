// Stand-in for the data-binding base adapters' generated mapper
// (androidx.databinding:databinding-adapters, not served by Maven Central). That library has no
// data-bound layouts of its own, so it maps no view to a binding.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import unnamed.DataBinderMapper;
import unnamed.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view) {
        return null;
    }
}
