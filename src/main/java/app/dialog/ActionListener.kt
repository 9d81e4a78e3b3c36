package app.dialog

/**
 * Told when a settings dialog has saved its choice.
 */
fun interface ActionListener {
    fun onChanged()
}
