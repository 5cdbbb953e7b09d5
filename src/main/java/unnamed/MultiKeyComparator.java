/*
 * Comparator with two behaviours chosen by kind. Kind 0 treats source as a selector function and
 * compares items by the string form of the selected key. Any other kind treats source as a button
 * toggle group and orders its buttons by checked state, pressed state and position.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class MultiKeyComparator implements Comparator {
   public final int kind;
   public final Object source;

   public MultiKeyComparator(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final int compare(Object left, Object right) {
      switch (this.kind) {
      case 0: {
         // Compare by the string form of the selected key
         SortItem first = (SortItem) left;
         NullChecks.checkNotNull(first);
         Function1 selector = (Function1) this.source;
         String firstKey = selector.invoke(first).toString();
         SortItem second = (SortItem) right;
         NullChecks.checkNotNull(second);
         // Compares the strings in natural order, character by character, so "10" sorts before
         // "9".
         return kotlin.comparisons.ComparisonsKt.compareValues(firstKey, selector.invoke(second).toString());
      }
      default: {
         // Order buttons by checked state, then pressed state, then position in the group
         MaterialButton thisButton = (MaterialButton) left;
         MaterialButton otherButton = (MaterialButton) right;
         // Boolean ordering puts false before true, so unchecked buttons come first; for example,
         // a checked button compares as greater than an unchecked one.
         int result = Boolean.valueOf(thisButton.isChecked()).compareTo(Boolean.valueOf(otherButton.isChecked()));
         if (result == 0) {
            result = Boolean.valueOf(thisButton.isPressed()).compareTo(Boolean.valueOf(otherButton.isPressed()));
            if (result == 0) {
               ViewGroup controller = (MaterialButtonToggleGroup) this.source;
               // Final tie break on the position in the group; indexOfChild gives -1 for a button
               // outside the group, which then sorts before every member.
               result = Integer.valueOf(controller.indexOfChild(thisButton))
                     .compareTo(Integer.valueOf(controller.indexOfChild(otherButton)));
            }
         }
         return result;
      }
      }
   }
}
