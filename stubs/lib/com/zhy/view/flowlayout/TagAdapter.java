/* Stand-in for FlowLayout (com.zhy.view.flowlayout), which is not served here. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes a tag view for each item of its list. */
public abstract class TagAdapter<T> {
    private final List<T> tagDatas;
    Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }
}
