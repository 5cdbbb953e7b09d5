/*
 * Renders one row of a trade-history list. bind fills the row's views from a History record. It
 * chooses texts, colors and visible price columns by the record's numeric history type (open,
 * close, money, pending entry or SL/TP) and by the view model's mode string (deals, classic,
 * position or orders). It also reads the night-mode preference, the current server's
 * commission-as-premium flag and whether the app language is Arabic. Most type lines are built by
 * setSpannedText, which colors the instrument prefix and the rest separately. The holder is reused
 * for other records, so each known-type branch resets the labels and visibility it depends on.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanredor.arktrader.data.TradeDependency;
import com.lanredor.arktrader.data.global.HistoryType;
import com.lanredor.arktrader.data.model.History;
import com.lanredor.arktrader.data.model.Symbol;
import com.forextapp.forext.R;

import java.math.BigDecimal;
import java.util.Locale;

public final class HistoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /**
     * Supplies the list mode. Its mode value is cast to String and compared with DEALS_MODE,
     * CLASSIC_MODE, POSITION_MODE and ORDERS_MODE throughout bind.
     */
    public final HistoryViewModel viewModel;
    /**
     * Holds the row's views. The holder is rebound to other History records, so bind must
     * overwrite every view state it relies on.
     */
    public final HistoryItemBinding binding;

    public HistoryViewHolder(
            HistoryViewModel viewModel,
            HistoryItemBinding binding
    ) {
        // The binding's root becomes the item view, which ties this holder to one inflated row
        // layout.
        super(binding.getRoot());
        this.viewModel = viewModel;
        this.binding = binding;
    }

    /**
     * Fills the row in a fixed order. First come the listeners and the commission label, then the
     * time, id and commission block, and then the comment line. Next a type-specific block sets
     * the type line, price columns and profit. Alignment, expansion and the reference price come
     * last. Later steps overwrite earlier ones: for example, a transfer comment replaces the type
     * line built just before it.
     */
    @SuppressLint("SetTextI18n")
    public final void bind(History history) {
        // The night-mode preference picks the theme text color. That color is the default for
        // money rows and for pending-order and SL/TP rows.
        boolean nightMode = NullChecks.preferences().pull("is_night_mode", false);

        int textColor = nightMode ? NullChecks.resources().getColor(R.color.white) : NullChecks.resources().getColor(R.color.black);

        binding.row.setLongClickable(true);

        // New listeners are created on every bind, so they capture the record shown now and not
        // one from an earlier use of this recycled holder.
        binding.row.setOnLongClickListener(new HistoryLongClickListener(this, history, 1));

        binding.row.setOnClickListener(new ClickHandler(7, this, history));


        // When commission counts as a premium, the commission column is relabelled. The same flag
        // later folds commissions into the closing profit and renames money rows.
        if (ServerStore.currentServer.getCommissionAsPremium()) {
            StringUtils.setTextRes(binding.commissionLabel, R.string.premium_label);
        } else {
            StringUtils.setTextRes(binding.commissionLabel, R.string.label_comm);
        }

        // Both price columns start as "---". Money rows never overwrite them, and entry and SL/TP
        // rows overwrite them only when the matching price is above zero.
        binding.openPriceView.setText(String.valueOf("---"));
        binding.closePriceView.setText(String.valueOf("---"));

        // A record with an empty open date shows only its own time, id and commission. Otherwise
        // the linked opening position's id and commission are added.
        if (history.getOpenDate().length() == 0) {
            binding.openTimeView.setText("");
            binding.dateTimeView.setText(history.getDateTime());
            binding.idView.setText(String.valueOf(history.getId()));
            binding.commissionView.setText(history.getCommissionText());
        } else {
            // Deals mode shows one unlabelled time per row. Other modes label the open time and
            // the close time separately.
            if (NullChecks.areEqual((String) viewModel.mode, "DEALS_MODE")) {
                binding.openTimeView.setText("");
                binding.dateTimeView.setText(history.getDateTime());
            } else {

                String openTimeLabel = NullChecks.resources().getString(R.string.open_time_string);

                binding.openTimeView.setText(StringFormatter.format("%s: %s", openTimeLabel, history.getOpenDate()));

                String closeTimeLabel = NullChecks.resources().getString(R.string.close_time_string);

                binding.dateTimeView.setText(StringFormatter.format("%s: %s", closeTimeLabel, history.getDateTime()));

            }
            TextView idView = binding.idView;
            // Builds the id as "<id> (L-#<open position id>)". For example, id 1204 with open
            // position 1187 gives "1204 (L-#1187)".
            StringBuilder idBuilder = new StringBuilder();
            idBuilder.append(history.getId());
            idBuilder.append(" (L-#");
            idBuilder.append(history.getOpenPositionId());
            idBuilder.append(')');
            idView.setText(idBuilder.toString());

            // Picks the commission text by which commissions are zero. If both are non-zero, it
            // shows "<commission> (O: <open commission>)". If only the commission is non-zero, it
            // shows that text, and if only the open commission is non-zero, it shows the open
            // commission text. If both are zero, it shows "0.00".
            if (history.getCommission() == 0.0 || history.getOpenPositionCommission() == 0.0) {
                if (history.getCommission() != 0.0 || history.getOpenPositionCommission() == 0.0) {
                    if (history.getCommission() != 0.0 && history.getOpenPositionCommission() == 0.0) {
                        binding.commissionView.setText(history.getCommissionText());
                    } else {
                        // Reached only when both commissions are zero. Because -0.0 == 0.0 holds
                        // for doubles, this test is true for positive and negative zero alike.
                        if (history.getCommission() == -0.0) {
                            String zeroCommission = "0.00";

                            binding.commissionView.setText(zeroCommission);

                        } else {

                            binding.commissionView.setText(history.getCommissionText());

                        }
                    }
                } else {

                    binding.commissionView.setText(history.getOpenPositionCommissionText());

                }
            } else {
                StringBuilder commissionBuilder = new StringBuilder();
                commissionBuilder.append(history.getCommissionText());

                commissionBuilder.append(" (O: ");

                String openPositionCommission = history.getOpenPositionCommissionText();

                commissionBuilder.append(openPositionCommission);

                commissionBuilder.append(')');

                binding.commissionView.setText(commissionBuilder.toString());
            }
        }

        // The comment line is always filled as "<label>: <comment>", but it is hidden when the
        // comment is empty, so a recycled row never shows an old comment.
        String commentLabel = NullChecks.resources().getString(R.string.history_comment);

        TextView commentView = binding.commentView;
        String history_comment = history.getComment();

        String format = StringFormatter.format("%s: %s", commentLabel, history_comment);

        commentView.setText(format);

        if (history.getComment().length() == 0) {
            binding.commentView.setVisibility(View.GONE);
        } else {
            binding.commentView.setVisibility(View.VISIBLE);
        }

        // Amount and close amount are formatted once here and reused by the open, close and
        // pending-order branches.
        TradeDependencyProvider dataProvider = TradeDependency.dataProvider;

        String amountText = dataProvider.settings().formatAmount(history.getAmount(), null);

        String closeAmountText = dataProvider.settings().formatAmount(history.getCloseAmount(), null);

        // The numeric history type is matched in turn against OPEN, CLOSE, MONEY, and then ENTRY
        // or SLTP. A row of any other type keeps whatever type text, profit and column visibility
        // the holder last showed.
        int rowType = history.getHistoryType();
        HistoryType historyType = HistoryType.OPEN;
        if (rowType == historyType.getValue()) {

            String typeString;
            int typeColor;

            final String shownAmount;

            // The side check ignores case, so "buy" and "BUY" both count as Buy. Every other type
            // text, including an empty one, is treated as Sell.
            if (kotlin.text.StringsKt.equals(history.getType(), "Buy", true)) {

                typeString = NullChecks.resources().getString(R.string.buy);
                typeColor = NullChecks.resources().getColor(R.color.light_blue);

            } else {
                typeColor = NullChecks.resources().getColor(R.color.color_red_price);
                typeString = NullChecks.resources().getString(R.string.sell);
            }

            // Deals and classic modes show both amounts as "<amount>/<close amount>". Other modes
            // show only the opening amount.
            if (NullChecks.areEqual((String) viewModel.mode, "DEALS_MODE") ||
                    NullChecks.areEqual((String) viewModel.mode, "CLASSIC_MODE")) {

                shownAmount = amountText + "/" + closeAmountText;
            } else {
                shownAmount = amountText;
            }

            if (NullChecks.areEqual((String) viewModel.mode, "DEALS_MODE")) {

                String inLabel = StringUtils.getString(R.string.type_in, "getString(...)");


                // Deals-mode type line: "<instrument>, " in the theme color, followed by "<side>
                // (<in label>) <amount>" in the side color.
                setSpannedText(history.getCurrencyName() + ", ",
                        new StringBuilder().append(typeString).append(" (").append(inLabel).append(") ").append(shownAmount)
                                .toString(),
                        binding.typeView, typeColor);
            } else {

                String newPrefix;
                String newLabel;
                // Position and orders modes use no prefix, so the colored part starts with a
                // space. Other modes put the "new" label first.
                if (NullChecks.areEqual((String) viewModel.mode, "POSITION_MODE")
                        || NullChecks.areEqual((String) viewModel.mode, "ORDERS_MODE")) {
                    newPrefix = "";
                } else {

                    newLabel = NullChecks.resources().getString(R.string.type_new);

                    NullChecks.checkNotNull(newLabel);

                    newPrefix = newLabel;

                }

                setSpannedText(history.getCurrencyName() + ", ",
                        newPrefix + ' ' + typeString + ' ' + shownAmount,
                        binding.typeView, typeColor);
            }

            binding.openPriceView.setText(history.getOpenPriceText());
            binding.profitView.setText("");

            // Only position mode shows a close price and net profit on an opening row. Any
            // exception while formatting is logged, and the row keeps what was set before it, such
            // as the "---" close price or the empty profit.
            try {

                Log.e("POSITION_MODE error", "bind:history.netClosePrice " + history.getNetClosePrice());

                Log.e("POSITION_MODE error", "bind:history.symbol " + history.getSymbol());

                if (NullChecks.areEqual((String) viewModel.mode, "POSITION_MODE")) {

                    double netClosePrice = history.getNetClosePrice();
                    Symbol symbol = history.getSymbol();
                    NullChecks.checkNotNull(symbol);

                    String closePriceFormat = TradeDependency.formatPrice(netClosePrice, symbol);

                    binding.closePriceView.setText(closePriceFormat);

                    binding.profitView.setText(dataProvider.settings().formatCurrency(new BigDecimal(history.getNetProfit()), history.getUserCurrencyBidPrice()));

                    // A net profit above zero shows in blue; zero or a loss shows in red.
                    if (history.getNetProfit() > 0.0) {

                        binding.profitView.setTextColor(NullChecks.resources().getColor(R.color.light_blue));

                    } else {

                        binding.profitView.setTextColor(NullChecks.resources().getColor(R.color.color_red_price));

                    }
                }
            } catch (Exception e) {

                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("bind: ");
                messageBuilder.append(e.getMessage());

                CharSequence message = messageBuilder.toString();
                Log.e("POSITION_MODE error", String.valueOf(message));
            }

            // A comment containing "transfer" in any case replaces the type line just built with
            // "<transfer label> <amount>" in red.
            if (kotlin.text.StringsKt.contains(history.getComment(), "transfer", true)) {


                String transferLabel = NullChecks.resources().getString(R.string.transfer);

                CharSequence transferText = new StringBuilder().append(transferLabel).append(' ').append(TradeDependency.dataProvider.settings().formatAmount(history.getAmount(), null)).toString();

                setSpannedText(history.getCurrencyName() + ", ", String.valueOf(transferText), binding.typeView, NullChecks.resources().getColor(R.color.color_red_price));
            }


            // All four price columns are first shown with SL/TP labels, undoing any hiding left
            // from an earlier deals-mode bind.
            binding.slView.setText(NullChecks.resources().getString(R.string.label_open_sl));

            binding.tpView.setText(NullChecks.resources().getString(R.string.label_close_tp));
            binding.slView.setVisibility(View.VISIBLE);
            binding.openPriceView.setVisibility(View.VISIBLE);
            binding.tpView.setVisibility(View.VISIBLE);
            binding.closePriceView.setVisibility(View.VISIBLE);


            // An opening deal keeps only the open price column, labelled as price, and hides the
            // close column.
            if (NullChecks.areEqual((String) viewModel.mode, "DEALS_MODE")) {
                TextView slView = binding.slView;

                slView.setText(NullChecks.resources().getString(R.string.price_txt));

                binding.tpView.setText(NullChecks.resources().getString(R.string.price_txt));
                binding.slView.setVisibility(View.VISIBLE);
                binding.openPriceView.setVisibility(View.VISIBLE);
                binding.tpView.setVisibility(View.GONE);
                binding.closePriceView.setVisibility(View.GONE);
            }
        } else {
            historyType = HistoryType.CLOSE;
            if (rowType == historyType.getValue()) {

                // Closing profit. When commission is a premium, both commission texts are added
                // unless they read "---" in any case. For example, a profit of 10.0 with
                // commission texts parsed as -1.5 and -2.0 gives 6.5.
                double closeProfit = history.getCloseProfit();
                if (ServerStore.currentServer.getCommissionAsPremium()) {
                    boolean hasOpenCommission = !kotlin.text.StringsKt.equals(history.getOpenPositionCommissionText(), "---", true);

                    if (hasOpenCommission) {
                        closeProfit = AppUtils.parseDouble(history.getOpenPositionCommissionText()) + closeProfit;
                    }

                    if (!kotlin.text.StringsKt.equals(history.getCommissionText(), "---", true)) {
                        closeProfit += AppUtils.parseDouble(history.getCommissionText());
                    }
                }
                // The color follows the adjusted profit: above zero is blue, zero or below is red,
                // so the example of 6.5 shows in blue.
                if (closeProfit > 0.0) {
                    binding.profitView.setTextColor(NullChecks.resources().getColor(R.color.light_blue));
                } else {
                    binding.profitView.setTextColor(NullChecks.resources().getColor(R.color.color_red_price));
                }

                binding.profitView.setText(dataProvider.settings().formatCurrency(new BigDecimal(closeProfit), history.getUserCurrencyBidPrice()));

                String sideName;
                int color2;

                // In orders mode and deals mode a closing row shows the opposite side
                if (kotlin.text.StringsKt.equals(history.getType(), "Buy", true)) {
                    sideName = NullChecks.resources().getString(R.string.buy);
                    color2 = NullChecks.resources().getColor(R.color.light_blue);

                    // The history-type test compares against CLOSE, which this branch has already
                    // matched, so only the mode decides the flip.
                    if (NullChecks.areEqual((String) viewModel.mode, "ORDERS_MODE") && history.getHistoryType() == historyType.getValue() ||
                            NullChecks.areEqual((String) viewModel.mode, "DEALS_MODE")) {

                        sideName = NullChecks.resources().getString(R.string.sell);
                        color2 = NullChecks.resources().getColor(R.color.color_red_price);
                    }
                } else {
                    sideName = NullChecks.resources().getString(R.string.sell);
                    color2 = NullChecks.resources().getColor(R.color.color_red_price);

                    if (NullChecks.areEqual((String) viewModel.mode, "ORDERS_MODE") && history.getHistoryType() == historyType.getValue() ||
                            NullChecks.areEqual((String) viewModel.mode, "DEALS_MODE")) {

                        sideName = NullChecks.resources().getString(R.string.buy);

                        color2 = NullChecks.resources().getColor(R.color.light_blue);
                    }
                }

                // Deals-mode line is "<side> (<out label>) <close amount>". Other modes prefix the
                // close label, except orders mode, whose empty prefix leaves a leading space.
                if (NullChecks.areEqual((String) viewModel.mode, "DEALS_MODE")) {

                    String out = StringUtils.getString(R.string.out, "getString(...)");
                    setSpannedText(history.getCurrencyName() + ", ",
                            sideName + " (" + out + ") " + closeAmountText, binding.typeView, color2);

                } else {

                    String closePrefix = "";
                    if (!NullChecks.areEqual((String) viewModel.mode, "ORDERS_MODE")) {
                        closePrefix = NullChecks.resources().getString(R.string.type_close);
                    }
                    setSpannedText(history.getCurrencyName() + ", ", closePrefix + ' ' + sideName + ' ' + closeAmountText, binding.typeView, color2);
                }

                binding.openPriceView.setText(history.getOpenPriceText());
                binding.closePriceView.setText(history.getClosePriceText());

                // A transfer comment replaces the type line with "<transfer label> <close amount>"
                // in red.
                if (kotlin.text.StringsKt.contains(history.getComment(), "transfer", true)) {

                    String transferLabel = NullChecks.resources().getString(R.string.transfer);
                    CharSequence transferText = new StringBuilder().append(transferLabel).append(' ').append(closeAmountText).toString();
                    setSpannedText(history.getCurrencyName() + ", ", String.valueOf(transferText), binding.typeView, NullChecks.resources().getColor(R.color.color_red_price));
                }

                binding.slView.setText(NullChecks.resources().getString(R.string.label_open_sl));

                binding.tpView.setText(NullChecks.resources().getString(R.string.label_close_tp));

                binding.slView.setVisibility(View.VISIBLE);
                binding.openPriceView.setVisibility(View.VISIBLE);
                binding.tpView.setVisibility(View.VISIBLE);
                binding.closePriceView.setVisibility(View.VISIBLE);
                // A closing deal keeps only the close price column, the mirror of an opening deal,
                // which keeps only the open column.
                if (NullChecks.areEqual((String) viewModel.mode, "DEALS_MODE")) {
                    TextView tpView = binding.tpView;
                    String priceLabel = NullChecks.resources().getString(R.string.price_txt);

                    tpView.setText(priceLabel);
                    binding.slView.setText(NullChecks.resources().getString(R.string.price_txt));
                    binding.slView.setVisibility(View.GONE);
                    binding.openPriceView.setVisibility(View.GONE);
                    binding.tpView.setVisibility(View.VISIBLE);
                    binding.closePriceView.setVisibility(View.VISIBLE);
                }
            } else if (history.getHistoryType() == HistoryType.MONEY.getValue()) {
                // Restored to visible: a recycled row may have had columns hidden by the deals mode.
                binding.slView.setVisibility(View.VISIBLE);
                binding.openPriceView.setVisibility(View.VISIBLE);
                binding.tpView.setVisibility(View.VISIBLE);
                binding.closePriceView.setVisibility(View.VISIBLE);

                // The profit column shows the amount as stored. CreditOut and Withdrawal later
                // replace it with the negated amount.
                binding.profitView.setText(dataProvider.settings().formatCurrency(new BigDecimal(history.getAmount()), history.getUserCurrencyBidPrice()));


                String actionText;

                String type = history.getType();
                // The switch compares exact, case-sensitive strings. Adjustment and Bonus keep the
                // theme text color, and an unknown type gets empty text.
                switch (type) {
                    case "Adjustment":
                        String adjustmentLabel = NullChecks.resources().getString(R.string.history_adjustment);
                        actionText = adjustmentLabel;
                        break;
                    case "Bonus":
                        actionText = NullChecks.resources().getString(R.string.history_bonus);
                        break;
                    case "CreditOut":
                        actionText = NullChecks.resources().getString(R.string.history_credit_out);
                        textColor = NullChecks.resources().getColor(R.color.color_red_price);
                        break;
                    case "CreditIn":
                        actionText = NullChecks.resources().getString(R.string.history_credit_in);
                        textColor = NullChecks.resources().getColor(R.color.light_blue);
                        break;
                    case "Withdrawal":
                        actionText = NullChecks.resources().getString(R.string.history_withdrawal);
                        textColor = NullChecks.resources().getColor(R.color.color_red_price);
                        break;
                    case "Deposit":
                        actionText = NullChecks.resources().getString(R.string.history_deposit);
                        textColor = NullChecks.resources().getColor(R.color.light_blue);
                        break;
                    case "Credit":
                        actionText = NullChecks.resources().getString(R.string.history_credit);
                        textColor = NullChecks.resources().getColor(R.color.light_blue);
                        break;
                    default:
                        actionText = "";
                        break;
                }

                // A transfer comment appends the transfer label, as in "<deposit label> (<transfer
                // label>)", and forces blue.
                if (kotlin.text.StringsKt.contains(history.getComment(), "transfer", true)) {

                    String transferLabel = NullChecks.resources().getString(R.string.transfer);

                    actionText = StringFormatter.format(
                            "%s (%s)",
                            actionText, transferLabel
                    );
                    textColor = NullChecks.resources().getColor(R.color.light_blue);
                }

                binding.typeView.setText(actionText);

                // These case-insensitive checks run after the transfer step. For CreditIn and
                // CreditOut they replace the text with the plain label, dropping any transfer
                // suffix. A withdrawal of 100.0 has its profit column reformatted from -100.0.
                if (kotlin.text.StringsKt.equals(history.getType(), "CreditIn", true)) {

                    binding.typeView.setText(NullChecks.resources().getString(R.string.history_credit_in));
                    textColor = NullChecks.resources().getColor(R.color.light_blue);
                } else if (kotlin.text.StringsKt.equals(history.getType(), "CreditOut", true)) {

                    binding.typeView.setText(NullChecks.resources().getString(R.string.history_credit_out));
                    textColor = NullChecks.resources().getColor(R.color.color_red_price);

                    binding.profitView.setText(dataProvider.settings().formatCurrency(new BigDecimal(history.getAmount() * -1.0d), history.getUserCurrencyBidPrice()));
                } else if (kotlin.text.StringsKt.equals(history.getType(), "Withdrawal", true)) {

                    textColor = NullChecks.resources().getColor(R.color.color_red_price);

                    binding.profitView.setText(dataProvider.settings().formatCurrency(new BigDecimal(history.getAmount() * -1), history.getUserCurrencyBidPrice()));
                }


                // When commission is a premium, deposit, withdrawal, credit in and credit out rows
                // are renamed advance, refund, trust in and trust out. This overrides any text set
                // above.
                if (ServerStore.currentServer.getCommissionAsPremium()) {
                    if (kotlin.text.StringsKt.equals(history.getType(), "Deposit", true)) {


                        StringUtils.setTextRes(binding.typeView, R.string.history_advance);

                    }
                    if (kotlin.text.StringsKt.equals(history.getType(), "Withdrawal", true)) {

                        StringUtils.setTextRes(binding.typeView, R.string.history_refund);
                    }
                    if (kotlin.text.StringsKt.equals(history.getType(), "CreditIn", true)) {

                        StringUtils.setTextRes(binding.typeView, R.string.history_trust_in);
                    }
                    if (kotlin.text.StringsKt.equals(history.getType(), "CreditOut", true)) {

                        StringUtils.setTextRes(binding.typeView, R.string.history_trust_out);
                    }
                }

                // For money rows the type line is plain text, so this one color covers all of it.
                binding.typeView.setTextColor(textColor);

                try {

                    // The profit color follows the formatted text: text starting with "-" is red,
                    // anything else blue. So a positive withdrawal, once negated, shows red.
                    CharSequence profitText = binding.profitView.getText();

                    if (kotlin.text.StringsKt.startsWith(profitText.toString(), "-", false)) {


                        binding.profitView.setTextColor(NullChecks.resources().getColor(R.color.color_red_price));

                    } else {

                        binding.profitView.setTextColor(NullChecks.resources().getColor(R.color.light_blue));
                    }
                } catch (NumberFormatException numberFormatException) {

                }


                binding.tpView.setText(NullChecks.resources().getString(R.string.label_close_tp));
                binding.slView.setText(NullChecks.resources().getString(R.string.label_open_sl));
                // Deals mode relabels both columns as price, but unlike opening and closing rows
                // it hides neither column.
                if (NullChecks.areEqual((String) viewModel.mode, "DEALS_MODE")) {


                    binding.tpView.setText(NullChecks.resources().getString(R.string.price_txt));
                    binding.slView.setText(NullChecks.resources().getString(R.string.price_txt));
                }
            } else {
                historyType = HistoryType.ENTRY;

                // Pending-order entries and SL/TP changes show the stop-loss price in the open
                // column and the take-profit price in the close column. A price of zero or below
                // leaves "---".
                if (rowType == historyType.getValue() || history.getHistoryType() == HistoryType.SLTP.getValue()) {
                    // Their labels and columns as the OPEN and CLOSE rows first set them, also in deals mode.
                    binding.slView.setText(NullChecks.resources().getString(R.string.label_open_sl));
                    binding.tpView.setText(NullChecks.resources().getString(R.string.label_close_tp));
                    binding.slView.setVisibility(View.VISIBLE);
                    binding.openPriceView.setVisibility(View.VISIBLE);
                    binding.tpView.setVisibility(View.VISIBLE);
                    binding.closePriceView.setVisibility(View.VISIBLE);
                    if (history.getOrderSLPrice() > 0.0d) {
                        binding.openPriceView.setText(history.getOrderSLPriceText());
                    } else {
                        binding.openPriceView.setText(String.valueOf("---"));
                    }

                    if (history.getOrderTPPrice() > 0.0d) {
                        binding.closePriceView.setText(history.getOrderTPPriceText());
                    } else {
                        binding.closePriceView.setText(String.valueOf("---"));
                    }

                    // historyType now holds ENTRY, so this test separates pending-order entries
                    // from SL/TP rows.
                    if (history.getHistoryType() == historyType.getValue()) {

                        int typeColor = textColor;
                        String typeText;

                        // Exact strings map to order labels. Buy orders are blue and sell orders
                        // red, and any other type gives empty text in the theme color.
                        switch (history.getType()) {

                            case "Buy Stop": {

                                typeColor = NullChecks.resources().getColor(R.color.light_blue);

                                typeText = NullChecks.resources().getString(R.string.trade_buy_stop);

                                break;
                            }

                            case "Buy Limit": {

                                typeColor = NullChecks.resources().getColor(R.color.light_blue);

                                typeText = NullChecks.resources().getString(R.string.trade_buy_limit);

                                break;
                            }

                            case "Sell Limit": {

                                typeColor = NullChecks.resources().getColor(R.color.color_red_price);

                                typeText = NullChecks.resources().getString(R.string.trade_sell_limit);

                                break;
                            }

                            case "Sell Stop": {

                                typeColor = NullChecks.resources().getColor(R.color.color_red_price);

                                typeText = NullChecks.resources().getString(R.string.trade_sell_stop);

                                break;
                            }

                            default: {

                                typeText = "";
                                break;
                            }
                        }
                        textColor = typeColor;

                        // This plain text is replaced at once by the spanned version below, shaped
                        // as "<instrument>, <order label> <amount> @<open price>".
                        binding.typeView.setText(history.getCurrencyName() + ", " + typeText + ' ' + amountText + " @" + history.getOpenPriceText());

                        setSpannedText(history.getCurrencyName() + ", ", typeText + ' ' + amountText + " @" + history.getOpenPriceText(), binding.typeView, textColor);
                    } else {

                        // SL/TP rows show the SL/TP label and the amount after the instrument
                        // prefix, all in the theme color.
                        String sltpLabel = NullChecks.resources().getString(R.string.history_sltp);
                        binding.typeView.setText(history.getCurrencyName() + ", " + sltpLabel + ' ' + amountText);

                        setSpannedText(history.getCurrencyName() + ", ", sltpLabel + ' ' + amountText, binding.typeView, textColor);

                    }
                    binding.profitView.setText("");
                    // For deleted orders the profit column gives the outcome. A comment containing
                    // "filled" marks the order filled in blue; any other comment marks it
                    // cancelled in red. Orders not deleted leave the column empty.
                    if (history.getDeleted()) {

                        String lowerComment = history.getComment().toLowerCase();

                        if (kotlin.text.StringsKt.contains(lowerComment, "filled", false)) {

                            binding.profitView.setText(NullChecks.resources().getString(R.string.history_plDesc_filled));
                            binding.profitView.setTextColor(NullChecks.resources().getColor(R.color.light_blue));
                        } else {
                            binding.profitView.setText(NullChecks.resources().getString(R.string.history_PLDesk_cancelled));
                            binding.profitView.setTextColor(NullChecks.resources().getColor(R.color.color_red_price));
                        }
                    }
                }
            }
        }

        // For the "ar" check the type line is right-aligned.
        boolean isArabic = StringUtils.isLanguage(TradeDependency.dataProvider, "ar", true);
        if (isArabic) {
            binding.typeView.setGravity(Gravity.RIGHT);
        }
        // The expanded flag lives on the record, so the detail area follows the record and not the
        // recycled holder.
        if (history.isExpanded()) {
            binding.expandedView.setVisibility(View.VISIBLE);
        } else {
            binding.expandedView.setVisibility(View.GONE);
        }


        // The reference price shows only on closing rows outside position mode. In every other
        // case both the value and its label are hidden.
        if (!NullChecks.areEqual((String) viewModel.mode, "POSITION_MODE")) {

            if (history.getHistoryType() == HistoryType.CLOSE.getValue()) {
                binding.refPriceView.setVisibility(View.VISIBLE);

                binding.refPriceLabel.setVisibility(View.VISIBLE);


                TextView refPriceView = binding.refPriceView;


                Locale US = Locale.US;

                // The pattern is the helper's prefix followed by the decimal digit count and 'f',
                // and it is formatted with Locale.US rather than the device locale.
                StringBuilder formatBuilder = StringUtils.newFormatBuilder(US, "US", "%.");

                Object decimalDigits;

                // With no symbol, the digit count falls back to "6".
                if (history.getSymbol() == null) {


                    decimalDigits = "6";

                } else {

                    Symbol symbol = history.getSymbol();

                    NullChecks.checkNotNull(symbol);

                    decimalDigits = symbol.getDecimalDigits();

                }

                String pattern = formatBuilder.append(decimalDigits).append('f').toString();

                refPriceView.setText(StringFormatter.format(
                        US,
                        pattern, Double.valueOf(history.getRefCurrencyPrice())
                ));
            } else {


                binding.refPriceView.setVisibility(View.GONE);

                binding.refPriceLabel.setVisibility(View.GONE);
            }

        } else {


            binding.refPriceView.setVisibility(View.GONE);

            binding.refPriceLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one spannable text: text1 plus a space in the theme color, then text2 in the given
     * color. Callers in bind pass text1 ending in ", ", so two spaces come before text2, as in
     * "<instrument>,  <text2>". For Arabic the whole text is aligned opposite, which right-aligns
     * it in a left-to-right layout.
     */
    public static void setSpannedText(String text1, String text2, TextView textView, int color) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString span1 = new SpannableString(text1 + ' ');

        boolean nightMode = NullChecks.preferences().pull("is_night_mode", false);

        int textColor = nightMode ? NullChecks.resources().getColor(R.color.white) : NullChecks.resources().getColor(R.color.black);

        // The theme color spans only text1, not the added space.
        span1.setSpan(new ForegroundColorSpan(textColor), 0, text1.length(), 0);

        ssb.append(span1);

        SpannableString span2 = new SpannableString(text2);
        span2.setSpan(new ForegroundColorSpan(color), 0, span2.length(), 0);

        ssb.append(span2);
        if (StringUtils.isLanguage(TradeDependency.dataProvider, "ar", true)) {
            ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(ssb, TextView.BufferType.SPANNABLE);
    }
}
