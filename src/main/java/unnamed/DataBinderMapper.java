/*
 * The data binding mapper for data-bound layouts.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Data binding's mapper (androidx.databinding.DataBinderMapper): makes the binding of a data-bound
 * layout from its inflated root view, and names the mappers of the libraries it builds on.
 */
public abstract class DataBinderMapper {
    /**
     * By default there are no libraries to delegate to; a subclass overrides this to name their
     * mappers.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** The binding of the data-bound layout whose root is view, or null if it maps none. */
    public abstract ViewDataBinding getDataBinder(View view);
}
