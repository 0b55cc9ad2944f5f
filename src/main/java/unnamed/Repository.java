/*
 * Asks the server whether a newer app version exists for the given version and channel, then hands
 * the result to one ResponseCallback. The request goes through the shared RequestManager's
 * checkVersion call, and both its success and its failure end in a single onResponse.
 */
package unnamed;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.network.mvvm.RequestCallbacks;
import com.garrilix.common.network.mvvm.RequestError;
import com.garrilix.common.network.mvvm.RequestManager;
import com.garrilix.common.network.mvvm.ResponseCallback;

/**
 * 版本信息
 */
public class Repository {
    private final RequestManager request = new RequestManager();

    /**
     * The owner argument is not used, and each call returns a new Repository with its own
     * RequestManager.
     */
    public static Repository get(Object owner) {
        return new Repository();
    }

    /** The newer version the server offers, or null when [version] is the newest or the call failed. */
    public void request(String version, String channel, ResponseCallback<UpdateInfoBean> callback) {
        request.call("checkVersion", UpdateInfoBean.class, new RequestCallbacks.Callback<UpdateInfoBean>() {
            @Override
            public void onSuccess(UpdateInfoBean data) {
                callback.onResponse(data);
            }

            @Override
            public void onFail(RequestError error) {
                // A failed call is passed on as null, which is the same value given when no newer
                // version exists, so the callback cannot tell the two apart.
                callback.onResponse(null);
            }
        }, "version", version, "channel", channel);
    }
}
