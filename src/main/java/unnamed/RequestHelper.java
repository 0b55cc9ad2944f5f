package unnamed;

import com.garrilix.common.network.mvvm.RequestManager;

/**
 * 短剧分类与视频列表
 */
public class RequestHelper extends RequestManager {

    public static RequestHelper request(Object owner) {
        return new RequestHelper();
    }
}
