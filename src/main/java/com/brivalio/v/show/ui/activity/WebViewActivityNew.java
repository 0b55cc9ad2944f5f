/*
 * Hosts a JLWebView page whose URL, title and display options arrive as Intent extras, and lets
 * the page start payments through a JavaScript bridge. initView drives setup in a fixed order:
 * receiveMessage reads the extras, then initWebView builds the header and web view from them.
 * After that the back and close buttons get their listeners, and a PayManager is created whose
 * callbacks toast, show a cancel dialog or record membership. The bridge keeps the last payment
 * arguments in fields so the cancel dialog can resubmit them. The back button, system back and the
 * page's close call step back in history first and finish only when none remains.
 */
package com.brivalio.v.show.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.R;
import com.garrilix.common.event.VipStatusEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.common.webview.JsInteraction;
import com.garrilix.common.webview.WebViewViewModel;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.brivalio.v.show.ui.dialog.VipPayCancelDialog;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfigHolder;
import unnamed.AppLog;
import unnamed.DelayedTask;
import kotlin.jvm.functions.Function1;
import unnamed.PayManager;
import unnamed.PrefsStore;
import unnamed.JsHbyListener;
import unnamed.TaskScheduler;
import unnamed.PayResultListener;
import unnamed.Analytics;
import unnamed.ActionGate;
import unnamed.PayCancelHelper;
import unnamed.WebLoadingListener;

public class WebViewActivityNew extends BaseNoDbActivity<WebViewViewModel> implements WebLoadingListener {

    private JLWebView webView;
    private RelativeLayout webViewLayout;
    /**
     * Header text until receiveMessage replaces it with the Title extra, which becomes null when
     * that extra is absent.
     */
    private String title = "查看详情";
    private String dramaName;
    private String url = "";
    private Context context;
    private PayManager payManager;
    /**
     * money, vipTypeCode, payType and productId keep the arguments of the last startPay call, so
     * the pay-cancel dialog can resubmit the same order.
     */
    private String money;
    private String vipTypeCode;
    private int payType;
    private String productId;
    //控制native标题是否显示
    private boolean isHeaderShown;
    /**
     * Consulted only by initImmersionBarTransform, that is, when the native header is hidden; true
     * selects dark status-bar text.
     */
    private boolean statusDark;
    private RelativeLayout headerLayout;
    ProgressBar progressBar;
    private String taskType = "";
    private int position;
    private boolean showClose;
    /**
     * Stays 0 when the caller passed a negative scene id, because start omits the extra in that
     * case.
     */
    private int sceneId = 0;//场景id
    private int actionType = 0;
    /**
     * 1 when the parsed vipType equals 3, otherwise 0; handed to VipPayCancelDialog.
     */
    private int vipFlag = 0;
    /**
     * Numeric form of the last startPay vipType; onPaySuccess writes it into the config as the
     * membership value.
     */
    private int vipType = 0;//会员类型

    /**
     * Has a side effect: when the web history allows it, navigates back one page and returns true.
     * It returns false without navigating when there is no history or onDestroy has nulled the web
     * view, and each caller then finishes the activity.
     */
    final boolean canBack() {
        if (webView != null && webView.canGoBack()) {
            //如果可以后退，我们让WebView后退
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Colored-header mode: fits system windows so content sits below the status bar, which uses
     * mainColor with light text.
     */
    private void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.mainColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.keyboardEnable(true);
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.navigationBarColorTransform("#ffffff");
        immersionBar.statusBarDarkFont(false, 0.2f);
        immersionBar.init();
    }

    /**
     * Must run after receiveMessage, since it reads isHeaderShown, title and url. It creates the
     * web view in code, starts loading url, exposes PayJsBridge to page scripts under the name
     * "android", and places the view into fl_web_view_layout.
     */
    private void initWebView() {
        webViewLayout = findViewById(R.id.fl_web_view_layout);
        headerLayout = findViewById(R.id.header_lay);
        if (isHeaderShown) {
            initImmersionBar();
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            initImmersionBarTransform();
            headerLayout.setVisibility(View.GONE);
        }
        progressBar = findViewById(R.id.id_progress);
        TextView titleTxtView = findViewById(R.id.title);
        webView = new JLWebView(this, this);

        titleTxtView.setText(title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.loadUrl(url);
        PayJsBridge bridge = new PayJsBridge(this);
        bridge.setJsHbyListener(new JsHbyListener() {
            @Override
            public void callNative(String msg) {

            }

            @Override
            public void close() {
                Log.e("devuser", "close0000调用了---");
                // Deferred through TaskScheduler rather than run inline. When it runs, it steps
                // back in history, or finishes if none remains.
                TaskScheduler.post(new DelayedTask() {
                    @Override
                    public void run() {
                        if (!canBack()) {
                            finish();
                        }
                    }
                });
            }
        });

        webView.addJavascriptInterface(bridge, "android");
        webView.setWebLoadingListener(this);
        AppLog.d("DT-WebViewActivity", "loadUrl = " + url);
        // Clears anything already in the container so only this web view is shown.
        webViewLayout.removeAllViews();
        webViewLayout.addView(webView);
    }

    /**
     * Any exception, including one from replace when the Url extra is absent, is caught. It skips
     * the remaining reads, leaving those fields at their defaults, for example url "" and
     * isHeaderShown false.
     */
    private void receiveMessage() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                title = intent.getStringExtra("Title");
                dramaName = intent.getStringExtra("drama_name");
                taskType = intent.getStringExtra("Task");
                intent.getIntExtra("ViewTime", 0);
                intent.getBooleanExtra("HasGot", false);
                // Turns HTML-escaped ampersands back into plain ones, for example a=1&amp;b=2
                // becomes a=1&b=2.
                url = intent.getStringExtra("Url").replace("&amp;", "&");
                //控制native标题头是否显示
                isHeaderShown = intent.getBooleanExtra("isShow", true);
                statusDark = intent.getBooleanExtra("statusDark", true);
                showClose = intent.getBooleanExtra("isShowClose", true);
                sceneId = intent.getIntExtra("sceneId", 0);
                actionType = intent.getIntExtra("actionType", 0);
                position = intent.getIntExtra("position", 0);
                AppLog.d("DT-WebViewActivity", "接收首页的 Title  = " + title + " mPosition = " + position + " mType = " + taskType);
                AppLog.d("DT-WebViewActivity", "接收首页的 Url  = " + url);
                Analytics.getInstance().onEvent(this, "count_into_webview");
                // URLs containing this pattern always hide the native header, overriding the
                // isShow extra.
                if (!TextUtils.isEmpty(url) && url.contains("youhui.launcher.")) {
                    isHeaderShown = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launches the activity with its extras; a null context does nothing. sceneId is stored only
     * when non-negative, so passing -1 leaves the extra absent and the activity reads 0.
     */
    public static void start(Context context, String url, String title, boolean isShowClose, boolean isShow, boolean statusDark, int sceneId, int actionType) {
        if (context == null) return;
        Intent intent = new Intent(context, WebViewActivityNew.class);
        intent.putExtra("Url", url);
        intent.putExtra("Title", title);
        //true 展示 false 不展示
        intent.putExtra("isShowClose", isShowClose);
        intent.putExtra("isShow", isShow);
        intent.putExtra("statusDark", statusDark);
        if (sceneId >= 0) {
            intent.putExtra("sceneId", sceneId);
        }
        intent.putExtra("actionType", actionType);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also carries drama_name, which startPay logs and the pay-cancel dialog
     * receives.
     */
    public static void startWithDrama(Context context, String url, String title, String dramaName, boolean isShowClose, boolean isShow, boolean statusDark, int sceneId, int actionType) {
        if (context == null) return;
        Intent intent = new Intent(context, WebViewActivityNew.class);
        intent.putExtra("Url", url);
        intent.putExtra("Title", title);
        intent.putExtra("drama_name", dramaName);
        //true 展示 false 不展示
        intent.putExtra("isShowClose", isShowClose);
        intent.putExtra("isShow", isShow);
        intent.putExtra("statusDark", statusDark);
        if (sceneId >= 0) {
            intent.putExtra("sceneId", sceneId);
        }
        intent.putExtra("actionType", actionType);
        context.startActivity(intent);
    }

    /**
     * Passes scene id 0 and action type 0.
     */
    public static void startSimple(Context context, String url, String title, boolean isShowClose, boolean isShow, boolean statusDark) {
        start(context, url, title, isShowClose, isShow, statusDark, 0, 0);
    }

    /**
     * Every finish path posts a PageFinishEvent and releases the PayManager before the normal
     * finish. payManager is still null if finish runs before initView has created it.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new com.garrilix.common.event.PageFinishEvent("DT-WebViewActivity"));
        if (payManager != null) {
            payManager.release();
        }
        super.finish();
    }

    /**
     * Headerless mode: a transparent status bar drawn over the content, with dark or light text
     * chosen by statusDark.
     */
    public void initImmersionBarTransform() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.transparentStatusBar();
        immersionBar.keyboardEnable(true);
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.navigationBarColorTransform("#ffffff");
        immersionBar.statusBarDarkFont(statusDark, 0.2f);
        immersionBar.init();
    }

    /**
     * Order matters: the extras are read first, then the web view is built from them, then the
     * buttons and the PayManager are wired. The back button steps back or finishes, while the
     * close button, visible only when isShowClose is true, finishes directly. Both clicks pass
     * through AdvicePerformer's aroundClick before acting.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        context = this;
        receiveMessage();
        initWebView();
        ImageView btnBck = findViewById(R.id.btn_back);
        ImageView closeIv = findViewById(R.id.closeIv);
        btnBck.setVisibility(View.VISIBLE);
        closeIv.setVisibility(showClose ? View.VISIBLE : View.GONE);
        btnBck.setOnClickListener(new BackClickListener(this));
        closeIv.setOnClickListener(new FinishClickListener(this));
        payManager = new PayManager(this, new PayResultListener() {
            @Override
            public void onPayFail(String msg, int payTypeSuccess) {
                ToastHelper.show(msg);
            }

            @Override
            public void onPayCancel(String msg, int payTypeSuccess) {
                // The cancel dialog is offered only while ActionGate is open. It is suppressed
                // when PayCancelHelper.isLimited(18) holds and an earlier display stamp is stored.
                if (ActionGate.isOpen()) {
                    if (PayCancelHelper.isLimited(18) && !TextUtils.isEmpty(PrefsStore.getString("KEY_PAY_CANCEL_DIALOG", ""))) {
                        return;
                    }
                    TaskScheduler.post(new DelayedTask() {
                        @Override
                        public void run() {
                            showPayCancelDialog();
                            // Records when the dialog was shown; this stored stamp is what the
                            // limit check above looks for.
                            PrefsStore.putString("KEY_PAY_CANCEL_DIALOG", PayCancelHelper.currentStamp());
                        }
                    });
                }
            }

            @Override
            public void onPaySuccess(String msg, int payTypeSuccess) {
                // Uses the vipType parsed in the last startPay call, sets it as the membership
                // value in the shared config, broadcasts VipStatusEvent with the product, and
                // closes the page.
                int vipTypeCheck = vipType;
                AppConfigHolder.config.getShort_play_config().setIs_member(vipTypeCheck);
                EventBus.getDefault().post(new VipStatusEvent(vipTypeCheck, productId));
                ToastHelper.show("会员已开通");
                finish();
            }
        });

    }

    @Override
    public int layoutId() {
        return R.layout.activity_wb_layout;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    /**
     * Below 100 the bar tracks progress, for example 40 sets it to 40. At 100 it hides until
     * onPageStarted shows it again for the next load.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar == null) {
            return;
        }
        if (newProgress < 100) {
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /**
     * Delivers a picked content URI to the web view's dataCallback. results stays null when the
     * result is not RESULT_OK or carries no data string, so the callback is still invoked on
     * cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            webView.dataCallback(results);
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("devuser", "onBackPressed-----" + webView.canGoBack());
        if (!canBack()) {
            finish();
        }
    }

    /**
     * Destroys and detaches the web view, then nulls it so later canBack, onPause and onResume
     * calls skip it.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webViewLayout.removeView(webView);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }


    /**
     * Payment entry point for page scripts. The page calls startPay with or without actionType,
     * and the shorter form passes 0.
     */
    private class PayJsBridge extends JsInteraction {
        public PayJsBridge(Activity activity) {
            super(activity);
        }

        @android.webkit.JavascriptInterface
        public void startPay(String money, String vipType, int payType, String productId) {
            startPay(money, vipType, payType, productId, 0);
        }

        @android.webkit.JavascriptInterface
        public void startPay(String money, String vipType, int payType, String productId, int actionType) {
            WebViewActivityNew.this.money = money;
            WebViewActivityNew.this.vipTypeCode = vipType;
            WebViewActivityNew.this.payType = payType;
            WebViewActivityNew.this.productId = productId;
            // An empty vipType means 0; otherwise it must be a decimal integer, since parseInt
            // throws on anything else. A value of 3 sets vipFlag to 1.
            WebViewActivityNew.this.vipType = TextUtils.isEmpty(vipType) ? 0 : Integer.parseInt(vipType);
            vipFlag = (WebViewActivityNew.this.vipType == 3) ? 1 : 0;
            Log.e("devuser", "money:" + money);
            Log.e("devuser", "drama_name:" + dramaName);
            Log.e("devuser", "vipType:" + vipType);
            Log.e("devuser", "payType:" + payType);
            Log.e("devuser", "actionType:" + actionType);
            // payType 2 is forwarded as 2, and any other value, such as 0 or 3, is sent as 1. The
            // actionType here is the page's argument, which shadows the activity field.
            if (payType == 2) {
                payManager.pay(money, vipType, 2, productId, sceneId, actionType);
            } else {
                payManager.pay(money, vipType, 1, productId, sceneId, actionType);
            }
        }
    }


    /**
     * Builds an XPopup dialog that closes on back press or outside tap. Its callback ignores the
     * Integer it receives and resubmits the stored order. Unlike startPay, it passes the
     * activity's Intent actionType field and the original vipType string.
     */
    public void showPayCancelDialog() {
        XPopup.Builder builder = new XPopup.Builder(context);
        Boolean enabled = Boolean.TRUE;
        builder.dismissOnBackPressed(enabled);
        builder.dismissOnTouchOutside(enabled);
        BasePopupView dialog = new VipPayCancelDialog(context, vipFlag, TextUtils.isEmpty(dramaName) ? "" : dramaName, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {

                if (payType == 2) {
                    payManager.pay(money, vipTypeCode, 2, productId, sceneId, actionType);
                } else {
                    payManager.pay(money, vipTypeCode, 1, productId, sceneId, actionType);

                }
                return null;
            }
        });
        builder.asCustom(dialog);
        dialog.show();
    }
}
