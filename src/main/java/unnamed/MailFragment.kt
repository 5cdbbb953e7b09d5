/*
 * Lists mails from the shared mail LiveData. onCreateView copies each new list into items, points
 * the adapter at it and redraws every row. It also hooks a long press onto each row as the row
 * attaches, passing the row's adapter position to a MultiCallback. onResume loads the mails again,
 * and refresh does the same only while the view exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.view.fragment.BaseFragment

/**
 * The mail box: the user's mails of the last year, newest first; a mail opens to be read, and a
 * long press offers to show all mails or to mark it read or unread (MultiCallback).
 */
class MailFragment : BaseFragment() {
    /**
     * Created on first use; the provider scopes it to this fragment.
     */
    val viewModel: MailViewModel by lazy { ViewModelProvider(this).get(MailViewModel::class.java) }
    private val items = ArrayList<Mail>()
    private val adapter = AlertListAdapter(items, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.mailList.observe(viewLifecycleOwner) { mails ->
            items.clear()
            // A null list is shown as empty.
            items.addAll(mails.orEmpty())
            adapter.visibleItems = items
            adapter.notifyDataSetChanged()
        }
        return listView(adapter).apply {
            val longPress = MultiCallback(this@MailFragment, 0)
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Set again on each attach because rows are recycled; getChildAdapterPosition
                    // can return NO_POSITION (-1) for a row being removed.
                    view.setOnLongClickListener { longPress.onItemLongClick(getChildAdapterPosition(it)); true }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
        }
    }

    /** Loads the mails again, once the section is on screen. */
    fun refresh() {
        if (view != null) viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        viewModel.load()
    }
}
