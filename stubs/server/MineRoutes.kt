/*
 * Builds the Mine page and sells VIP plans: vipOrder checks the plan type and exact price and
 * stores an unpaid order on the user, and vipOrderPaid grants membership only when the parsed
 * result names that order, TRADE_SUCCESS and the plan's price. Paying sets the order's paid flag,
 * so a repeat call changes nothing; buying the level already held extends from the later of now
 * and the current end, so 90 days are added after a quarter that still runs.
 */
package server

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/** The Mine page (user, membership card, menu), VIP plans and orders: membership comes only from a paid order. */
object MineRoutes : Routes {
    private const val DAY = 86_400_000L

    /** A plan: the member level it buys (1 至尊, 2 季度, 3 单剧), price, list price and days. */
    class Plan(val type: Int, val title: String, val price: String, val listPrice: String, val desc: String, val days: Int)

    class VipOrder(val no: String, val plan: Plan, val dramaId: String, var paid: Boolean = false)

    private val plans = listOf(Plan(1, "至尊会员", "68", "128", "全站畅看一年", 365), Plan(2, "季度会员", "25", "45", "全站畅看90天", 90),
        Plan(3, "单剧会员", "9.9", "19.9", "本剧全集畅看", 30))

    override fun register(s: AppServer) {
        s.route("/api/mine") { r ->
            val u = r.user
            fun item(id: Int, text: String, url: String = "", notice: Boolean = false) =
                mapOf("id" to id, "text" to text, "url" to url, "notice" to notice)
            mapOf("name" to u.nickname.ifEmpty { "游客${u.id}" }, "user_img" to u.headimgurl, "zx_url" to "${s.url}/h5/cancel_account",
                "is_member" to (if (u.memberLevel > 0) 1 else 0), "member_level" to u.memberLevel,
                "vip_is_out_date" to (if (u.memberLevel > 0 && u.memberUntil <= System.currentTimeMillis()) 1 else 0),
                "menber_you_xiao_qi" to SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(u.memberUntil),
                "shi_yong_drama" to u.memberDrama,
                "aboutList" to listOf(item(5, "会员中心", "${s.url}/h5/vip?from=mine"), item(12, "设置"),
                    item(18, "检查更新", notice = ConfigRoutes.newer(s.version, r["version"])), item(22, "清除缓存"),
                    item(102, "按键音效"), item(11, "关于我们", "${s.url}/h5/about"), item(1, "用户协议", "${s.url}/h5/protocol"),
                    item(4, "隐私政策", "${s.url}/h5/privacy"), item(30, "帮助与反馈", "${s.url}/h5/help"),
                    item(40, "返回首页", "/library_mvvm/MainActivity"), item(41, "元宝提现", "/withdraw/GoldCoinFragment"),
                    item(42, "红包提现", "/withdraw/RedPaperDialogFragment"), item(50, "开发者测试", "/test/TestFragment")))
        }
        s.route("/api/vipPlans") { r ->
            val list = if (r["drama_id"].isEmpty()) plans.take(2) else listOf(plans[2]) + plans.take(2)
            mapOf("pay_default_select" to 2, "subTitle" to "限时特惠 仅需<large>¥${list[0].price}</large>",
                "dataList" to list.mapIndexed { i, p ->
                    mapOf("memberType" to "${p.type}", "title" to p.title, "disPrice" to p.price, "price" to p.listPrice,
                        "desc" to p.desc, "vipSelect" to (i == 0))
                },
                "lunBo" to s.users.values.filter { it.memberLevel > 0 }.takeLast(5)
                    .map { mapOf("avatar" to it.headimgurl, "desc" to "用户${it.id}开通了${plans[it.memberLevel - 1].title}") })
        }
        s.route("/api/vipOrder") { r ->
            val u = r.user
            val plan = plans.firstOrNull { "${it.type}" == r["vip_type"] } ?: throw Fail(400, "会员类型有误")
            if (plan.type == 3 && r["product_id"].isEmpty()) throw Fail(400, "请选择剧集")
            if (r["money"].toBigDecimalOrNull()?.compareTo(BigDecimal(plan.price)) != 0) throw Fail(400, "订单金额有误")
            val order = VipOrder("VIP${u.id}${System.nanoTime()}", plan, r["product_id"])
            u.vipOrders[order.no] = order
            mapOf("order_no" to order.no, "pay_info" to "out_trade_no=${order.no}&total_amount=${plan.price}&subject=${plan.title}")
        }
        s.route("/api/vipOrderPaid") { r ->
            val u = r.user
            val order = u.vipOrders[r["order_no"]] ?: throw Fail(404, "订单不存在")
            val result = r["result"].split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            if (result["out_trade_no"] != order.no || result["trade_status"] != "TRADE_SUCCESS" ||
                result["total_amount"] != order.plan.price) throw Fail(400, "订单未支付")
            if (!order.paid) {
                order.paid = true
                val now = System.currentTimeMillis()
                val from = if (u.memberLevel == order.plan.type) maxOf(now, u.memberUntil) else now
                u.memberLevel = order.plan.type
                u.memberUntil = from + order.plan.days * DAY
                u.memberDrama = if (order.plan.type == 3) dramaTitle(order.dramaId) else ""
                u.vip = true
            }
            mapOf("member_level" to u.memberLevel)
        }
    }

    /** The drama's title from the drama SDK's catalog. */
    private fun dramaTitle(id: String): String =
        DramaRoutes.catalog().flatMap { it.getAsJsonArray("dramas") }.map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == id }?.get("title")?.asString ?: id
}
