/*
 * Fills a RecyclerView row from a Trade that is either an open position, marked by a positive
 * ticket id, or a pending order. fillPositionCell and fillOrderCell set the cell's views,
 * delegating titles, prices, stop loss, take profit and profit or loss to the bind methods.
 * updateWithPayload re-runs only the parts a change payload names. Titles are spannable text
 * colored by colorForTrade, and prices use US-locale formatting with the symbol's decimal digits.
 * Linked positions are looked up through the AppSettings singleton or OrderRepository, and
 * resources and colors are read from the AppGlobals context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.view.adapter.DealsAdapter;
import com.forextapp.forext.R;

import java.util.Locale;

/**
 * View holder for a trade row showing either an open position or a pending order.
 */
public final class TradeViewHolder2 extends RecyclerView.ViewHolder
{
    /**
     * Views of the row; its rootView is the item view handed to the base class and gets the click
     * listener in updateWithPayload.
     */
    public final TradeCellBinding binding;
    /**
     * Source of the current list that updateWithPayload indexes into, and passed to the row's
     * click listener.
     */
    public final DealsAdapter adapter;

    public TradeViewHolder2(DealsAdapter adapter, TradeCellBinding binding) {

        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }



    /**
     * Picks blue for buy-side and red for sell-side trades. A positive ticket id is checked first,
     * so a trade with both ids is colored as a position by its pos type. For orders, types 1 and 2
     * are blue and 3 and 4 are red. Type 5 takes the side of its parent position, and type 6
     * follows its open-position link. A trade with neither id positive returns 0, and any other
     * type throws IllegalArgumentException out of the calling bind method.
     */
    public static int colorForTrade(final Trade trade) {
        final var context = AppGlobals.getContext();
        int tradeColor = 0;
        if (trade.getTicketID() > 0 ){
            switch (trade.getPosType()) {
                case 1:
                    tradeColor = context.getColor(R.color.light_blue);
                    break;
                case 2:
                    tradeColor = context.getColor(R.color.color_red_price);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid trade type");
            }
        } else if(trade.getOrderId() > 0){
            switch (trade.getOrderType()) {

                case 1:
                case 2:
                    tradeColor = context.getColor(R.color.light_blue);
                    break;
                case 3:
                case 4:
                    tradeColor = context.getColor(R.color.color_red_price);
                    break;
                case 5:
                    // The parent is found through the AppSettings singleton; a missing parent
                    // falls back to blue, while a parent with an unknown pos type throws.
                    Trade parentPosition = AppSettings.Companion.getInstance().findTrade(trade.getPosTicketID());
                    if (parentPosition == null) tradeColor = context.getColor(R.color.light_blue);
                    else {
                        switch (parentPosition.getPosType()) {
                            case 1:
                                tradeColor = context.getColor(R.color.light_blue);
                                break;
                            case 2:
                                tradeColor = context.getColor(R.color.color_red_price);
                                break;
                            default:
                                throw new IllegalArgumentException("Invalid position type for SLTP order");
                        }
                    }
                    break;
                case 6:
                    // Color depends on whether the order is linked to an open position
                    tradeColor = trade.getOpenPositionId() > 0 ?
                            context.getColor(R.color.color_red_price) :
                            context.getColor(R.color.light_blue);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid order type");
            }
        }
        return tradeColor;
    }

    /**
     * Builds "<ticker>, <side>" with the ticker in the theme's text color and the side in the
     * trade color. Types below 5, including 0, use the limit-type string, and type 6 uses the robo
     * label with its position. Every other type uses the SL/TP label, followed by the parent
     * position's type in parentheses when the parent is found.
     */
    public final void bindTitle(Trade trade) {
        Symbol script = trade.getScript();
        int tradeColor = colorForTrade(trade);
        final var ticker = script.getName() +",";
        String sideName;
        if (trade.getOrderType() < 5) {
            sideName = trade.getStringFromLimitType();

        } else if (trade.getOrderType() == 6) {
            sideName = AppGlobals.getContext().getString(R.string.robo)+" (" + trade.getPositionForRobo() + ")";

        } else {

            sideName = AppGlobals.getContext().getString(R.string.history_sltp);
            final var sltpPosition = AppSettings.Companion.getInstance().findTrade(trade.getPosTicketID());
            if(null!=sltpPosition){
                sideName = sideName + " (" + sltpPosition.getPositionType() + ")";
            }
        }
        SpannableStringBuilder title = new SpannableStringBuilder();

        int textColor;
        // The span covers only ticker.length(), so for "EURUSD," it spans 0 to 7 and the added
        // space stays uncolored.
        var tickerNamePortion = new SpannableString((ticker + " "));
        // The night-mode preference is read on every bind, defaulting to false and so to black
        // text.
        if (AppGlobals.getPreferences().pull("is_night_mode", Boolean.FALSE)) {
            textColor = AppGlobals.getContext().getColor(R.color.white);
        }
        else {
            textColor =  AppGlobals.getContext().getColor(R.color.black);
        }
        tickerNamePortion.setSpan(new ForegroundColorSpan(textColor), 0, ticker.length(), 0);
        title.append(tickerNamePortion);
        SpannableString coloredPortion = new SpannableString(sideName);

        coloredPortion.setSpan(new ForegroundColorSpan(tradeColor), 0, coloredPortion.length(), 0);
        title.append(coloredPortion);

        // When the language check for "ar" passes, the whole title, 0 to title.length(), is
        // aligned to the opposite side.
        if (StringUtils.isLanguage(AppSettings.Companion, "ar", true)) {
            title.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.titleText.setText(title, TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows the live price on the side the order would fill: ask for types 1 and 2, bid for 3 and
     * 4, and for type 6 ask when linked to an open position and bid otherwise. Other orders with a
     * parent ticket show the parent's closing side, bid for a buy (pos type 1) and ask for a sell
     * (2). The text color follows the symbol's change status for that side.
     */
    public final void bindPrice(Trade trade) {
        Symbol script = trade.getScript();
        if (trade.getOrderType() == 1 || trade.getOrderType() == 2) {
            binding.valueText .setText(AppSettings.Companion.getInstance().formatPrice(trade.getScript().getAskWithSpread(), script));
            binding.valueText .setTextColor(trade.getScript().getTextColor(trade.getScript().getAskChangeStatus()));
        } else if (trade.getOrderType() == 3 || trade.getOrderType() == 4) {
            binding.valueText .setText(AppSettings.Companion.getInstance().formatPrice(trade.getScript().getBidWithSpread(), script));
            binding.valueText .setTextColor(trade.getScript().getTextColor(trade.getScript().getBidChangeStatus()));
        } else if (trade.getOrderType() == 6) {
            if (trade.getOpenPositionId() > 0) {
                binding.valueText .setText(AppSettings.Companion.getInstance().formatPrice(trade.getScript().getAskWithSpread() , script));
                binding.valueText .setTextColor(trade.getScript().getTextColor(trade.getScript().getAskChangeStatus()));
            } else {
                binding.valueText .setText(AppSettings.Companion.getInstance().formatPrice(trade.getScript().getBidWithSpread() , script));
                binding.valueText .setTextColor(trade.getScript().getTextColor(trade.getScript().getBidChangeStatus()));
            }
        } else if (trade.getPosTicketID() > 0) {
            final var sltpTrade = AppSettings.Companion.getInstance().findTrade(trade.getPosTicketID());
            // If the parent is missing, or no branch matches the trade, valueText keeps whatever
            // it showed before.
            if (null == sltpTrade) return;
            if (sltpTrade.getPosType() == 1) {
                binding.valueText .setText(AppSettings.Companion.getInstance().formatPrice(trade.getScript().getBidWithSpread(), script));
                binding.valueText .setTextColor(trade.getScript().getTextColor(trade.getScript().getBidChangeStatus()));
            } else if (sltpTrade.getPosType() == 2) {
                binding.valueText .setText(AppSettings.Companion.getInstance().formatPrice(trade.getScript().getAskWithSpread(), script));
                binding.valueText .setTextColor(trade.getScript().getTextColor(trade.getScript().getAskChangeStatus()));
            }
        }
    }

    public final void bindStopLoss(Trade trade) {
        Symbol script = trade.getScript();

        // A stop loss of exactly 0 means none and shows "---"; any other value is formatted in the
        // US locale with a pattern StringUtils builds from "%.", the symbol and 'f'.
        binding.stopLossText.setText((trade.getSL() == 0)? "---" : StringFormatter.formatWithLocale(Locale.US, StringUtils.appendDigits(script, StringUtils.newFormatBuilder(Locale.US, "US", "%."), 'f'), trade.getSL()));
    }

    public final void bindTakeProfit(Trade trade) {
        Symbol script = trade.getScript();
        // Same rule as bindStopLoss, applied to the take-profit price.
        binding.takeProfitText.setText((trade.getTP() == 0) ? "---" : StringFormatter.formatWithLocale(Locale.US, StringUtils.appendDigits(script, StringUtils.newFormatBuilder(Locale.US, "US", "%."), 'f'), trade.getTP()));
    }

    /**
     * Like bindTitle, but the side text is the position type followed by the still-open amount,
     * posAmount minus posClosedAmount: 1.0 opened with 0.4 closed formats 0.6.
     */
    public final void bindPositionTitle(Trade trade) {

        Symbol script = trade.getScript();
        int tradeColor = colorForTrade(trade);
        final String ticker = script.getName() + ",";
        final String sideName = (trade.getPositionType() + " " +
                (AppSettings.Companion.getInstance().formatAmount((trade.getPosAmount() - trade.getPosClosedAmount()), null)));
        SpannableStringBuilder title = new SpannableStringBuilder();
        int textColor;
        var tickerNamePortion = new SpannableString((ticker + " "));
        if (AppGlobals.getPreferences().pull("is_night_mode", Boolean.FALSE)) {
            textColor = AppGlobals.getContext().getColor(R.color.white);
        }
        else {
            textColor =  AppGlobals.getContext().getColor(R.color.black);
        }
        tickerNamePortion.setSpan(new ForegroundColorSpan(textColor), 0, ticker.length(), 0);
        title.append(tickerNamePortion);
        SpannableString coloredPortion = new SpannableString(sideName);
        coloredPortion.setSpan(new ForegroundColorSpan(tradeColor), 0, coloredPortion.length(), 0);
        title.append(coloredPortion);

        // Reads the language from the AppSettings instance directly and compares it to "ar"
        // ignoring case.
        if (kotlin.text.StringsKt.equals(AppSettings.Companion.getInstance().getLanguage(), "ar", true)) {
            title.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
           this.binding .titleText.setText(title, TextView.BufferType.SPANNABLE);
    }

    /**
     * Binds a pending order. The bind methods run first, commission is always "---", and the
     * detail line depends on the order type; ticket, date, expiry and comment follow.
     */
    @SuppressLint("SetTextI18n")
    public final void fillOrderCell(Trade order) {

        bindStopLoss(order);
        bindTakeProfit(order);
        bindPrice(order);
        bindTitle(order);
        this.binding.commissionText.setText("---");


        if (order.getOrderType() == 5) {

            // The parent position comes from OrderRepository here, while colorForTrade and
            // bindTitle use AppSettings findTrade.
            final var parentPosition = OrderRepository.findPosition(order.getPosTicketID());

                // With no parent, or no manage orders on it, the line reads "<amount> <at-ticket
                // label> <ticket>". Otherwise the parent's open amount is inserted after the of
                // label, as in "<amount> <of> <position amount> <at-ticket label> <ticket>".
                if (parentPosition == null || parentPosition.getMManageOrdersList() == null || parentPosition.getMManageOrdersList().isEmpty()) {
                    String amount = AppSettings.Companion.getInstance().formatAmount(order.getOrderAmount(), null);
                    String at = AppGlobals.getContext().getString(R.string.order_at_ticketID);
                    this.binding .detailText.setText(amount+ " " + at + " " + order.getPosTicketID());
                } else {
                    String amount = AppSettings.Companion.getInstance().formatAmount(order.getOrderAmount(),null);
                    String of = AppGlobals.getContext().getString(R.string.of);
                    String positionAmount = AppSettings.Companion.getInstance().formatAmount(parentPosition.getPosOpenAmount(),null);
                    String atLabel = AppGlobals.getContext().getString(R.string.order_at_ticketID);
                    final var positionId = order.getPosTicketID();
                    this.binding .detailText.setText(amount+ " " +of + " " + positionAmount + " " + atLabel + " " + positionId);
                }

        }    else if (order.getOrderType() == 6) {
            // A type 6 order linked to an open position names that position's id; an unlinked one
            // shows its amount at its order price.
            if (order.getOpenPositionId() > 0){

                String amount = AppSettings.Companion.getInstance().formatAmount(order.getOrderAmount(),null);
                String atLabel = AppGlobals.getContext().getString(R.string.order_at_ticketID);
                final var positionId = order.getOpenPositionId();
                this.binding .detailText.setText(amount+ " " +atLabel + " " + positionId);
            } else {
                String amount = AppSettings.Companion.getInstance().formatAmount(order.getOrderAmount(),null);
                String atLabel = AppGlobals.getContext().getString(R.string.trade_at);
                final var locale = Locale.US;
                // The builder started from "%." gets the symbol's decimal digits and 'f' appended
                // before the order price is formatted in the US locale.
                final var priceFormat = StringUtils.newFormatBuilder(locale, "US", "%.").append(order.getScript().getDecimalDigits()).append('f').toString();
                final var price = StringFormatter.formatWithLocale(locale, priceFormat, Double.valueOf(order.getOrderPrice()));
                this.binding .detailText.setText(amount+ " " +atLabel + " " + price);
            }
        }
        else {
            String amount = AppSettings.Companion.getInstance().formatAmount(order.getOrderAmount(),null);
            String atLabel = AppGlobals.getContext().getString(R.string.trade_at);
            final var locale = Locale.US;
            final var priceFormat = StringUtils.newFormatBuilder(locale, "US", "%.").append(order.getScript().getDecimalDigits()).append('f').toString();
            final var price = StringFormatter.formatWithLocale(locale, priceFormat, Double.valueOf(order.getOrderPrice()));
            this.binding .detailText.setText(amount+ " " +atLabel + " " + price);
        }
        // The ticket column of an order shows its order id.
        this.binding .ticketText.setText(String.valueOf(order.getOrderId()));
        this.binding.dateText.setText(order.getOrderDate());
        // An empty expiry hides the view; otherwise it is shown through the expiry_date_format
        // resource.
        if (order.getExpiryDate().length() == 0) {
            this.binding.expiryDateText.setVisibility(View.GONE);
        } else {
            this.binding.expiryDateText.setVisibility(View.VISIBLE);
            String expiryDateFormat = AppGlobals.getContext().getString(R.string.expiry_date_format);
            this.binding.expiryDateText.setText(StringFormatter.format(expiryDateFormat, order.getExpiryDate()));
        }
        // An empty comment hides commentText and returns before any comment format is applied.
        if (order.getOrderComment().length() == 0) {
            this.binding.commentText.setVisibility(View.GONE);
            return;
        }
        this.binding.commentText.setVisibility(View.VISIBLE);
        String commentFormat = AppGlobals.getContext().getString(R.string.comment_format);
        this.binding.commentText.setText(StringFormatter.format(commentFormat, order.getOrderComment()));
    }

    /**
     * Binds an open position: title, commission, profit or loss, open-to-current price, ticket,
     * date, SL, TP and comment, with expiry always hidden.
     */
    @SuppressLint("SetTextI18n")
    public final void fillPositionCell(Trade trade){
        final var script = trade.getScript();
        bindPositionTitle(trade);
         // A zero commission is formatted as it is; any other value is negated first, so -2.5 is
         // passed as 2.5, together with the user-currency bid price.
         if(trade.getCommission()==0.0){
             this.binding.commissionText.setText(AppSettings.Companion.getInstance().formatCommission(trade.getCommission(), trade.getUserCurrencyBidPrice()));
         }
        else if(trade.getCommission()<1.0&&trade.getCommission()>-1.0) {
             this.binding.commissionText.setText(AppSettings.Companion.getInstance().formatCommission((trade.getCommission()* -1), trade.getUserCurrencyBidPrice()));
         }
         else {
             this.binding.commissionText.setText(AppSettings.Companion.getInstance().formatCommission((trade.getCommission()* -1), trade.getUserCurrencyBidPrice()));
         }
        this.bindProfitLoss(trade);
        final var openPriceFormat = StringUtils.newFormatBuilder(Locale.US, "US", "%.").append(trade.getScript().getDecimalDigits()).append('f').toString();
        final var openPrice = StringFormatter.formatWithLocale(Locale.US, openPriceFormat, Double.valueOf(trade.getPosPrice()));
        // Built as "%." + digits + "f", so with 3 digits a current price of 151.2 prints as
        // 151.200. A position of pos type 1 closes at the bid, any other at the ask.
        final var closePriceFormat = "%." + trade.getScript().getDecimalDigits() + "f";
        this.binding.detailText.setText(openPrice + " ⇢ " + StringFormatter.formatWithLocale(Locale.US, closePriceFormat, (trade.getPosType() == 1) ? Double.valueOf(script.getBidWithSpread()) : Double.valueOf(script.getAskWithSpread())));
        this.binding.ticketText.setText(String.valueOf(trade.getTicketID()));
        this.binding.dateText.setText(trade.getPosDate());
        // SL and TP come from the trade's preformatted strings only when it has manage orders,
        // else "---"; the list is not null-checked here, so it must be non-null.
        if(!trade.getMManageOrdersList().isEmpty()) {
            this.binding.stopLossText.setText(trade.getStrSL());
        }  else {
            this.binding.stopLossText.setText("---");
        }
        this.binding.takeProfitText.setText(!trade.getMManageOrdersList().isEmpty() ?  trade.getStrTP() : "---");

        this.binding.expiryDateText.setVisibility(View.GONE);
        if (trade.getPosComment().length() == 0) {
            this.binding.commentText.setVisibility(View.GONE);
            return;
        }
        this.binding.commentText.setVisibility(View.VISIBLE);
        String commentFormat = StringUtils.getString(R.string.comment_format, "getString(...)");
        this.binding.commentText.setText(StringFormatter.format(commentFormat, trade.getPosComment()));
    }

    /**
     * Writes the formatted profit or loss into valueText with the user-currency bid price. The
     * value is blue only when strictly positive, so 0.0 and any loss show red.
     */
    public final void bindProfitLoss(Trade trade) {
        if (trade.getPl() < 1.0 && trade.getPl() > -1.0){
            this.binding.valueText.setText(AppSettings.Companion.getInstance().formatProfitLoss(trade.getPl(), trade.getUserCurrencyBidPrice()));
        } else {
            this.binding.valueText.setText(AppSettings.Companion.getInstance().formatProfitLoss(trade.getPl(), trade.getUserCurrencyBidPrice()));
        }
        if (trade.getPl() > 0.0) {
            this.binding.valueText.setTextColor(AppGlobals.getContext().getColor(R.color.light_blue));
        } else {
            this.binding.valueText.setTextColor(AppGlobals.getContext().getColor(R.color.color_red_price));
        }
    }

    /**
     * Applies a partial update for each key in the payload. Only the key names are read, never
     * their values. The trade is taken by adapter position i from the adapter's current list, and a
     * positive ticket id marks it as an open position.
     */
    @SuppressLint("SetTextI18n")
    public final void updateWithPayload(@NonNull Bundle payload, int i) {

        // i must be a valid index into the adapter's current list, and its entry must be a Trade.
        final var trade = (Trade) adapter.getListDiffer().getCurrentList().get(i);
        final var script = trade.getScript();
        final var isOpen = trade.getTicketID() > 0;

        // Keys are handled in the Bundle's iteration order; null keys and names not matched below
        // are ignored.
        for (final var field : payload.keySet()) {
            if (field != null) {
                // Each case confirms the exact key name after the hash match, so a different key
                // with the same hash does nothing.
                switch (field.hashCode()) {
                    case -1735327828:
                        if (!field.equals("PosAmount")) break;
                        // PosAmount redraws the title of the matching kind, since only the
                        // position title shows the remaining amount.
                        if (isOpen) bindPositionTitle(trade);
                        else bindTitle(trade);
                        break;
                    case -1518388954:
                        if (!field.equals("OrderAmount")) break;

                        // OrderAmount redraws the order-style title whether or not the trade is
                        // open.
                        bindTitle(trade);
                        break;
                    case -249873153:
                        if (!field.equals("orderTpPrice")) break;
                        // Positions show the preformatted TP only when they have manage orders.
                        if (isOpen) this.binding.takeProfitText.setText(((!trade.getMManageOrdersList().isEmpty()) ?
                                trade.getStrTP() : "---"));
                        // Orders show the formatted TP, as fillOrderCell does.
                        else bindTakeProfit(trade);
                        break;
                    case 2556:
                        if (!field.equals("PL")) break;
                        // PL refreshes valueText: the profit or loss for positions, and the live
                        // order price for orders.
                        if (isOpen) bindProfitLoss(trade);
                        else bindPrice(trade);
                        break;
                    case 2126941026:
                        if (!field.equals("orderSLPrice")) break;
                        if (isOpen) {
                            if (!trade.getMManageOrdersList().isEmpty()) {
                                this.binding.stopLossText.setText(trade.getStrSL());
                            } else {
                                this.binding.stopLossText.setText("---");
                            }
                        }
                        // Orders show the formatted SL, as fillOrderCell does.
                        else bindStopLoss(trade);
                        break;
                    case 1619319664:
                        // Open positions get "open ⇢ closing price", and type 5 orders and type 6
                        // orders of an open position the parent-position text, as in fillOrderCell.
                        // Every other order gets "<amount> at <price>".
                        if (!field.equals("CurrentPrice")) break;
                        if (isOpen) {
                            // Uses formatDecimals with the symbol's digits for both the open price
                            // and the current closing side.
                            this.binding .detailText.setText(StringFormatter.formatDecimals(script.getDecimalDigits(), (trade.getPosPrice())) + " ⇢ " + StringFormatter.formatDecimals(script.getDecimalDigits(), (trade.getPosType() == 1) ? script.getBidWithSpread() : script.getAskWithSpread()));
                        } else if (trade.getOrderType() == 5) {
                            final var parentPosition = OrderRepository.findPosition(trade.getPosTicketID());

                                if (parentPosition == null || (parentPosition.getMManageOrdersList() == null) || (parentPosition.getMManageOrdersList().isEmpty())) {
                                    String amount = AppSettings.Companion.getInstance().formatAmount(trade.getOrderAmount(),null);
                                    String atLabel = AppGlobals.getContext().getString(R.string.order_at_ticketID);
                                    final var positionId = trade.getPosTicketID();
                                    this.binding .detailText.setText(amount+ " " +atLabel + " " + positionId);
                                } else {
                                    String amount = AppSettings.Companion.getInstance().formatAmount(trade.getOrderAmount(),null);
                                    String of = AppGlobals.getContext().getString(R.string.of);
                                    String positionAmount = AppSettings.Companion.getInstance().formatAmount(parentPosition.getPosOpenAmount(),null);
                                    String atLabel = AppGlobals.getContext().getString(R.string.order_at_ticketID);
                                    final var positionId = trade.getPosTicketID();
                                    this.binding .detailText.setText(amount+ " " +of + " " + positionAmount + " " + atLabel + " " + positionId);
                                }
                        } else if (trade.getOrderType() == 6 && trade.getOpenPositionId() > 0) {
                            String amount = AppSettings.Companion.getInstance().formatAmount(trade.getOrderAmount(),null);
                            String atLabel = AppGlobals.getContext().getString(R.string.order_at_ticketID);
                            this.binding .detailText.setText(amount+ " " +atLabel + " " + trade.getOpenPositionId());
                        } else {
                            String amount = AppSettings.Companion.getInstance().formatAmount(trade.getOrderAmount(),null);
                            String atLabel = AppGlobals.getContext().getString(R.string.trade_at);
                            final var locale = Locale.US;
                            final var priceFormat = StringUtils.newFormatBuilder(locale, "US", "%.").append(trade.getScript().getDecimalDigits()).append('f').toString();
                            final var price = StringFormatter.formatWithLocale(locale, priceFormat, Double.valueOf(trade.getOrderPrice()));
                            this.binding .detailText.setText(amount+ " " +atLabel + " " + price);
                        }
                        break;
                }
            }
        }

        // The click listener is rebuilt on each payload update, so it holds the trade just read
        // from the list.
        this.binding.rootView.setOnClickListener(new TradeClickListener(adapter, trade, 0));
    }


}
