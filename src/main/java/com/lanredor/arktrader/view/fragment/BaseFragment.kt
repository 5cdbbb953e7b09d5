/*
 * Gives every main-screen section two writes to the saved login chosen in TradeRepository, plus a
 * helper for a plain vertical list. Both writes go through updateSavedLogin. It runs in the
 * fragment's lifecycle coroutine scope, changes the matching UnPwRealm inside one Realm write
 * transaction, and then reloads the accounts so readers see the new value.
 */
package com.lanredor.arktrader.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.TradeRepository
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.launch

/** The main screen's sections: each keeps the saved login's last-screen choice and can show a plain list. */
abstract class BaseFragment : Fragment() {

    /** Keeps [screenId] as the screen the saved login in use opens on. */
    fun saveLastScreenToDb(screenId: Long) = updateSavedLogin { lastScreenId = screenId }

    /** Keeps whether the saved login in use opens on its last screen. */
    fun saveLastScreenEnabled(enabled: Boolean) = updateSavedLogin { isLastScreenSave = enabled }

    /**
     * Matches on TradeRepository.selectedRealmKey. If no row has that id, find() gives null and
     * the change is skipped, but loadAccounts still runs afterwards.
     */
    private fun updateSavedLogin(change: UnPwRealm.() -> Unit) {
        lifecycleScope.launch {
            Realm.open(ATraderApp.realmConfig).write {
                query<UnPwRealm>("id == $0", TradeRepository.selectedRealmKey).first().find()?.change()
            }
            TradeRepository.loadAccounts()
        }
    }

    /** A vertical list showing [adapter]. */
    fun listView(adapter: RecyclerView.Adapter<*>) = RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }
}
