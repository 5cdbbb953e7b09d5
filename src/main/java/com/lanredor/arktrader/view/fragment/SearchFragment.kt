/*
 * Builds a search box, a TreeView and a results list in code, and hands all of them to a
 * GenericHolder that holds them together. The results list starts hidden and uses a SearchAdapter
 * over the symbols known when the view is made. Each keystroke goes to a MultiCallbackHandler.
 */
package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.repository.SymbolsRepository
import io.github.dingyi222666.view.treeview.TreeView
import unnamed.GenericHolder
import unnamed.MultiCallbackHandler
import unnamed.SearchAdapter

/**
 * Symbol search: the symbols' tree while the box is empty, else the symbols whose name holds the
 * text (MultiCallbackHandler hears the typing).
 */
class SearchFragment : BaseFragment() {
    lateinit var binding: GenericHolder
    lateinit var mAdapter: SearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val search = SearchView(context)
        val tree = TreeView<Any>(context)
        mAdapter = SearchAdapter(SymbolsRepository.getAll())
        val results = RecyclerView(context)
        results.layoutManager = LinearLayoutManager(context)
        results.adapter = mAdapter
        // Hidden at the start, so the tree is what shows while the box is empty.
        results.visibility = View.GONE
        binding = GenericHolder(search, results, layout, tree, 0)
        val listener = MultiCallbackHandler(this, 0)
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            // The handler's result is returned to SearchView as whether the change was handled.
            override fun onQueryTextChange(newText: String?) = listener.onQueryTextChange(newText)
        })
        layout.addView(search)
        layout.addView(tree)
        layout.addView(results)
        return layout
    }
}
