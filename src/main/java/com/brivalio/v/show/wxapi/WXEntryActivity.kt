package com.brivalio.v.show.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.AppState
import com.garrilix.common.event.BindWxEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * The WeChat app's reply to an authorisation request: posted as the app-wide WeChat answer
 * {errorCode, code, state} and as a BindWxEvent for the request's source (state without its prefix).
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        WXAPIFactory.createWXAPI(this, "", false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp !is SendAuth.Resp) return
        AppState.waitingWechat = false
        AppKT.shared().wxBindResult().value = mapOf("errorCode" to resp.errCode, "code" to resp.code, "state" to resp.state)
        EventBus.getDefault().post(BindWxEvent(resp.code, resp.state?.replace(Regex("^wechat_sdk_(login|bind)_"), "")))
    }
}
