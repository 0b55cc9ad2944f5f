package unnamed

/** Amounts of gold and yuanbao as the home page shows them: 1.23万 from ten thousand on. */
object GoldFormatter {
    @JvmStatic
    fun format(amount: Int): String = if (amount < 10000) "$amount" else String.format("%.2f万", amount / 10000.0)
}

/** Seconds as mm:ss. */
object TimeFormatter {
    @JvmStatic
    fun format(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
