/*
 * Backs a spinner with the server list, drawing each row as the server's name in both the closed
 * and the dropdown views. When the spinner first asks for a view, the adapter makes itself the
 * spinner's selection listener and moves the spinner to the server marked selected.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsSpinner
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.lanredor.arktrader.data.model.ProxyServer

/**
 * The broker's proxy servers in the server spinner, by name, the selected one marked. Choosing
 * another one hands it to [onSelect].
 */
class ProxyServerAdapter(
    context: Context,
    private val servers: List<ProxyServer>,
    private val onSelect: (ProxyServer) -> Unit
) : ArrayAdapter<ProxyServer>(context, android.R.layout.simple_spinner_item, servers), AdapterView.OnItemSelectedListener {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // the spinner is the parent: it starts on the selected server and reports choices here
        if (parent is AbsSpinner && parent.onItemSelectedListener !== this) {
            parent.onItemSelectedListener = this
            // indexOfFirst gives -1 when no server is marked, so coerceAtLeast(0) falls back to
            // the first server.
            parent.setSelection(servers.indexOfFirst { it.selected }.coerceAtLeast(0), false)
        }
        return named(super.getView(position, convertView, parent), position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getDropDownView(position, convertView, parent), position)

    private fun named(view: View, position: Int): View {
        (view as TextView).text = servers[position].name
        return view
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A report of the server already marked selected, such as the spinner settling on it, does
        // nothing.
        if (!servers[position].selected) onSelect(servers[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
