/*
 * Receives the result of a WeChat bind: the bound account, or an error message.
 */
package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

public interface WechatBindView {
    void onBindSuccess(WechatBean wechatBean);

    void showError(String msg);
}
