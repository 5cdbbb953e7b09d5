/*
 * Chooses its content from the MODE argument set by newInstance. REAL_ACCOUNT loads the current
 * server's real-account page in a WebView, and any other value lists the servers from ServerStore.
 * Picking a server stores it, asks the LoginActivity host to refresh its broker display, and pops
 * the back stack. That pop returns to the login screen only when the fragment was added to the
 * back stack.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.forextapp.forext.R
import com.lanredor.arktrader.data.model.Server
import unnamed.GenericHolder
import unnamed.ServerStore

/**
 * What the login screen opens over itself (BaseActivity.startMainActivity): the broker list to
 * pick from (MODE_SELECT_SERVER), or the broker's page for opening a real account (REAL_ACCOUNT).
 */
class LoginFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.findViewById<TextView>(R.id.tv_login_title)!!
        // requireArguments throws if the fragment was created without a bundle. A missing MODE
        // reads as 0, and every value other than REAL_ACCOUNT, REGISTRATION included, shows the
        // server list.
        if (requireArguments().getInt(MODE) == REAL_ACCOUNT) {
            title.setText(R.string.open_real_account)
            view.findViewById<View>(R.id.rv_servers)!!.visibility = View.GONE
            val web = view.findViewById<WebView>(R.id.web_login)!!
            web.visibility = View.VISIBLE
            // Setting a plain WebViewClient makes links open inside this WebView instead of being
            // handed to a browser.
            web.webViewClient = WebViewClient()
            web.loadUrl(ServerStore.currentServer.realAccountURL)
        } else {
            title.setText(R.string.select_server_intro_Tittle)
            val list = view.findViewById<RecyclerView>(R.id.rv_servers)!!
            list.layoutManager = LinearLayoutManager(requireContext())
            // The lambda routes a row tap to pick with that row's server.
            list.adapter = ServerAdapter(ServerStore.serverStore.value.currentServers()) { pick(it) }
        }
    }

    /** The picked broker becomes the current one; the login screen shows it. */
    private fun pick(server: Server) {
        // The server is stored before the login screen is told, so its refresh runs after the
        // change.
        ServerStore.setCurrentServer(server, requireContext().applicationContext)
        (activity as? LoginActivity)?.apply {
            showBrokerName()
            setupServerSelection()
        }
        parentFragmentManager.popBackStack()
    }

    /** The brokers in server_item rows; the current one is ticked. */
    class ServerAdapter(private val servers: List<Server>, private val onPick: (Server) -> Unit) :
        RecyclerView.Adapter<ServerAdapter.Row>() {

        /**
         * The row view is GenericHolder's first element; onBindViewHolder uses the second as the
         * tick and the fourth as the name.
         */
        class Row(val item: GenericHolder) : RecyclerView.ViewHolder(item.first as View)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(GenericHolder.inflateServerItem(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val server = servers[position]
            (holder.item.fourth as TextView).text = server.companyName
            (holder.item.second as ImageView).visibility =
                if (server.companyName == ServerStore.currentServer.companyName) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener { onPick(server) }
        }

        override fun getItemCount() = servers.size
    }

    companion object {
        const val MODE = "mode"
        const val REAL_ACCOUNT = 1
        const val REGISTRATION = 2

        /**
         * The only place MODE gets set; onViewCreated depends on these arguments being present.
         */
        fun newInstance(mode: Int) = LoginFragment().apply { arguments = Bundle().apply { putInt(MODE, mode) } }
    }
}
