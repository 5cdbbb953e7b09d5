/*
 * Groups the history types dialog's check boxes so listeners can read and set them together; each
 * field stays null until assigned.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * The check boxes of the history types dialog.
 */
public final class HistoryTypeCheckBoxes {
   public CompoundButton all;
   public CompoundButton entry;
   public CompoundButton money;
   public CompoundButton openPosition;
   public CompoundButton position;
   public CompoundButton sltp;
}
