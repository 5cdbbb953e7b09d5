/*
 * Timer task that, when it fires, passes its stored tag, target and delay to the sender, together
 * with the request key current at that moment.
 */
package unnamed;

import java.util.TimerTask;

public final class DelayedRequestTask extends TimerTask {
   public final RequestSender sender;
   public final String tag;
   public final String target;
   public final long delay;

   public DelayedRequestTask(RequestSender sender, String tag, String target, long delay) {
      this.sender = sender;
      this.tag = tag;
      this.target = target;
      this.delay = delay;
   }

   @Override
   public final void run() {
      // The key is read when the timer runs, not when the task is built.
      this.sender.send(RequestState.currentKey, this.tag, this.target, this.delay, false);
   }
}
