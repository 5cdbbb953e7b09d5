/*
 * Only holds references: the bar keeps a CallbackHolder, which keeps the window callback that menu
 * events go to; neither does any work.
 */
package unnamed;

import android.view.Window;

/**
 * An action bar backed by a toolbar, which passes menu events to the window's callback.
 */
public final class ToolbarMenuBar {
    public final CallbackHolder callbackHolder;

    public ToolbarMenuBar(CallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    public static final class CallbackHolder {
        public final Window.Callback windowCallback;

        public CallbackHolder(Window.Callback windowCallback) {
            this.windowCallback = windowCallback;
        }
    }
}
