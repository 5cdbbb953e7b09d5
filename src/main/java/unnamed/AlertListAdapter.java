/*
 * Adapts a RecyclerView to one of two lists, chosen once by the constructor and kept in mode:
 * alerts (mode 0) or mail (mode 1). Each adapter override switches on mode. Rows are always read
 * from visibleItems, so getItemCount, getItemViewType and onBindViewHolder all index the same
 * list. In alert mode an item's type ordinal picks the holder in onCreateViewHolder, either an
 * alert row or an empty-state row, while mail mode has a single row type. Bound rows get click
 * listeners that carry their position and this adapter, and getFilter hands out an ItemFilter tied
 * to the adapter.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.global.AlertConditionType;
import com.lanredor.arktrader.data.global.AlertPriceType;
import com.lanredor.arktrader.data.global.AlertPriceTypePhysical;
import com.lanredor.arktrader.data.model.Alert;
import com.lanredor.arktrader.data.model.Mail;
import com.lanredor.arktrader.view.fragment.BaseFragment;
import com.forextapp.forext.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class AlertListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * 0 selects the alert branch in every override, and any other value falls to the mail
     * branches; the constructors set only 0 or 1.
     */
    public final int mode;
    public BaseFragment host;
    public ArrayList items;
    /**
     * The list shown and counted; in mail mode it starts as the same list object as items.
     */
    public ArrayList visibleItems;
    public String searchQuery;

    /**
     * Alert mode; items, visibleItems, host and searchQuery stay null here, so visibleItems must
     * be assigned before the adapter is asked for its count.
     */
    public AlertListAdapter() {
        this.mode = 0;
    }

    /**
     * Mail mode; visibleItems and items refer to one list until something replaces visibleItems.
     */
    public AlertListAdapter(ArrayList items, MailFragment host) {
        this.mode = 1;
        this.items = items;
        this.host = host;
        this.searchQuery = "";
        this.visibleItems = items;
    }

    @Override
    public final Filter getFilter() {
        // Each call builds a new ItemFilter on this adapter, passing 1 in alert mode and 5
        // otherwise.
        switch (this.mode) {
            case 0:
                return new ItemFilter(this, 1);
            default:
                return new ItemFilter(this, 5);
        }
    }

    @Override
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Alert rows report the ordinal of their item type, which onCreateViewHolder accepts only
        // as 0, 1 or 2; mail mode keeps RecyclerView's default type.
        switch (this.mode) {
            case 0:
                return ((Alert) this.visibleItems.get(position)).getItemType().ordinal();
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                CommonUtils.checkNotNullParameter(holder, "holder");
                // Holders of any other class are left as they are.
                if (holder instanceof AlertViewHolder) {
                    AlertViewHolder alertViewHolder = (AlertViewHolder) holder;
                    Object item = this.visibleItems.get(position);
                    CommonUtils.checkNotNullExpressionValue(item, "get(...)");
                    Alert alert = (Alert) item;
                    String hitDate = alert.getHitDate();
                    ItemBinding binding = alertViewHolder.binding;
                    // A null or empty hit date fills the last_hit_date text with N/A.
                    if (hitDate == null || alert.getHitDate().length() == 0) {
                        TextView hitDateView = (TextView) binding.thirdView;
                        hitDateView.setText(TextFormat.format(ResourceUtils.getString(R.string.last_hit_date, "getString(...)"), "N/A"));
                    } else {
                        // The stored hit date must match this pattern down to milliseconds, and a
                        // new formatter is made on every bind. On a ParseException the trace is
                        // printed and the label is filled with formattedDate still at its initial
                        // value.
                        SimpleDateFormat hitDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                        String formattedDate = "";
                        try {
                            Date parsedDate = hitDateFormat.parse(alert.getHitDate());
                            AppSettings settings = AppSettings.Companion.getInstance();
                            // Shown as a long date with a short time; the
                            // selectedServerHideMilliSecs preference, true when unset, is passed
                            // as the last argument.
                            formattedDate = settings.formatSystemDateTime(parsedDate, DateFormat.LONG, DateFormat.SHORT, CommonUtils.preferences().pull("selectedServerHideMilliSecs", true).booleanValue());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        TextView dateView = (TextView) binding.thirdView;
                        dateView.setText(TextFormat.format(ResourceUtils.getString(R.string.last_hit_date, "getString(...)"), formattedDate));
                    }
                    // The icon is set on both branches, so a reused row never keeps the previous
                    // alert's on/off image.
                    if (alert.getEnable()) {
                        ((ImageView) binding.secondView).setImageResource(R.drawable.alert_on);
                    } else {
                        ((ImageView) binding.secondView).setImageResource(R.drawable.alert_off);
                    }
                    ((TextView) binding.fourthView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                    // Only the currency name plus ", " is colored; the extra space appended on the
                    // next line lies outside the span. Example: a four-letter name gives a
                    // six-character label, so the span covers characters 0 to 6 of the seven.
                    String currencyLabel = alert.getCurrency().getName() + ", ";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    SpannableString currencySpan = new SpannableString(currencyLabel + " ");
                    // Theme text color, white in night mode and black otherwise; it is reused for
                    // the description unless symbolType is 1 or 2.
                    int color = CommonUtils.preferences().pull("is_night_mode", false).booleanValue() ? CommonUtils.context().getColor(R.color.white) : CommonUtils.context().getColor(R.color.black);
                    currencySpan.setSpan(new ForegroundColorSpan(color), 0, currencyLabel.length(), 0);
                    spannableStringBuilder.append(currencySpan);
                    String description;
                    // A positive symbolType is a price alert: 1 reads as bid and any other
                    // positive value as ask, condition type 1 as greater and any other as less,
                    // followed by the price formatted for the alert's currency. Zero or a negative
                    // value gives the every_x_minutes text filled with the frequency.
                    if (alert.getSymbolType() > 0) {
                        description = new StringBuilder().append((alert.getSymbolType() == 1 ? AlertPriceType.BID : AlertPriceType.ASK).getLabel()).append(' ').append((alert.getAlertConditionType() == 1 ? AlertConditionType.GREATER : AlertConditionType.LESS).getLabel()).append(' ').append(AppSettings.Companion.getInstance().formatPrice(alert.getPrice(), alert.getCurrency())).toString();
                        // Physical trading servers label the price side as sell/buy instead of bid/ask.
                        if (ServerFeatures.usesPhysicalPrices(AppSettings.Companion)) {
                            // Replaces the text built above: symbolType 1 becomes sell and other
                            // values buy, with the same condition and price.
                            description = new StringBuilder().append((alert.getSymbolType() == 1 ? AlertPriceTypePhysical.SELL : AlertPriceTypePhysical.BUY).getLabel()).append(' ').append((alert.getAlertConditionType() == 1 ? AlertConditionType.GREATER : AlertConditionType.LESS).getLabel()).append(' ').append(AppSettings.Companion.getInstance().formatPrice(alert.getPrice(), alert.getCurrency())).toString();
                        }
                    } else {
                        description = TextFormat.format(ResourceUtils.getString(R.string.every_x_minutes, "getString(...)"), alert.getFrequency());
                    }
                    // Description color: red for 1, light blue for 2, and the theme color for
                    // every other value, including time alerts.
                    if (alert.getSymbolType() == 1) {
                        color = CommonUtils.context().getColor(R.color.color_red_200);
                    } else if (alert.getSymbolType() == 2) {
                        color = CommonUtils.context().getColor(R.color.light_blue);
                    }
                    SpannableString descriptionSpan = new SpannableString(description);
                    descriptionSpan.setSpan(new ForegroundColorSpan(color), 0, descriptionSpan.length(), 0);
                    spannableStringBuilder.append(descriptionSpan);
                    // For Arabic the whole line, currency and description, is aligned to the
                    // opposite edge.
                    if (ResourceUtils.isLanguage(AppSettings.Companion, "ar", true)) {
                        spannableStringBuilder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    ((TextView) binding.fourthView).setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                    boolean isChecked = alert.isChecked();
                    AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) binding.firstView;
                    // The listener of the alert the row showed before is dropped and the new one
                    // attached after setChecked, so this bind's own setChecked triggers neither.
                    appCompatCheckBox.setOnCheckedChangeListener(null);
                    appCompatCheckBox.setChecked(isChecked);
                    appCompatCheckBox.setOnCheckedChangeListener(new AlertCheckListener(alert, 0));
                    // The listener keeps the position this row had when it was bound.
                    alertViewHolder.itemView.setOnClickListener(new RowClickListener(position, this, 2));
                } else if (holder instanceof EmptyViewHolder) {
                    EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                    Object emptyItem = this.visibleItems.get(position);
                    CommonUtils.checkNotNullExpressionValue(emptyItem, "get(...)");
                    Alert emptyAlert = (Alert) emptyItem;
                    ResourceUtils.setTextRes(emptyViewHolder.binding.messageView, R.string.no_alerts);
                }
                return;
            default:
                // Mail rows fill subject, date, sender and the read marker from the Mail at
                // position.
                MailViewHolder mailViewHolder = (MailViewHolder) holder;
                CommonUtils.checkNotNullParameter(mailViewHolder, "holder");
                Object mailItem = this.visibleItems.get(position);
                CommonUtils.checkNotNullExpressionValue(mailItem, "get(...)");
                Mail mail = (Mail) mailItem;
                ItemBinding mailBinding = mailViewHolder.binding;
                ((TextView) mailBinding.fourthView).setText(mail.getMailSubject());
                SimpleDateFormat mailDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                try {
                    // Same pattern as the hit date; on a ParseException the trace is printed and
                    // the date view is not set during this bind.
                    Date mailDate = mailDateFormat.parse(mail.getMailDate());
                    AppSettings mailSettings = AppSettings.Companion.getInstance();
                    ((TextView) mailBinding.secondView).setText(mailSettings.formatSystemDateTime(mailDate, DateFormat.LONG, DateFormat.SHORT, CommonUtils.preferences().pull("selectedServerHideMilliSecs", true).booleanValue()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ((TextView) mailBinding.thirdView).setText(mail.getSenderUsername());
                ((ImageView) mailBinding.firstView).setImageAlpha(255);
                ((ImageView) mailBinding.firstView).setColorFilter(CommonUtils.context().getColor(R.color.color_red_200));
                // Alpha is reset to 255 just above because holders are reused; read mail then
                // hides the red marker with alpha 0, so only unread mail shows it.
                if (mail.getMailRead()) {
                    ((ImageView) mailBinding.firstView).setImageAlpha(0);
                }
                // Arabic right-aligns both subject and sender.
                if (ResourceUtils.isLanguage(AppSettings.Companion, "ar", true)) {
                    ((TextView) mailBinding.fourthView).setGravity(Gravity.RIGHT);
                    ((TextView) mailBinding.thirdView).setGravity(Gravity.RIGHT);
                }
                // Same listener class as alert rows, with the arguments in a different order and 9
                // in place of 2.
                mailViewHolder.itemView.setOnClickListener(new RowClickListener(position, 9, this));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // View types 0 and 1 both inflate the alert item layout, 2 the empty-state layout,
                // and any other value throws IllegalArgumentException.
                CommonUtils.checkNotNullParameter(parent, "parent");
                if (viewType == 0) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    ItemBinding binding = ItemBinding.inflateAlertItem(inflater, parent);
                    return new AlertViewHolder(binding);
                }
                if (viewType == 1) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    ItemBinding binding = ItemBinding.inflateAlertItem(inflater, parent);
                    return new AlertViewHolder(binding);
                }
                if (viewType == 2) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    EmptyStateBinding emptyStateBinding = EmptyStateBinding.inflate(inflater, parent, false);
                    return new EmptyViewHolder(emptyStateBinding);
                }
                throw new IllegalArgumentException("Invalid View Type");
            default:
                // The mail layout's four children are looked up in order: status image, date,
                // sender, subject. missingId always holds the ID being looked up, so when one is
                // absent the exception names it; for example, with img_status found and
                // tv_dateTime absent, the message names tv_dateTime.
                CommonUtils.checkNotNullParameter(parent, "parent");
                LayoutInflater mailInflater = LayoutInflater.from(parent.getContext());
                View inflate = mailInflater.inflate(R.layout.mail_item, parent, false);
                int missingId = R.id.img_status;
                ImageView statusView = (ImageView) ViewFinder.findChildViewById(R.id.img_status, inflate);
                if (statusView != null) {
                    // The root view of mail_item must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    missingId = R.id.tv_dateTime;
                    TextView dateView = (TextView) ViewFinder.findChildViewById(R.id.tv_dateTime, inflate);
                    if (dateView != null) {
                        missingId = R.id.tv_from;
                        TextView fromView = (TextView) ViewFinder.findChildViewById(R.id.tv_from, inflate);
                        if (fromView != null) {
                            missingId = R.id.tv_subject;
                            TextView subjectView = (TextView) ViewFinder.findChildViewById(R.id.tv_subject, inflate);
                            if (subjectView != null) {
                                // onBindViewHolder reads firstView as the status image, secondView
                                // as the date, thirdView as the sender and fourthView as the
                                // subject, matching the order passed here.
                                ItemBinding mailBinding = new ItemBinding(linearLayout, statusView, dateView, fromView, subjectView, 14);
                                return new MailViewHolder(mailBinding);
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
