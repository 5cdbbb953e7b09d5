/*
 * Handles item clicks from the history screen's popup menus, reading and writing the fragment it
 * was built with. Kind 0 serves the filter menu: the script item opens a dialog listing scripts,
 * and the type item opens a dialog of check boxes bound to a pending copy of the view model's
 * selected types. Any other kind serves the period menu: a fixed period clears the search and the
 * list, stores the period code in the shared settings and reloads, while the custom item opens a
 * date range dialog. Each dialog layout is checked view by view, and a missing view throws with
 * its resource name.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.view.fragment.DateFilterState;
import com.forextapp.forext.R;

import java.util.HashMap;

import kotlin.collections.EmptyList;

public final class HistoryMenuClickListener implements PopupMenu.OnMenuItemClickListener {
   /**
    * Picks the menu being served: 0 for the filter menu, any other value for the period menu.
    */
   public final int kind;
   /**
    * Holds the state every branch uses: dialogs, adapters, the view model, the binding, the date
    * fields and the selected type.
    */
   public final DateFilterState fragment;

   public HistoryMenuClickListener(DateFilterState fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      // Stays null unless the custom date dialog is shown from a builder.
      AlertDialog dialog = null;
      DateFilterState fragment = this.fragment;
      switch (this.kind) {
      case 0: {
         // Item ids that match neither filter item fall through to the final return, so the click
         // is still reported as handled.
         int itemId = menuItem.getItemId();
         if (itemId == R.id.item_script_filter) {
            // The new dialog is stored on the fragment before its content is set; each click on
            // this item replaces the dialog kept there.
            fragment.mAlertDialog = new ActionDialog(fragment.requireContext(), R.style.BottomSheetDialogTheme);
            // Inflated with no parent; the view is attached when it becomes the dialog's content.
            View root = fragment.getLayoutInflater().inflate(R.layout.popup_history_script_filter, null, false);
            View layout = (ConstraintLayout) root;
            // Required children are checked in order, list then title; the first one missing sets
            // missingId and leads to the exception below.
            RecyclerView recyclerView = (RecyclerView) ManagedRealmMapUtils.findChildViewById(R.id.rv_script, root);
            int missingId;
            if (recyclerView != null) {
               // The title is only checked for presence and is not used afterwards.
               if ((TextView) ManagedRealmMapUtils.findChildViewById(R.id.tv_title, root) != null) {
                  fragment.mAlertDialog.setContentView(layout);
                  // A fresh adapter over the fragment's current script list is built on each open
                  // and kept on the fragment, replacing any earlier one.
                  fragment.mFilterAdapter = new ScriptFilterAdapter(fragment.scripts, fragment);
                  recyclerView.setHasFixedSize(false);
                  recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                  recyclerView.setAdapter(fragment.mFilterAdapter);
                  // With no item animator, item changes redraw in place without change animations.
                  recyclerView.setItemAnimator(null);
                  recyclerView.addItemDecoration(new ListDividerDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
                  fragment.mAlertDialog.show();
                  // Asks the list to rebind every row from the new adapter.
                  fragment.mFilterAdapter.notifyDataSetChanged();
                  // The night mode preference, false when unset, chooses between the dark and
                  // light rounded backgrounds; the type dialog makes the same choice.
                  if (NullChecks.getPreferences().pull("is_night_mode", Boolean.FALSE).booleanValue()) {
                     layout.setBackgroundResource(R.drawable.popup_rounded_bg_night);
                     return true;
                  }
                  layout.setBackgroundResource(R.drawable.popup_rounded_bg);
                  return true;
               }
               missingId = R.id.tv_title;
            } else {
               missingId = R.id.rv_script;
            }
            // getResourceName gives the full package:type/name form of the id for the message.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         // The type dialog needs an activity for its builder; with no activity attached, nothing
         // is shown and the click still returns true.
         if (itemId == R.id.item_type) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
               HistoryViewModel viewModel = fragment.viewModel;
               LayoutInflater layoutInflater = fragment.getLayoutInflater();
               View root = layoutInflater.inflate(R.layout.popup_history_type, null, false);
               // Views are checked in a fixed order: the two buttons, the six check boxes, the all
               // row, the button bar, the five type rows, then the title. The innermost branch
               // builds the dialog, and each else records the id that was missing at that step.
               View cancelButton = (Button) ManagedRealmMapUtils.findChildViewById(R.id.btn_cancel, root);
               int missingId;
               if (cancelButton != null) {
                  View doneButton = (Button) ManagedRealmMapUtils.findChildViewById(R.id.btn_done, root);
                  if (doneButton != null) {
                     CompoundButton allCheck = (AppCompatCheckBox) ManagedRealmMapUtils.findChildViewById(R.id.chb_all, root);
                     if (allCheck != null) {
                        CompoundButton entryCheck = (AppCompatCheckBox) ManagedRealmMapUtils.findChildViewById(R.id.chb_entry, root);
                        if (entryCheck != null) {
                           CompoundButton moneyCheck = (AppCompatCheckBox) ManagedRealmMapUtils.findChildViewById(R.id.chb_money, root);
                           if (moneyCheck != null) {
                              CompoundButton openPositionCheck = (AppCompatCheckBox) ManagedRealmMapUtils.findChildViewById(R.id.chb_oPosition, root);
                              if (openPositionCheck != null) {
                                 CompoundButton positionCheck = (AppCompatCheckBox) ManagedRealmMapUtils.findChildViewById(R.id.chb_position, root);
                                 if (positionCheck != null) {
                                    CompoundButton sltpCheck = (AppCompatCheckBox) ManagedRealmMapUtils.findChildViewById(R.id.chb_sltp, root);
                                    if (sltpCheck != null) {
                                       // The root is used as the dialog's view, so it must be the
                                       // layout's ConstraintLayout.
                                       View rootLayout = (ConstraintLayout) root;
                                       View allRow = (LinearLayout) ManagedRealmMapUtils.findChildViewById(R.id.ll_all, root);
                                       if (allRow != null) {
                                          if ((ConstraintLayout) ManagedRealmMapUtils.findChildViewById(R.id.ll_buttons, root) != null) {
                                             View entryRow = (LinearLayout) ManagedRealmMapUtils.findChildViewById(R.id.ll_entry, root);
                                             if (entryRow != null) {
                                                View moneyRow = (LinearLayout) ManagedRealmMapUtils.findChildViewById(R.id.ll_money, root);
                                                if (moneyRow != null) {
                                                   View openPositionRow = (LinearLayout) ManagedRealmMapUtils.findChildViewById(R.id.ll_oPositions, root);
                                                   if (openPositionRow != null) {
                                                      View positionRow = (LinearLayout) ManagedRealmMapUtils.findChildViewById(R.id.ll_positions, root);
                                                      if (positionRow != null) {
                                                         View sltpRow = (LinearLayout) ManagedRealmMapUtils.findChildViewById(R.id.ll_sltp, root);
                                                         if (sltpRow != null) {
                                                            if ((TextView) ManagedRealmMapUtils.findChildViewById(R.id.tv_title, root) != null) {
                                                               // Groups the six boxes so the row listeners and the
                                                               // done button all work on one shared set.
                                                               HistoryTypeCheckBoxes checkBoxes = new HistoryTypeCheckBoxes();
                                                               checkBoxes.all = allCheck;
                                                               checkBoxes.entry = entryCheck;
                                                               checkBoxes.money = moneyCheck;
                                                               checkBoxes.openPosition = openPositionCheck;
                                                               checkBoxes.position = positionCheck;
                                                               checkBoxes.sltp = sltpCheck;
                                                               // The inflated root becomes the dialog's custom view
                                                               // through the builder's params, which must be set
                                                               // before create.
                                                               DialogBuilder builder = new DialogBuilder(activity);
                                                               builder.params.view = rootLayout;
                                                               if (NullChecks.getPreferences().pull("is_night_mode", Boolean.FALSE).booleanValue()) {
                                                                  rootLayout.setBackgroundResource(R.drawable.popup_rounded_bg_night);
                                                               } else {
                                                                  rootLayout.setBackgroundResource(R.drawable.popup_rounded_bg);
                                                               }
                                                               // create builds the dialog without showing it, so
                                                               // the window, the boxes and the listeners are all
                                                               // set up before show at the end.
                                                               Dialog typeDialog = builder.create();
                                                               Window window = typeDialog.getWindow();
                                                               if (window != null) {
                                                                  // A transparent window background, so only the
                                                                  // layout's own background drawable is visible.
                                                                  window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                               }
                                                               // Work on a copy of the selected types until the user confirms
                                                               Object positionSelected = (viewModel.pendingTypes = new HashMap<>(viewModel.selectedTypes)).get(2);
                                                               // A box is checked only when its map value equals
                                                               // TRUE, so a missing key or FALSE leaves it
                                                               // unchecked; the map keys are 1 open positions, 2
                                                               // positions, 3 money, 4 entry and 5 sltp.
                                                               Boolean selected = Boolean.TRUE;
                                                               positionCheck.setChecked(NullChecks.areEqual(positionSelected, selected));
                                                               moneyCheck.setChecked(NullChecks.areEqual(viewModel.pendingTypes.get(3), selected));
                                                               entryCheck.setChecked(NullChecks.areEqual(viewModel.pendingTypes.get(4), selected));
                                                               sltpCheck.setChecked(NullChecks.areEqual(viewModel.pendingTypes.get(5), selected));
                                                               openPositionCheck.setChecked(NullChecks.areEqual(viewModel.pendingTypes.get(1), selected));
                                                               // Computed from the box group after the five type
                                                               // boxes have been set, so moving it earlier would
                                                               // read their inflated defaults.
                                                               allCheck.setChecked(HistoryViewModel.areAllChecked(checkBoxes));
                                                               // The all row uses its own listener form, while each
                                                               // type row gets the shared boxes, the view model and
                                                               // a row number.
                                                               allRow.setOnClickListener(new HistoryTypeClickListener(viewModel, checkBoxes));
                                                               openPositionRow.setOnClickListener(new HistoryTypeClickListener(checkBoxes, viewModel, 1));
                                                               positionRow.setOnClickListener(new HistoryTypeClickListener(checkBoxes, viewModel, 2));
                                                               entryRow.setOnClickListener(new HistoryTypeClickListener(checkBoxes, viewModel, 3));
                                                               sltpRow.setOnClickListener(new HistoryTypeClickListener(checkBoxes, viewModel, 4));
                                                               moneyRow.setOnClickListener(new HistoryTypeClickListener(checkBoxes, viewModel, 5));
                                                               // Cancel's listener receives only the dialog, while
                                                               // the done listener also gets the view model and the
                                                               // boxes that hold the pending choice.
                                                               cancelButton.setOnClickListener(new DialogClickListener(typeDialog, 7));
                                                               doneButton.setOnClickListener(new ConfirmClickListener(viewModel, checkBoxes, typeDialog, 1));
                                                               typeDialog.show();
                                                               return true;
                                                            }
                                                            missingId = R.id.tv_title;
                                                         } else {
                                                            missingId = R.id.ll_sltp;
                                                         }
                                                      } else {
                                                         missingId = R.id.ll_positions;
                                                      }
                                                   } else {
                                                      missingId = R.id.ll_oPositions;
                                                   }
                                                } else {
                                                   missingId = R.id.ll_money;
                                                }
                                             } else {
                                                missingId = R.id.ll_entry;
                                             }
                                          } else {
                                             missingId = R.id.ll_buttons;
                                          }
                                       } else {
                                          missingId = R.id.ll_all;
                                       }
                                    } else {
                                       missingId = R.id.chb_sltp;
                                    }
                                 } else {
                                    missingId = R.id.chb_position;
                                 }
                              } else {
                                 missingId = R.id.chb_oPosition;
                              }
                           } else {
                              missingId = R.id.chb_money;
                           }
                        } else {
                           missingId = R.id.chb_entry;
                        }
                     } else {
                        missingId = R.id.chb_all;
                     }
                  } else {
                     missingId = R.id.btn_done;
                  }
               } else {
                  missingId = R.id.btn_cancel;
               }
               // Reached through any else above, with missingId naming the first view that was not
               // found.
               String resourceName = root.getResources().getResourceName(missingId);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         }
         return true;
      }
      default:
         // Period filter values: 0 day, 1 week, 2 month, 3 all
         // A period ends a custom range (the custom item starts a new one).
         fragment.customDateSelected = false;
         switch (menuItem.getItemId()) {
         // Each fixed period clears the search text, empties the list for the current type, stores
         // its period code and reloads; the four cases differ only in that code.
         case R.id.item_history_all: {
            // Passing false sets the query text without submitting it.
            fragment.binding.searchView.setQuery("", false);
            HistoryAdapter adapter = fragment.getHistoryAdapter();
            EmptyList emptyList = EmptyList.INSTANCE;
            // Emptying the adapter before the reload keeps rows from the earlier period off screen
            // until new data arrives.
            adapter.setItems(fragment.selectedType, emptyList);
            AppSettings.Companion.getInstance().historyPeriod = 3;
            fragment.refreshHistory();
            break;
         }
         case R.id.item_history_custom: {
            // Resets the stored range and its display labels before a new range is picked.
            fragment.startDate = "";
            fragment.endDate = "";
            fragment.startDateLabel = "";
            fragment.endDateLabel = "";
            fragment.customDateSelected = false;
            View root = fragment.getLayoutInflater().inflate(R.layout.popup_custom_date, null, false);
            // missingId is moved forward before each lookup, so whenever a check fails it already
            // names that view; the order is OK button, end date, start date, day row, separator.
            int missingId = R.id.bOK;
            AppCompatButton okButton = (AppCompatButton) ManagedRealmMapUtils.findChildViewById(R.id.bOK, root);
            if (okButton != null) {
               missingId = R.id.etEndDate;
               EditText endDateEdit = (EditText) ManagedRealmMapUtils.findChildViewById(R.id.etEndDate, root);
               if (endDateEdit != null) {
                  missingId = R.id.etStartDate;
                  EditText startDateEdit = (EditText) ManagedRealmMapUtils.findChildViewById(R.id.etStartDate, root);
                  if (startDateEdit != null) {
                     missingId = R.id.ll_customDay;
                     if ((LinearLayout) ManagedRealmMapUtils.findChildViewById(R.id.ll_customDay, root) != null) {
                        missingId = R.id.tv_separator;
                        if ((TextView) ManagedRealmMapUtils.findChildViewById(R.id.tv_separator, root) != null) {
                           ConstraintLayout layout;
                           // The binding hands the root and the three views it uses to both date
                           // callbacks.
                           CustomDateBinding dateBinding = new CustomDateBinding(layout = (ConstraintLayout) root, okButton, endDateEdit, startDateEdit);
                           FragmentActivity activity = fragment.getActivity();
                           AlertDialog.Builder builder;
                           // Without an attached activity there is no builder, so no dialog is
                           // shown and dialog stays null.
                           if (activity != null) {
                              builder = new AlertDialog.Builder(activity).setView(layout);
                           } else {
                              builder = null;
                           }
                           // The fields are prefilled from the stored labels only while a custom
                           // range is marked selected, and the end label is left out when the
                           // stored end equals the literal far-future value.
                           if (fragment.customDateSelected) {
                              startDateEdit.setText(fragment.startDateLabel);
                              if (!NullChecks.areEqual(fragment.endDate, "9999-12-31 23:59:59")) {
                                 endDateEdit.setText(fragment.endDateLabel);
                              }
                           }
                           // The last argument picks the field, 1 for the start date and 0 for the
                           // end date; each edit text opens its picker through a click handler of
                           // its own kind, 8 for start and 9 for end.
                           DatePickedCallback startCallback = new DatePickedCallback(fragment, dateBinding, 1);
                           startDateEdit.setOnClickListener(new ClickHandler(8, startCallback, fragment));
                           DatePickedCallback endCallback = new DatePickedCallback(fragment, dateBinding, 0);
                           endDateEdit.setOnClickListener(new ClickHandler(9, endCallback, fragment));
                           // The OK button's listener is given only the fragment, so it works from
                           // the date fields kept there.
                           okButton.setOnClickListener(new FragmentClickListener(fragment, 1));
                           if (builder != null) {
                              // show both builds and displays the dialog, and the returned dialog
                              // is kept on the fragment.
                              dialog = builder.show();
                           }
                           NullChecks.checkNotNull(dialog);
                           fragment.customDateDialog = dialog;
                           break;
                        }
                     }
                  }
               }
            }
            // Reached when any view check above fails; missingId then holds the id of the first
            // missing view.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case R.id.item_history_day: {
            fragment.binding.searchView.setQuery("", false);
            HistoryAdapter adapter = fragment.getHistoryAdapter();
            EmptyList emptyList = EmptyList.INSTANCE;
            adapter.setItems(fragment.selectedType, emptyList);
            AppSettings.Companion.getInstance().historyPeriod = 0;
            fragment.refreshHistory();
            break;
         }
         case R.id.item_history_month: {
            fragment.binding.searchView.setQuery("", false);
            HistoryAdapter adapter = fragment.getHistoryAdapter();
            EmptyList emptyList = EmptyList.INSTANCE;
            adapter.setItems(fragment.selectedType, emptyList);
            AppSettings.Companion.getInstance().historyPeriod = 2;
            fragment.refreshHistory();
            break;
         }
         case R.id.item_history_week: {
            fragment.binding.searchView.setQuery("", false);
            HistoryAdapter adapter = fragment.getHistoryAdapter();
            EmptyList emptyList = EmptyList.INSTANCE;
            adapter.setItems(fragment.selectedType, emptyList);
            AppSettings.Companion.getInstance().historyPeriod = 1;
            fragment.refreshHistory();
            break;
         }
         // Unknown items change nothing beyond clearing the custom range flag above.
         default:
            break;
         }
         return true;
      }
   }
}
