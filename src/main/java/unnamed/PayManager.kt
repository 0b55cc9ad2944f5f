package unnamed

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.garrilix.common.bean.VipOrderBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Buys a membership: the server makes the order, the pay channel (1 WeChat, 2 Alipay) takes the payment, and a
 * paid order is confirmed with the server, which grants the membership. Results come on the main thread.
 */
class PayManager(private var activity: Activity?, private var listener: PayResultListener?) {

    fun pay(money: String, vipType: String?, payType: Int, productId: String?, sceneId: Int, actionType: Int) {
        RequestManager.with(activity).vipOrder(money, vipType.orEmpty(), payType, productId.orEmpty(), sceneId, actionType,
            RequestManagerFailKT({ order -> order?.let { charge(it, payType) } }, { listener?.onPayFail(it.errorMsg, payType) }))
    }

    private fun charge(order: VipOrderBean, payType: Int) {
        val act = activity ?: return
        if (payType == 1) {
            val api = WXAPIFactory.createWXAPI(act, null)
            if (api.isWXAppInstalled) {
                api.sendReq(PayReq().apply { prepayId = order.order_no; packageValue = "Sign=WXPay"; extData = order.pay_info })
            } else {
                listener?.onPayFail("请先安装微信", payType)
            }
            return
        }
        Thread {
            val result = PayTask(act).payV2(order.pay_info, true)
            TaskScheduler.post {
                when (result["resultStatus"]) {
                    "9000" -> RequestManager.with(activity).vipOrderPaid(order.order_no, result["result"].orEmpty(),
                        RequestManagerFailKT({ listener?.onPaySuccess("支付成功", payType) }, { listener?.onPayFail(it.errorMsg, payType) }))
                    "6001" -> listener?.onPayCancel(result["memo"], payType)
                    else -> listener?.onPayFail(result["memo"], payType)
                }
            }
        }.start()
    }

    /** The page or dialog is gone: later results reach nobody. */
    fun release() {
        activity = null
        listener = null
    }
}
