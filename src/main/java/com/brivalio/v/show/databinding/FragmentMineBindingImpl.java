/*
 * Binds the mine layout and turns its four variables into view state: the retry callback and click
 * proxy become click listeners, the mine result drives the error view's visibility, and the user
 * image either shows a bundled drawable or is loaded through ImageLoader. userImg and errorView
 * are not base fields, so they are found once in the constructor.
 */
package com.brivalio.v.show.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.MineFragment;
import com.garrilix.common.bean.MineBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.network.Status;

import unnamed.ImageLoader;

public class FragmentMineBindingImpl extends FragmentMineBinding {
    private final ImageView userImg;
    private final TextView errorView;

    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.refreshLayout),
                root.findViewById(R.id.flStatusBar),
                DataBindingUtil.bind(root.findViewById(R.id.topBar)),
                root.findViewById(R.id.titleBar),
                root.findViewById(R.id.memberIcon),
                root.findViewById(R.id.memberBg),
                root.findViewById(R.id.memberTitle),
                root.findViewById(R.id.memberButton),
                root.findViewById(R.id.memberLevelName),
                root.findViewById(R.id.rvList),
                root.findViewById(R.id.nameView),
                root.findViewById(R.id.userIdView));
        userImg = root.findViewById(R.id.userImg);
        errorView = root.findViewById(R.id.errorView);
    }

    @Override
    public void setCallback(Retryable callback) {
        mCallback = callback;
        // Passing null clears the listener instead of leaving one that would call a missing
        // callback.
        errorView.setOnClickListener(callback == null ? null : v -> callback.retry());
    }

    @Override
    public void setClickProxy(MineFragment.ClickProxy clickProxy) {
        mClickProxy = clickProxy;
        memberButton.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onClick());
    }

    @Override
    public void setMineResult(Resource<MineBean> mineResult) {
        mMineResult = mineResult;
        // Visible only when the result is non-null and its status is ERROR; a null result, or any
        // other status, hides the view with GONE, freeing its space.
        errorView.setVisibility(mineResult != null && mineResult.getStatus() == Status.ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserImage(String userImage) {
        mUserImage = userImage;
        // TextUtils.isEmpty treats null and an empty string alike, so both show the bundled
        // drawable; any other string goes to ImageLoader with the view's context.
        if (TextUtils.isEmpty(userImage)) {
            userImg.setImageResource(R.drawable.icon_recharge_avatar);
        } else {
            ImageLoader.INSTANCE.load(userImg.getContext(), userImage, userImg);
        }
    }
}
