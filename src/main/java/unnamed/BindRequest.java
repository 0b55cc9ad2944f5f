/*
 * send() puts the token and the WechatBean's fields into one map and posts it to bindWechat, with
 * this object as the response callback. On success the caller gets the server status with an empty
 * message. An error flagged isAlarm goes to onError with its text alone. Any other error goes to
 * onResult with its error code and text, so the caller sees that failure as a status result rather
 * than an error.
 */
package unnamed;

import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定微信：把微信用户信息交给服务器
 */
public class BindRequest implements ApiClient.ResponseCallback<Object> {
    private final BindCallback callback;

    public BindRequest(BindCallback callback) {
        this.callback = callback;
    }

    public void send(String token, WechatBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("openid", bean.getOpenid());
        params.put("unionid", bean.getUnionid());
        params.put("nickname", bean.getNickname());
        params.put("headimgurl", bean.getHeadimgurl());
        params.put("sex", bean.getSex());
        params.put("get_nuser_red", bean.getGet_nuser_red());
        new ApiClient().post("bindWechat", params, Object.class, this);
    }

    @Override
    public void onSuccess(Object data, int status, String method) {
        callback.onResult(status, "");
    }

    @Override
    public void onError(boolean isAlarm, int errCode, String errMsg) {
        if (isAlarm) {
            callback.onError(errMsg);
        } else {
            callback.onResult(errCode, errMsg);
        }
    }
}
