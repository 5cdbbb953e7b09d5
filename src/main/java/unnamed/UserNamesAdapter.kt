/*
 * Feeds a dropdown of saved logins from its own list of rows, which setFilteredList replaces
 * whole. Each row shows a username and hands its position to the pick or delete callback, so
 * callers look the entry up through getData. The Filter never narrows anything and leaves the rows
 * as they are.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import com.forextapp.forext.R
import com.lanredor.arktrader.data.model.realm.UnPwRealm

/**
 * The saved logins under the username field. The login screen sets the list it shows
 * (setFilteredList); a tap on a row picks it, a tap on its bin deletes it; both get the row's position.
 */
class UserNamesAdapter(
    val context: Context,
    users: List<UnPwRealm>,
    private val onPick: (View, Int) -> Unit,
    private val onDelete: (View, Int) -> Unit
) : BaseAdapter(), Filterable {

    /**
     * A copy, so later changes to the caller's list do not reach the adapter until setFilteredList
     * is called.
     */
    private val data = ArrayList(users)

    fun getData(): MutableList<UnPwRealm> = data

    fun setFilteredList(users: List<UnPwRealm>) {
        data.clear()
        data.addAll(users)
        notifyDataSetChanged()
    }

    override fun getCount() = data.size

    override fun getItem(position: Int) = data[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_user_name, parent, false)
        val user = data[position]
        view.findViewById<TextView>(R.id.text_user)!!.text = user.username
        // Listeners are set again on every bind, so a recycled row reports its new position and
        // not the one it was inflated for.
        view.setOnClickListener { onPick(it, position) }
        view.findViewById<ImageView>(R.id.image_delete)!!.setOnClickListener { onDelete(it, position) }
        return view
    }

    /** The screen filters the list itself, so the field's own filtering keeps what is shown. */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            values = data
            count = data.size
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        // Picking a suggestion puts its username in the field; any result that is not an UnPwRealm
        // gives an empty string.
        override fun convertResultToString(resultValue: Any?) = (resultValue as? UnPwRealm)?.username ?: ""
    }
}
