/*
 * An AppCompat alert dialog builder that takes its content view from a params holder when the
 * dialog is created.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog builder whose content view is set through params.view.
 */
public final class DialogBuilder extends AlertDialog.Builder {
   public final Params params = new Params();

   public DialogBuilder(Context context) {
      super(context);
   }

   @Override
   public AlertDialog create() {
      // The view is applied just before super.create(), so params.view can be set at any time
      // until then. A null view adds no content view.
      setView(params.view);
      return super.create();
   }

   public static final class Params {
      public View view;
   }
}
