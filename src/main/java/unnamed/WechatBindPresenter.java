/*
 * Runs the WeChat OAuth flow to log in with, or bind, a WeChat account. login or bind sends a
 * SendAuth request and marks the app as waiting for WeChat. The returned code goes to
 * requestAccessToken, which exchanges it for an openid and access token. fetchUserInfo then loads
 * the profile as a WechatBean and publishes it to a LiveData, and bindWechat submits it with the
 * user's token. Each HTTP step hands its result to TaskScheduler before continuing, and outcomes
 * reach the view through callback, which may be null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppState;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.network.ApiClient;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 绑定微信
 */
public class WechatBindPresenter {

    private Context context;
    private IWXAPI wxApi;
    /**
     * View callback for errors and bind success; it may be null, so every use is guarded.
     */
    WechatBindView callback;
    String logTag = "BindWxPresenter";
    /**
     * Set by login or bind and read only on a successful bind, to choose between the login and
     * bind toast texts.
     */
    public int loginMode;//0绑定 1登录

    public WechatBindPresenter(Context context, WechatBindView callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds a new client for each call. Its interceptor adds JSON content-type, keep-alive and
     * accept headers to every request.
     */
    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        Request requestWithHeader = originalRequest.newBuilder()
                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                .addHeader("Connection", "keep-alive")
                                .addHeader("Accept", ":application/json")
                                .build();
                        // 发起请求并获取后端响应
                        Response response = chain.proceed(requestWithHeader);
                        return response;
                    }
                })
                .build();
    }

    /**
     * Sends the WeChat profile to the app's backend. Status 200 counts as success; any other
     * status, or an error, shows the same failure message.
     */
    private void bindWechat(WechatBean wechatBean) {
        BindRequest bindRequest = new BindRequest(new BindCallback() {
            @Override
            public void onResult(int status, String msg) {
                if (status == 200) {
                    // The bound flag is stored before the screen check, so it is recorded even
                    // when the top activity is gone and no toast or callback follows.
                    AppConfigHolder.appConfig.getUserData().setBind_wx(true);
                    if (isActivityGone()) {
                        return;
                    }
                    DialogHelper.showSuccessToast(loginMode == 1 ? "登录成功！" : "绑定成功!");
                    if (callback != null) {
                        callback.onBindSuccess(wechatBean); // 回调成功处理
                    }
                    if (wechatBean != null) {
                        boolean b = TextUtils.isEmpty(wechatBean.getHeadimgurl());
                        boolean m = TextUtils.isEmpty(wechatBean.getNickname());
                    }
                } else {
                    if (callback != null) {
                        callback.showError("绑定失败，请稍后再试！"); // 回调失败处理
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.showError("绑定失败，请稍后再试！"); // 回调失败处理
                }
            }
        });
        bindRequest.send(UserManager.getInstance().getToken(), wechatBean);
    }

    /**
     * Created lazily by login or bind, the first time either one is called.
     */
    private void initApi() {
        wxApi = WXAPIFactory.createWXAPI(context, "", false);
        wxApi.registerApp("");
    }

    /**
     * Judges by the top activity of ActivityStack, not by context. It also returns true when there
     * is no top activity.
     */
    private boolean isActivityGone() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        return context == null || topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed();
    }

    /**
     * Second step of the flow: queries the userinfo endpoint with the openid and access token, and
     * passes nuserRed through to the WechatBean.
     */
    final void fetchUserInfo(String openId, String accessToken, final String nuserRed) {
        OkHttpClient httpClient = createHttpClient();

        String userInfoUrl = "?lang=zh_CN"
                + ("&access_token=" + accessToken)
                + ("&openid=" + openId);
        Request userInfoRequest = new Request.Builder()
                .url(ApiClient.wechatHost() + "/sns/userinfo" + userInfoUrl)
                .get()
                .build();

        Call call = httpClient.newCall(userInfoRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                TaskScheduler.execute(new DelayedTask() {
                    @Override
                    public void run() {
                        // Only this failure path checks the screen first; the error callback and
                        // dialog appear only if it is still there.
                        if (isActivityGone()) {
                            return;
                        }
                        if (callback != null) {
                            callback.showError("获取微信用户信息失败！"); // 回调失败处理
                        }
                        DialogHelper.showNetworkErrorDialog("网络连接失败，请重试...");
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's callback thread before the task is scheduled, so
                // the task only receives the finished string.
                final String responseStr =
                        new String(response.body().string().getBytes("UTF-8"), "UTF-8");
                TaskScheduler.execute(new DelayedTask() {
                    @Override
                    public void run() {
                        Log.d(logTag, "responseStr getThirdPartBindInfo =" + responseStr);
                        Gson gson = new Gson();
                        WechatBean wechatBean = gson.fromJson(responseStr, WechatBean.class);
                        // A response without openid, such as an error body, is treated as a
                        // failure and stops the flow before binding.
                        if (wechatBean == null || TextUtils.isEmpty(wechatBean.getOpenid())) {
                            if (callback != null) callback.showError("获取微信用户信息失败！");
                            return;
                        }
                        wechatBean.setGet_nuser_red(nuserRed);
                        // LiveData.setValue must run on the main thread, so this relies on
                        // TaskScheduler.execute running tasks there.
                        AppKT.Companion.getWechatBeanLiveData().setValue(wechatBean);

                        bindWechat(wechatBean);
                    }
                });
            }
        });
    }

    /**
     * First step after WeChat returns the authorization code: exchanges it for an openid and
     * access token, then chains into fetchUserInfo.
     */
    public void requestAccessToken(String wechatCode, final String nuserRed) {
        OkHttpClient httpClient = createHttpClient();
        String params = "?appid="
                + "&secret="
                + "&code=" + wechatCode
                + "&grant_type=authorization_code";
        Request accessTokenRequest = new Request.Builder()
                .url(ApiClient.wechatHost() + "/sns/oauth2/access_token" + params)
                .get()
                .build();

        Call clientCall = httpClient.newCall(accessTokenRequest);
        clientCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                TaskScheduler.execute(new DelayedTask() {
                    @Override
                    public void run() {
                        Log.d(logTag, "网络连接失败，请重试...");
                        if (callback != null) {
                            callback.showError("获取微信授权access_token失败！"); // 回调失败处理
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responseStr =
                        new String(response.body().string().getBytes("UTF-8"), "UTF-8");
                //获取到授权码[openId & accessToken]
                TaskScheduler.execute(new DelayedTask() {
                    @Override
                    public void run() {
                        Log.d(logTag, "responseStr getWeiXinInfo received");
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // getString throws JSONException when a key is missing, as in an error
                            // reply, so the catch below also covers failed exchanges.
                            String openId = jsonObject.getString("openid");
                            String accessToken = jsonObject.getString("access_token");
                            fetchUserInfo(openId, accessToken, nuserRed);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callback != null) callback.showError("获取微信授权access_token失败！");
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts the login variant with loginMode 1, and the state sent to WeChat is the login prefix
     * plus reqStr. Only the SDK request is made here; the flow resumes in requestAccessToken or
     * requestLogin once a code is available.
     */
    public void login(String reqStr) {
        loginMode = 1;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login_" + reqStr;
        if (wxApi == null) {
            initApi();
        }
        wxApi.sendReq(req);
        AppState.INSTANCE.setWaitingWechat(true);
    }
    /**
     * Shortcut into the token exchange with nuserRed fixed to "0".
     */
    public void requestLogin(String id){
        requestAccessToken(id,"0");
    }

    /**
     * Same as login, but with loginMode 0 and the bind prefix in state.
     */
    public void bind(String reqStr) {
        loginMode = 0;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind_" + reqStr;
        if (wxApi == null) {
            initApi();
        }
        wxApi.sendReq(req);
        AppState.INSTANCE.setWaitingWechat(true);
    }

    public void release() {
    }
}
