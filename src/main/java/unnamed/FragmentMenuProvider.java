/*
 * Holds one Host fixed at construction; the Host interface has a single call, which prepares a
 * menu.
 */
package unnamed;

import android.view.Menu;

/**
 * The menu provider of a fragment host: the host prepares the menu of its fragments.
 */
public final class FragmentMenuProvider implements MenuEntryProvider {
    public final Host host;

    public FragmentMenuProvider(Host host) {
        this.host = host;
    }

    public interface Host {
        void onPrepareMenu(Menu menu);
    }
}
