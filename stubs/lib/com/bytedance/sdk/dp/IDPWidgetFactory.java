/* Stand-in for the drama SDK's factory (com.bytedance.sdk.dp): widgets and pages of the catalog. Pages start at 1. */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    void searchDrama(String query, boolean isFuzzy, int page, int count, DramaCallback callback);

    void requestDramaByCategory(String category, int page, int count, DramaCallback callback);

    void requestAllDrama(int page, int count, boolean order, DramaCallback callback);

    void requestDrama(List<Long> ids, DramaCallback callback);

    void getDramaHistory(int page, int count, DramaCallback callback);

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> list, Map<String, Object> extra);
    }
}
