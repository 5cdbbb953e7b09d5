/*
 * Holds a fast scroller plus a ProxyHolder delegate that the getter builds on demand. The getter
 * casts this object to ViewScrollerHolder to read its view, so calling it on any other subclass
 * throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.hbb20.R;

public abstract class FastScrollerHolder {

    public FastScroller fastScroller;

    public ProxyHolder scrollerDelegate;

    // Built lazily from the subclass's view and the default show/hide animators.
    public final ProxyHolder getScrollerDelegate() {
        // The first call creates the delegate and later calls return that same instance until the
        // field is reassigned.
        if (scrollerDelegate == null) {
            View view = ((ViewScrollerHolder) this).view;
            MultiHolder multiHolder = new MultiHolder(view, R.animator.fastscroll__default_show, R.animator.fastscroll__default_hide);
            scrollerDelegate = new ProxyHolder(multiHolder, 20);
        }
        return scrollerDelegate;
    }

}
