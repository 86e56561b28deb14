package notify

/** A tap on a list row. */
fun interface ItemClickListener {
    fun onItemClick(position: Int)
}

/** Handed to list adapters whose rows report nothing back. */
interface ItemListener

/** Taps on the parts of a bet round row. */
interface RoundClickListener {
    fun onEditClick(position: Int)
    fun onRemoveClick(position: Int)
    fun onTotalAmountClick(position: Int)
}

/** A tap on content that carries a text, such as a promotion's HTML. */
fun interface ContentClickListener {
    fun onContentClick(content: String)
}

/** A date picked in a date picker, in epoch seconds. */
fun interface DateSelectListener {
    fun onDateSelected(time: Long)
}
