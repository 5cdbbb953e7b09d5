/*
 * Exercises deposit requests, the eSouk cart and money transfers as the demo user, and each test
 * starts from a fresh login. Sections are opened through the drawer with open(). Lists are read by
 * laying their RecyclerView out at a fixed 1080x1920 size so that rows get bound and can be found
 * by their two standard text views. Robolectric records activities that a click starts, and next()
 * checks which one was started and builds it from that intent. Outcomes are checked both on screen
 * and in the test server's stored lists.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.google.gson.JsonObject;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DrawerIds;
import unnamed.SouqCart;

/** Deposit requests with their banks, the eSouk cart checked out at a chosen branch, and money transfers; logged in as demo. */
public class RequestsCartJobsTest extends AppTest {
    MainActivity main;

    /** Logs in afresh; the login answer an earlier test left in the app's statics is dropped first. */
    @Before
    public void logInAsDemo() {
        UserRepository.INSTANCE.getLoginResponse().setValue(null);
        main = logIn(loginScreen(), "demo", "demo123");
        assertNotNull(main);
    }

    /**
     * Selects a drawer section and runs the fragment change that follows, so the matching
     * fragment's view can be read next.
     */
    void open(long section) {
        ((MaterialDrawerSliderView) main.binding.slider).setSelection(section, true);
        settle();
    }

    static RecyclerView laidOut(View list) {
        RecyclerView rv = (RecyclerView) list;
        // Exact specs give the list a full-screen size; without a measure and layout pass, a
        // detached RecyclerView binds no rows and findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static String rowText(RecyclerView rv, int position) {
        // Lays the list out again first so that a row brought in by a data change is bound; a row
        // below the 1920-pixel height would not be bound, and this line would then throw.
        View row = laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " " + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    /** The position of the list's row that shows the text. */
    static int rowWith(RecyclerView rv, String text) {
        // Scans from the top, so the first matching row wins; every step lays the list out again
        // and so picks up rows added since the last pass.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (rowText(rv, i).contains(text)) return i;
        throw new AssertionError("no row shows " + text);
    }

    <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Fills in the deposit form and submits it; the assertion fails the test if the form never
     * finishes. The same helper serves new requests and updates.
     */
    static void send(AddDepositRequestActivity form, String amount, String comment) {
        form.binding.amountInput.setText(amount);
        form.binding.commentInput.setText(comment);
        form.binding.primaryButton.performClick();
        assertTrue(idleUntil(form::isFinishing));
    }

    @Test
    public void depositRequestIsAddedListedUpdatedAndDeleted() {
        open(DrawerIds.DEPOSIT_REQUESTS);
        shadowOf(main).clickMenuItem(R.id.add_item);
        AddDepositRequestActivity form = next(AddDepositRequestActivity.class);
        // The bank's account details appear only after the banks load, so non-empty secret text
        // marks the form as ready.
        assertTrue(idleUntil(() -> form.binding.secretText.length() > 0));
        // the account in use, which the request is filed for
        assertEquals("R5002: Layla Trader", form.binding.accountText.getText().toString());
        // the server's enabled bank only, with its account to transfer to
        assertEquals(1, form.binding.bankSpinner.getItems().size());
        assertEquals("IBAN DE89 3704 0044 0532 0130 00", form.binding.secretText.getText().toString());
        send(form, "300", "salary");

        // Leaving for quotes and coming back opens the deposit list again, which is how the test
        // makes it show the current requests.
        open(DrawerIds.QUOTES);
        open(DrawerIds.DEPOSIT_REQUESTS);
        RecyclerView list = (RecyclerView) main.getDepositRequestsFragment().getView();
        int row = rowWith(list, "salary");
        // Kept so that the delete at the end can be checked as exactly one row fewer.
        int count = list.getAdapter().getItemCount();
        // a tapped request offers Update and Delete
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Item 0 of the dialog is Update; item 1, used further down, is Delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AddDepositRequestActivity update = next(AddDepositRequestActivity.class);
        // The update form fills in the existing request later, so waiting for its comment stops
        // send from racing that load.
        assertTrue(idleUntil(() -> "salary".equals(update.binding.commentInput.getText().toString())));
        send(update, "450", "bonus");
        open(DrawerIds.QUOTES);
        open(DrawerIds.DEPOSIT_REQUESTS);
        // The updated request stays at the same position, which shows that it was changed in place
        // and not added as a new row.
        assertEquals(row, rowWith(list, "bonus"));

        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The delete refreshes the list without leaving the section, so the count is polled rather
        // than read once.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == count - 1));
    }

    @Test
    public void cartIsCheckedOutAtThePickedBranch() {
        open(DrawerIds.SOUQ);
        RecyclerView items = (RecyclerView) main.getSouqFragment().getView();
        // The server offers one item, and waiting for it keeps the tap from landing before the
        // list loads.
        assertTrue(idleUntil(() -> items.getAdapter().getItemCount() == 1));
        laidOut(items).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on an item adds it to SouqCart.items, which is static, so it still holds the item
        // on the cart and checkout screens and has to be empty after checkout.
        assertEquals(1, SouqCart.items.size());

        shadowOf(main).clickMenuItem(R.id.cart_item);
        settle();
        LinearLayout cart = (LinearLayout) main.getCartFragment().getView();
        // The checkout button is the cart layout's last child.
        cart.getChildAt(cart.getChildCount() - 1).performClick();
        ESoukCartActivity checkout = next(ESoukCartActivity.class);
        RecyclerView rows = checkout.binding.rvCart;
        // Branches load into BranchCache in the background, and the picker can offer both only
        // once they are there.
        assertTrue(idleUntil(() -> unnamed.BranchCache.branches.size() == 2));
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_branch).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 in the picker is the second branch; its id of 2, checked on the stored order
        // below, shows that the pick reached the server.
        assertEquals("Airport", picker.getListView().getAdapter().getItem(1).toString());
        shadowOf(picker).clickOnItem(1);
        checkout.binding.btnCheckout.performClick();
        assertTrue(idleUntil(checkout::isFinishing));

        assertEquals(0, SouqCart.items.size());
        // The first stored order is taken to be the one placed here.
        JsonObject order = server.list("soukOrders").get(0).getAsJsonObject();
        assertEquals(1, order.get("soukItemId").getAsInt());
        // An amount of 1 comes from the single tap on the item.
        assertEquals(1, order.get("amount").getAsInt());
        assertEquals(2, order.get("branchId").getAsInt());
    }

    @Test
    public void transferMovesMoneyToTheOtherAccountAndTooMuchIsRefused() {
        open(DrawerIds.TRANSFERS);
        LinearLayout form = (LinearLayout) main.getTransfersFragment().getView();
        // The form is a plain layout: child 0 is the target account spinner, child 1 the amount
        // and child 2 the send button.
        EditText amount = (EditText) form.getChildAt(1);
        // The target defaults to the other account, D5001, while R5002 stays the account in use.
        assertTrue(((Spinner) form.getChildAt(0)).getSelectedItem().toString().startsWith("D5001"));
        amount.setText("125");
        form.getChildAt(2).performClick();
        // R5002, the account in use, had 10,000: the server's account event takes the 125 off
        assertTrue(idleUntil(() -> "9,875.00".equals(main.summaryBinding.tvBalance.getText().toString())));
        // The toast prints the amount as a double, so 125 shows as 125.0.
        assertEquals("Transferred 125.0 to D5001", ShadowToast.getTextOfLatestToast());
        amount.setText("20000");
        form.getChildAt(2).performClick();
        // 20000 is more than the 9,875.00 left, so the refusal comes as an alert, and the balance
        // checked next must not move.
        assertTrue(idleUntil(() -> "Not enough free balance".equals(ProfileJobsTest.lastAlert())));
        assertEquals("9,875.00", main.summaryBinding.tvBalance.getText().toString());
    }
}
