/*
 * Three adapters share one item layout. Each fills the amount and a tip line and marks the chosen
 * entry through the view's selected state.
 */
package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.MoneyBean
import com.garrilix.common.model.videoshow.RedPaperModel.Result.LList.UserGold
import com.garrilix.common.model.videoshow.RedPaperModel.Result.LList.UserYb

/** The wallet's amounts: a used-up one is greyed out, the chosen one marked. */
class WithdrawItemAdapter : BaseQuickAdapter<MoneyBean, BaseViewHolder>(R.layout.item_withdraw) {
    override fun convert(holder: BaseViewHolder, item: MoneyBean) {
        // Comparing with true lets a null isAllMoney show the amount, such as 50元.
        holder.setText(R.id.moneyTv, if (item.isAllMoney == true) "全部提现" else "${item.money}元")
            .setText(R.id.tipTv, if (item.status == 1) "已提现" else "")
        holder.itemView.isSelected = item.isSelect
        // Status 1 means already withdrawn: the tip says 已提现 and the entry is disabled.
        holder.itemView.isEnabled = item.status != 1
    }
}

/** The red paper amounts; a locked one shows what unlocks it. */
class RedPaperAdapter : BaseQuickAdapter<UserGold, BaseViewHolder>(R.layout.item_withdraw) {
    override fun convert(holder: BaseViewHolder, item: UserGold) {
        holder.setText(R.id.moneyTv, "${item.money}元")
            .setText(R.id.tipTv, if (!item.showMoney) item.explText else if (item.needVideo > 0) "看${item.needVideo}个视频" else "")
        holder.itemView.isSelected = item.isSelect
    }
}

/** The yuanbao amounts. */
class GoldCoinAdapter : BaseQuickAdapter<UserYb, BaseViewHolder>(R.layout.item_withdraw) {
    override fun convert(holder: BaseViewHolder, item: UserYb) {
        // The tip is always cleared, so a recycled row never keeps old text.
        holder.setText(R.id.moneyTv, "${item.money}元").setText(R.id.tipTv, "")
        holder.itemView.isSelected = item.isSelect
    }
}
