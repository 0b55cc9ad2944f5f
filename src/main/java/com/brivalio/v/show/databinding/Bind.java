package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/** What the layout expressions of the withdraw pages do with a value: show it as text, or as a view's state. */
final class Bind {
    private Bind() {
    }

    static void text(LifecycleOwner owner, LiveData<String> data, TextView view) {
        data.observe(owner, view::setText);
    }

    static void shown(LifecycleOwner owner, LiveData<Boolean> data, View view) {
        data.observe(owner, on -> view.setVisibility(Boolean.TRUE.equals(on) ? View.VISIBLE : View.GONE));
    }

    /** true: WeChat is chosen, else Alipay. */
    static void payType(LifecycleOwner owner, LiveData<Boolean> wechatChosen, View wechat, View alipay) {
        wechatChosen.observe(owner, on -> {
            wechat.setSelected(Boolean.TRUE.equals(on));
            alipay.setSelected(!Boolean.TRUE.equals(on));
        });
    }

    static void enabled(LifecycleOwner owner, LiveData<Boolean> data, View view) {
        data.observe(owner, on -> {
            view.setEnabled(!Boolean.FALSE.equals(on));
            view.setAlpha(Boolean.FALSE.equals(on) ? 0.4f : 1f);
        });
    }

    static void click(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }
}
