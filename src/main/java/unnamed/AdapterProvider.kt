package unnamed

typealias AdapterProvider<T> = () -> T
