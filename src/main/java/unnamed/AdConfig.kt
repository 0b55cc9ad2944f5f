package unnamed

/** Where a banner or feed ad shows. The callers name it container, position, adPosition or scene. */
open class AdConfig(container: String = "", position: String = "", adPosition: String = "", scene: String = "") {
    var name = container.ifEmpty { position }.ifEmpty { adPosition }.ifEmpty { scene }
        private set

    fun setPosition(position: String) {
        name = position
    }
}
