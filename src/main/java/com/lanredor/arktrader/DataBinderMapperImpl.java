/*
 * Turns a tagged root view of the terms-and-conditions layout into its generated binding object,
 * and lists two library mappers that the data-binding runtime also consults. The static lookup
 * maps the layout resource id to a local constant; getDataBinder checks the view tag, gathers the
 * child views into a fixed array, builds the binding and attaches it to the view.
 */
package com.lanredor.arktrader;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.forextapp.forext.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBinderMapper;
import unnamed.FragmentTermsConditionsBinding;
import unnamed.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTTERMSCONDITIONS = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local constants start at 1 and a result
   * above zero means the layout is registered here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_conditions, LAYOUT_FRAGMENTTERMSCONDITIONS);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fraggjkee.smsconfirmationview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.fragment_terms_conditions);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTTERMSCONDITIONS: {
          // Only this exact tag is accepted; any other non-null tag throws rather than binding the
          // wrong view tree.
          if (!"layout/fragment_terms_conditions_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_terms_conditions is invalid. Received: " + tag);
          }
          SparseIntArray viewsWithIds = FragmentTermsConditionsBinding.viewsWithIds;
          // Slot 0 holds the root ConstraintLayout and slots 1 to 5 the web view, check box,
          // secondary button, primary button and progress bar, in the order read below.
          Object[] bindings = new Object[6];
          ViewDataBinding.mapBindings(view, bindings, viewsWithIds, true);
          AppCompatButton primaryButton = (AppCompatButton) bindings[4];
          AppCompatButton secondaryButton = (AppCompatButton) bindings[3];
          MaterialCheckBox checkBox = (MaterialCheckBox) bindings[2];
          ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[5];
          WebView webView = (WebView) bindings[1];
          FragmentTermsConditionsBinding binding = new FragmentTermsConditionsBinding(view, primaryButton,
              secondaryButton, checkBox, progressBar, webView);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // Storing the binding under R.id.dataBinding lets later lookups on the same root view
          // find it.
          view.setTag(R.id.dataBinding, binding);
          // mark the binding dirty and schedule a rebind
          synchronized (binding) {
            binding.dirtyFlags = 1L;
          }
          binding.requestRebind();
          return binding;
        }
      }
    }
    return null;
  }
}
