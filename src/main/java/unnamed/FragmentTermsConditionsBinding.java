/*
 * Binds the inflated terms screen to final view fields through the generated mapper, and maps each
 * view id to its slot. Because the layout binds no variables, executeBindings only clears
 * dirtyFlags, and the views stay as they were wired at construction.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;

import com.forextapp.forext.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.lanredor.arktrader.DataBinderMapperImpl;

/**
 * The data binding of res/layout/fragment_terms_conditions.xml (the terms screen: the terms page,
 * the agree box, accept and decline, progress). The layout binds no variables.
 */
public class FragmentTermsConditionsBinding extends ViewDataBinding {
    /** Index in the mapped views of each view with an id; the root is index 0. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Filled once when the class loads, before any binding exists.
        viewsWithIds.put(R.id.web_view, 1);
        viewsWithIds.put(R.id.check_box, 2);
        viewsWithIds.put(R.id.secondary_button, 3);
        viewsWithIds.put(R.id.primary_button, 4);
        viewsWithIds.put(R.id.progress_bar, 5);
    }

    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final MaterialCheckBox checkBox;
    public final ContentLoadingProgressBar progressBar;
    public final WebView webView;

    /** Bits of the values that wait to be written into the views. */
    public long dirtyFlags;

    public FragmentTermsConditionsBinding(View root, AppCompatButton primaryButton, AppCompatButton secondaryButton,
                                          MaterialCheckBox checkBox, ContentLoadingProgressBar progressBar, WebView webView) {
        super(root);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.checkBox = checkBox;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static FragmentTermsConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attach is true, the inflater returns parent rather than the new view, so the new
        // root is taken as parent's last child.
        View root = inflater.inflate(R.layout.fragment_terms_conditions, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        // The mapper builds the binding for this root; the cast fails if the root maps to another
        // binding class.
        return (FragmentTermsConditionsBinding) new DataBinderMapperImpl().getDataBinder(root);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the binding's lock keeps a concurrent flag update from
            // being lost halfway.
            dirtyFlags = 0L;
        }
    }
}
