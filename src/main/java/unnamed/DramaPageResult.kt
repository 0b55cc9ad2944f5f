package unnamed

/** One page of dramas from the drama SDK; a full page means there may be more. */
class DramaPageResult<out T>(
    success: Boolean,
    val isRefresh: Boolean,
    val isLastPage: Boolean = false,
    val isDataFull: Boolean = false,
    val dramaList: List<T> = emptyList()
) {
    val isSuccess = success
    val list get() = dramaList
    val hasMore get() = isDataFull
    /** A first page that holds nothing. */
    val isEmpty get() = isRefresh && dramaList.isEmpty()
}
