/*
 * Reports ad eCPM events from mediation results. reportAdEcpm maps the winning network, by SDK
 * name or custom SDK name, to a source label and passes it to reportEvent. reportEvent sends the
 * event through ApiClient with the user token, using this object as the response callback. Pangle
 * events first pass isDuplicate, which keeps the last request id across calls. A successful
 * response copies the server's open-screen repeat switch into the shared app config, and error
 * code 11007 shows the message and logs the user out.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.garrilix.common.bean.AdReportBean;
import com.garrilix.common.network.ApiClient;

/**
 * <pre>
 *     desc   : 封装工程统计工具类
 * </pre>
 */
public class AdReportModel implements ApiClient.ResponseCallback<AdReportBean> {

    private ApiClient reportClient;
    /**
     * Request id of the last Pangle "信息流" report; it starts empty, so the first such event is
     * never treated as a duplicate.
     */
    private String lastRequestId = "";

    public AdReportModel() {
        this.reportClient = new ApiClient();
    }

    /**
     * Returns true only for a "信息流" event whose request id equals the one stored by the previous
     * such call; ids A, A, B give false, true, false. Other small types are never deduplicated and
     * leave the stored id untouched. smallType must not be null here, because switching on a null
     * String throws NullPointerException.
     */
    private boolean isDuplicate(MediationAdEcpmInfo ritEcpm, String smallType) {
        switch (smallType) {
            case "信息流":
                if (!TextUtils.isEmpty(lastRequestId)) {
                    if (TextUtils.isEmpty(lastRequestId) || lastRequestId.equals(ritEcpm.getRequestId())) {
                        return true;
                    }
                }
                lastRequestId = ritEcpm.getRequestId();
                break;
        }
        return false;
    }

    public void reportAdEcpm(MediationAdEcpmInfo ritEcpm, String smallType, String eventType, String moduleType) {
        // The checks below are independent ifs, not else-ifs. An info whose SDK name and custom
        // SDK name match different groups is reported once for each group it matches.
        if (ritEcpm != null) {
            if ("pangle".equals(ritEcpm.getSdkName())) {
                if (isDuplicate(ritEcpm, smallType)) {
                    return;
                }
                reportEvent(ritEcpm.getSlotId(), "穿山甲", smallType, eventType, ritEcpm.getEcpm(), moduleType, ritEcpm.getRequestId());
            }
            //除穿山甲
            if ("gdt".equals(ritEcpm.getSdkName())||
                    "414".equals(ritEcpm.getSdkName())||
                    "ADylh".equals(ritEcpm.getCustomSdkName())) {
                reportEvent(ritEcpm.getSlotId(), "广点通", smallType, eventType, ritEcpm.getEcpm(), moduleType, ritEcpm.getRequestId());
            }
            if ("ks".equals(ritEcpm.getSdkName())||
                    "853".equals(ritEcpm.getSdkName())||
                    "ADks".equals(ritEcpm.getCustomSdkName())) {
                reportEvent(ritEcpm.getSlotId(), "快手", smallType, eventType, ritEcpm.getEcpm(), moduleType, ritEcpm.getRequestId());
            }
            if ("baidu".equals(ritEcpm.getSdkName())||
                    "1708".equals(ritEcpm.getSdkName())||
                    "ADbd".equals(ritEcpm.getCustomSdkName())) {
                reportEvent(ritEcpm.getSlotId(), "百度", smallType, eventType, ritEcpm.getEcpm(), moduleType, ritEcpm.getRequestId());
            }
            if ("sigmob".equals(ritEcpm.getSdkName())) {
                reportEvent(ritEcpm.getSlotId(), "sigmob", smallType, eventType, ritEcpm.getEcpm(), moduleType, ritEcpm.getRequestId());
            }
            if ("526".equals(ritEcpm.getSdkName())||
                    "ADpdd".equals(ritEcpm.getCustomSdkName())) {
                reportEvent(ritEcpm.getSlotId(), "拼多多", smallType, eventType, ritEcpm.getEcpm(), moduleType, ritEcpm.getRequestId());
            }
        }
    }

    @Override
    public void onSuccess(AdReportBean adReportBean, int status, String method) {
        AppLog.log("AdReportModel", "onSuccess status = " + status);
        // The switch is applied only when both the response body and the shared config exist;
        // otherwise success is only logged.
        if (adReportBean != null && AppConfigHolder.appConfig != null) {
            AppLog.log("AdReportModel", "KpRepeatSwitch = " + adReportBean.isKpRepeatSwitch());
            AppConfigHolder.appConfig.setApp_open_screen_switch(adReportBean.isKpRepeatSwitch());
        }
    }

    @Override
    public void onError(boolean isAlarm, int errCode, String errMsg) {
        AppLog.log("AdReportModel", "errMsg = " + errMsg);
        // Only error code 11007 gets a reaction here. The dialog is skipped for an empty message,
        // but logout still happens.
        if (errCode == 11007) {
            if (!TextUtils.isEmpty(errMsg)) {
                DialogHelper.showErrorDialog(errMsg);
            }
            ActivityStack.getInstance().logout();
        }
    }

    /**
     * requestId is only written to the log, not sent. The request goes out only when the app
     * config is not in test-ad mode and a non-empty token exists. AppConfigHolder.appConfig is
     * read without a null check, so it must be set before any report.
     */
    public void reportEvent(String aid, String bigType, String smallType, String eventType, String adsourcePrice, String moduleType, String requestId) {
        if (AppConfigHolder.appConfig.isUse_test_ad()) {
            AppLog.log("AdReportModel", "isUseTestAd ");
            return;
        }
        String token = UserManager.getInstance().getToken();
        if (reportClient != null && !TextUtils.isEmpty(token)) {
            reportClient.sendAdReport(token, aid, bigType, smallType, eventType, "", moduleType, "",
                    this, adsourcePrice);
            AppLog.log("AdReportModel", "big_type = " + bigType + " aid = " + aid + " small_type = " + smallType + " event_type = " + eventType + " adsource_price = " + adsourcePrice + " module_type = " + moduleType + " requestId = " + requestId);
        }
    }
}
