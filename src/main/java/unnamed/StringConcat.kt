package unnamed

import android.widget.EditText

/** Small text helpers of the pickers and forms. */
object StringConcat {
    /** [value] after [prefix], e.g. 5 and "0" give "05". */
    @JvmStatic
    fun prefixed(value: Int, prefix: String): String = prefix + value

    /** How many characters [editText] holds. */
    @JvmStatic
    fun textLength(editText: EditText): Int = editText.text.length
}
