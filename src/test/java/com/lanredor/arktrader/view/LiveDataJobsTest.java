package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.RedisManager;
import com.lanredor.arktrader.data.model.Symbol;

import org.junit.Test;
import org.robolectric.annotation.Config;

import unnamed.TradeViewHolder2;

@Config(qualifiers = "w400dp-h2000dp")
/** Live data over Redis: price ticks and account events, as the logged-in main screen shows them. */
public class LiveDataJobsTest extends AppTest {

    /** The deals row of this ticket or order id, as it is on screen; null if none. */
    static TradeViewHolder2 row(MainActivity main, String id) {
        RecyclerView list = (RecyclerView) main.getDealsFragment().getView();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof TradeViewHolder2 && ((TradeViewHolder2) holder).binding.ticketText.getText().toString().equals(id))
                return (TradeViewHolder2) holder;
        }
        return null;
    }

    @Test
    public void priceTickReachesTheDealsRows() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        assertTrue(idleUntil(() -> AppSettings.getInstance().priceSubscribed));
        main.findViewById(R.id.item_deals).performClick();
        assertTrue(idleUntil(() -> row(main, "7001") != null));
        TextView price = row(main, "7001").binding.valueText;
        String before = price.getText().toString();

        server.tick();
        assertTrue(idleUntil(() -> !price.getText().toString().equals(before)));
        Symbol gbp = (Symbol) RedisManager.priceMap.get(3);
        assertEquals(String.format(java.util.Locale.US, "%.5f", gbp.getAskWithSpread()), price.getText().toString());
        int up = Double.parseDouble(price.getText().toString()) > Double.parseDouble(before) ? Color.rgb(0, 150, 0) : Color.RED;
        assertEquals(up, price.getCurrentTextColor());
    }
}
