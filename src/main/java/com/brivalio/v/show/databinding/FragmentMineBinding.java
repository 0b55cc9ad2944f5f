/*
 * Holds the views of a mine screen, including a nested top bar binding, and four variables: a
 * retry callback, a click proxy, a loaded mine result and a user image string. Each variable has a
 * getter here and an abstract setter, so subclasses must both store the value in its protected
 * field and update the views. Every view field is final and set once through the constructor.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.MineFragment;
import com.garrilix.common.bean.MineBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.widget.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final View flStatusBar;
    /**
     * A nested binding for the included top bar, so its own views are reached through it, not
     * through this class.
     */
    public final TopGoldYbBinding topBar;
    public final TitleBar titleBar;
    public final ImageView memberIcon;
    public final ImageView memberBg;
    public final TextView memberTitle;
    public final ShapeTextView memberButton;
    public final TextView memberLevelName;
    public final RecyclerView rvList;
    public final TextView nameView;
    public final TextView userIdView;

    /**
     * All four start null; the getters return whatever the last setter stored.
     */
    protected Retryable mCallback;
    protected MineFragment.ClickProxy mClickProxy;
    /**
     * A Resource wrapping the mine data; a subclass may read its status to decide what to show.
     */
    protected Resource<MineBean> mMineResult;
    protected String mUserImage;

    /**
     * Several parameters share a view type, such as the four TextViews, so the subclass's argument
     * order must match this list exactly.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout,
                                  View flStatusBar, TopGoldYbBinding topBar, TitleBar titleBar, ImageView memberIcon,
                                  ImageView memberBg, TextView memberTitle, ShapeTextView memberButton, TextView memberLevelName,
                                  RecyclerView rvList, TextView nameView, TextView userIdView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.flStatusBar = flStatusBar;
        this.topBar = topBar;
        this.titleBar = titleBar;
        this.memberIcon = memberIcon;
        this.memberBg = memberBg;
        this.memberTitle = memberTitle;
        this.memberButton = memberButton;
        this.memberLevelName = memberLevelName;
        this.rvList = rvList;
        this.nameView = nameView;
        this.userIdView = userIdView;
    }

    public abstract void setCallback(Retryable callback);

    public Retryable getCallback() {
        return mCallback;
    }

    public abstract void setClickProxy(MineFragment.ClickProxy clickProxy);

    public MineFragment.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    public abstract void setMineResult(Resource<MineBean> mineResult);

    public Resource<MineBean> getMineResult() {
        return mMineResult;
    }

    public abstract void setUserImage(String userImage);

    public String getUserImage() {
        return mUserImage;
    }
}
