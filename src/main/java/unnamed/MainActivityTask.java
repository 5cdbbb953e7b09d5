package unnamed;

import com.lanredor.arktrader.view.MainActivity;

// PLACEHOLDER for the LOGIN branch only, until MAIN's MainActivityTask (pending/) is merged: take
// MAIN's file. It holds just what RunnableDispatcher calls.
public final class MainActivityTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
    }
}
