package unnamed

import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.entity.MultiItemEntity

/** One cell of the theater grid; type 11 would take a whole row. */
class DramaItemModel(val drama: DPDrama?, override val itemType: Int = 0) : MultiItemEntity
