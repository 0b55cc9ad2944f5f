/*
 * These are the three callbacks of an ad's life: it is shown, it is closed, or it fails.
 */
package unnamed

interface InterFullListener {
    fun onAdClose()

    fun onAdShow()

    fun onAdFail()
}
