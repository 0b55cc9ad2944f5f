package unnamed

/** Marks a click handler that a second tap within the interval does not reach (see AdvicePerformer). */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.EXPRESSION)
@Retention(AnnotationRetention.SOURCE)
annotation class SingleClick(val value: Long = AdvicePerformer.INTERVAL)
