package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ralrolio.common_business.R;

public class DialogNineLotteryProgressBindingImpl extends DialogNineLotteryProgressBinding {
    public DialogNineLotteryProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btnClose),
                root.findViewById(R.id.flAdContainer),
                root.findViewById(R.id.ivConfirm),
                root.findViewById(R.id.tvLeftTimes),
                root.findViewById(R.id.tvVideoProgress));
    }
}
