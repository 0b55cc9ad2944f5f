package com.garrilix.common.bean.drama

/** A drama of the app's own platform (type 0) and where the user stands in it. */
class DramaUserActionBean(val id: String? = null, val title: String? = null, val index: Int = 0,
                          val compilation_info: CompilationInfo? = null) {
    class CompilationInfo(val coverImgUrl: String?)
}
