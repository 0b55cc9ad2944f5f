/*
 * Keeps the logged-in user's token and id in PrefsStore, and signs the device in as a new user
 * when no token is stored. Being logged in means only that the stored token is non-empty. login
 * writes both keys and logout removes both. ensureLogin reuses or creates a random device id,
 * calls the server's login, and stores any returned user before continuing.
 */
package unnamed;

import com.garrilix.common.bean.LoginBean;
import com.garrilix.common.network.mvvm.RequestManager;
import com.garrilix.common.network.mvvm.RequestManagerFailKT;

import java.util.UUID;

import kotlin.Unit;

/**
 * 登录用户：服务器给的 token，保存在本地
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return PrefsStore.getString("KEY_TOKEN", "");
    }

    public String getUserId() {
        return PrefsStore.getString("KEY_USER_ID", "");
    }

    public boolean isLogin() {
        return !getToken().isEmpty();
    }

    public void login(LoginBean bean) {
        PrefsStore.putString("KEY_TOKEN", bean.getToken());
        PrefsStore.putString("KEY_USER_ID", bean.getUser_id());
    }

    public void logout() {
        PrefsStore.INSTANCE.remove("KEY_TOKEN", null);
        PrefsStore.INSTANCE.remove("KEY_USER_ID", null);
    }

    /** Without a token, logs this device in as a new user; then runs [next] either way. */
    public void ensureLogin(Runnable next) {
        if (isLogin()) {
            next.run();
            return;
        }
        // The device id is created once and then reused, so later sign-ins from this install send
        // the same id.
        String device = PrefsStore.getString("KEY_DEVICE_ID", "");
        if (device.isEmpty()) {
            device = UUID.randomUUID().toString();
            PrefsStore.putString("KEY_DEVICE_ID", device);
        }
        new RequestManager().login(device, new RequestManagerFailKT<>(bean -> {
            if (bean != null) login(bean);
            // next runs after a stored login, after a null bean, and after a failure alike, so
            // code it continues may still find isLogin false.
            next.run();
            return Unit.INSTANCE;
        }, error -> {
            next.run();
            return Unit.INSTANCE;
        }));
    }
}
