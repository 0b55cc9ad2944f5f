package unnamed;

import com.garrilix.common.bean.ActiveReportingBean;
import com.garrilix.common.network.mvvm.RequestCallbacks;
import com.garrilix.common.network.mvvm.RequestManager;

/**
 * 活跃时长上报
 */
public class ReportRepository {
    private final RequestManager request = new RequestManager();

    public static ReportRepository getInstance(Object owner) {
        return new ReportRepository();
    }

    /** [runtime] seconds in the foreground; the answer carries the experience gained. */
    public void reportDuration(long runtime, RequestCallbacks.Callback<ActiveReportingBean> callback) {
        request.call("reportActive", ActiveReportingBean.class, callback, "runtime", runtime);
    }

    /** [type] 2: back after a long stay in the background; [first] 1 on the first start. */
    public void reportReward(int type, int first, RequestCallbacks.Callback<ActiveReportingBean> callback) {
        request.call("reportActiveReward", ActiveReportingBean.class, callback, "type", type, "first", first);
    }
}
