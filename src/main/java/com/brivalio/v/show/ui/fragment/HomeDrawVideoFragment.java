/*
 * Runs a home video screen: it shows coin and yb balances, a yb countdown, scrolling barrage
 * items, a hosted draw-video fragment and a chain of popups and reward ads. Home data arrives
 * through view-model LiveData, and refreshHomeData turns it into bound text, starts the one-second
 * refresh timer and either starts the rta check or advances the popup chain. Popups run one at a
 * time through requestNextPop, which the close callback of each popup calls again; canShowPop,
 * rtaChecking, adShowing, deferredRed and pendingTip hold back or queue what would otherwise open
 * too early. Ad results come back as EventBus events, which request the matching reward; each
 * reward plays a coin animation and then requests fresh home data. EventBus is registered in
 * onCreate and unregistered in onDestroy, and resumed gates barrage ticks and showing the draw
 * fragment.
 */
package com.brivalio.v.show.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.FullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.app.AppState;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.bean.NewerSevenSignInBean;
import com.garrilix.common.bean.NoticeBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.event.DpRewardEvent;
import com.garrilix.common.event.FullRewardEvent;
import com.garrilix.common.event.HomeReadyEvent;
import com.garrilix.common.event.RewardScene;
import com.garrilix.common.event.YdVerifyEvent;
import com.garrilix.common.helper.TabHelper;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentDrawVideoBinding;
import com.brivalio.v.show.signin.SignInHelper;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog;
import com.brivalio.v.show.ui.dialog.WithdrawSuccessDialog;
import com.brivalio.v.show.ui.dialog.YbRewardDialogFragment;
import com.brivalio.v.show.ui.view.DpRewardView;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.AppLog;
import unnamed.TimeFormatter;
import unnamed.RewardAdRequest;
import unnamed.DelayedTask;
import unnamed.RewardAdListener;
import unnamed.RewardTracker;
import unnamed.GoldFormatter;
import unnamed.ViewAnimator;
import unnamed.PrefsStore;
import unnamed.DrawAdFragmentHolder;
import unnamed.TaskScheduler;
import unnamed.DpInitEvent;
import unnamed.RewardAdCallback;
import unnamed.Analytics;
import unnamed.PermissionHelper;
import unnamed.InterFullListener;
import unnamed.ActionGate;
import unnamed.FeatureFlags;
import unnamed.DialogHelper;
import unnamed.DrawVideoCallback;

/**
 * Also acts as the DrawVideoCallback of the hosted draw fragment, receiving onRewardReady and
 * onSkipRequest from it.
 */
public class HomeDrawVideoFragment extends BaseDbFragment<HomeDrawVideoViewModel, FragmentDrawVideoBinding> implements DrawVideoCallback {
    private DrawAdFragmentHolder drawAdFragment;
    private DpRewardView redPacketView;
    private final String TAG = getClass().getSimpleName();
    /**
     * Seconds left on the yb countdown, taken from getYbjl_time on each refresh and lowered by one
     * per timer tick while getIs_view() is 1; a negative value keeps showYbRewardDialog from
     * opening.
     */
    private int ybCountdown;
    /**
     * Second countdown used only while getIs_view() is not 1; when it reaches zero, home data is
     * requested again with "0".
     */
    private int noViewCountdown;
    private Timer refreshTimer;
    private HomePageBean homePage;

    /**
     * Makes sure the sign-in popup is asked for at most once in the chain per fragment instance;
     * onCreate resets it.
     */
    private boolean signInPopShown = false;
    /**
     * True while the rta target answer is awaited; it holds back the circle red dialog and the
     * video tip, and requestNextPop clears it.
     */
    private boolean rtaChecking = false;
    /**
     * Set the first time refreshHomeData starts an rta check, so later refreshes never request the
     * target again.
     */
    public boolean rtaChecked = false;
    /**
     * The first requestNextPop call only sets this and posts HomeReadyEvent; only later calls open
     * popups.
     */
    public boolean homeReady = false;
    /**
     * Set by home pop event 2 and cleared by event 3 or a new-user red result; while true the
     * circle red dialog and the tip are deferred.
     */
    private boolean adShowing;
    /**
     * Set when the draw fragment reports a ready reward and cleared when a circle red ad pays out;
     * it decides whether circle red data opens the dialog or plays the animation directly.
     */
    private boolean pendingCircleReward;
    /**
     * Red id of the circle red being claimed, copied from circleRedBean when its dialog opens and
     * cleared after a direct reward; claimRedPacket does nothing while it is empty.
     */
    private String redId;
    /**
     * Type of the last reward animation: 0 gold, 1 yb, 2 both, 3 new-user gold.
     */
    private int rewardType;
    private boolean hasYbTixian;
    private boolean resumed;
    /**
     * Scene of the ad currently requested, matched against YdVerifyEvent.adScene to hide or show
     * the draw fragment.
     */
    private int pendingAdType;
    private boolean adLoading;
    /**
     * Chooses how a dp video red result is shown: false plays the gold animation, true shows the
     * gold on the red packet view and refreshes.
     */
    private boolean skipAd;
    private YbRewardDialogFragment ybRewardDialog;
    private DpRewardDialogFragment dpRewardDialog;
    private HomeCircleRedBean circleRedBean;
    /**
     * Last close-count target read from getClick_200orclose; a change resets the stored close
     * count.
     */
    private int clickCloseTarget;
    /**
     * Set when circle red data arrives while a popup or ad is in the way; requestNextPop later
     * shows the dialog and clears it.
     */
    private boolean deferredRed = false;
    private ScaleAnimation scaleAnimation;
    /**
     * Ticks counted while resumed; a barrage item is added whenever it is a multiple of 15, so the
     * first resumed tick adds one.
     */
    private int tickCounter;
    /**
     * Position of the next barrage entry in the home page's tan list, wrapped back to zero when
     * past the end.
     */
    private int tanIndex;
    private InterFullSinglePresenter interFullPresenter;

    /**
     * False while a sign-in flow owns the screen; the tip waits until it is true again.
     */
    private boolean canShowPop = true;
    /**
     * Lets only the first home refresh schedule the video tip.
     */
    private boolean firstLoad = true;
    private boolean showingVideoTip = false;
    /**
     * Set when the tip was due but blocked; requestNextPop shows it once the chain reaches it.
     */
    private boolean pendingTip = false;
    private CountDownTimer tipCountDownTimer = null;
    private SignInHelper signInHelper;
    /**
     * Guards startCountdown so repeated refreshes do not start a second timer; stopRefreshTimer
     * clears it.
     */
    private boolean timerRunning;
    private int ybRate = AppConfigHolder.instance.getSsp_cp_rate();

    /**
     * Clearing the reference as well as cancelling lets startTipCountdown and the hide path always
     * start from no timer.
     */
    private void cancelTipTimer() {
        if (tipCountDownTimer != null) {
            tipCountDownTimer.cancel();
            tipCountDownTimer = null;
        }
    }

    /**
     * Handles sign-in dialog results: 1 hides the sign-in entry, 3 reopens the popup gate and
     * advances the chain; other values change nothing. Returns null to satisfy the Kotlin Unit
     * callback type.
     */
    private Unit onSignInResult(Integer result) {
        switch (result) {
            case 1:
                getMDatabind().signInLay.setVisibility(View.GONE);
                break;
            case 3:
                canShowPop = true;
                requestNextPop(13);
                break;
        }
        return null;
    }
    /**
     * Called with the amount from the target withdraw dialog; closing the success dialog moves the
     * popup chain on.
     */
    private Unit onWithdrawPasted(String money) {
        WithdrawSuccessDialog.show(mActivity, money, 4, 0, this::onWithdrawSuccessClose);
        return null;
    }
    private Unit onWithdrawSuccessClose(Boolean isClick) {
        requestNextPop(4);
        return null;
    }
    private Unit onRtaWithdrawClose() {
        requestNextPop(5);
        return null;
    }
    /**
     * Builds one barrage item with the nickname and a circular avatar loaded as a bitmap of
     * head_size square. Only a load that reaches onResourceReady adds the item, so an empty url or
     * a load that never delivers a bitmap adds nothing; exceptions are printed and swallowed.
     */
    private void addBarrage(String nickname, String url) {
        if (isFragmentDestroy()) return;
        if (TextUtils.isEmpty(url)) return;
        try {
            View barrageView = View.inflate(mActivity, R.layout.item_barrage, null);
            TextView tvName = barrageView.findViewById(R.id.tvBarrageName);
            CircleImageView headCircle = barrageView.findViewById(R.id.imgBarrageHead);
            tvName.setText(nickname);
            int headSize = (int) getResources().getDimension(R.dimen.head_size);
            Glide.with(mActivity)
                    .asBitmap()
                    .load(url)
                    .error(R.mipmap.ic_launcher)
                    .into(new CustomTarget<Bitmap>(headSize, headSize) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The bitmap arrives asynchronously, so the fragment or barrage
                            // controller may be gone by then.
                            if (isFragmentDestroy() || headCircle == null || getMDatabind().barrageView.getController() == null) {
                                return;
                            }
                            headCircle.setImageBitmap(bitmap);
                            getMDatabind().barrageView.getController().addView(barrageView);
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the remaining whole seconds once per second and hides the tip when done; integer
     * division means 4999 ms left shows 4.
     */
    private void startTipCountdown(long ms) {
        cancelTipTimer();
        tipCountDownTimer = new CountDownTimer(ms, 1000L) {
            @Override
            public void onFinish() {
                showDisappearTip(false);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long left) {
                if (isFragmentDestroy()) {
                    return;
                }
                getMDatabind().tipCountdownTv.setText(left / 1000L + "秒后消失");
            }
        };
        tipCountDownTimer.start();
    }
    /**
     * A null answer advances the chain with 7. If the bean or the app config marks the user as a
     * target, the withdraw dialog opens and its callbacks continue the chain; otherwise the chain
     * advances with 6.
     */
    private void handleRtaTarget(RtaIsTargetBean bean) {
        if (isFragmentDestroy()) {
            return;
        }
        if (bean != null) {
            if (Boolean.TRUE.equals(bean.is_rta_target()) || AppConfigHolder.instance.isIs_rta_target()) {
                TargetWithdrawDialog.show(mActivity, this::onWithdrawPasted, this::onRtaWithdrawClose);
                return;
            }
            requestNextPop(6);
            return;
        }
        requestNextPop(7);
    }

    /**
     * When the bean says to fetch a red id, it requests the ad red with the bean's ecpm and red id
     * and waits for that answer; otherwise it shows gold and yb gains with the both-currency
     * animation.
     */
    private void onCircleRedResult(HomeCircleRedBean bean) {
        if (isFragmentDestroy()) {
            return;
        }
        if (bean.isGetRedId()) {
            mViewModel.requestAdRed(bean.getAdEcpm(), bean.getRed_id(), "");
            return;
        }
        mViewModel.getRewardGoldText().setValue("+" + bean.getGold());
        mViewModel.getRewardYbText().setValue("+" + bean.getYb());
        playRewardAnimation(2);
    }

    @Override
    public void createObserver() {
        if (mViewModel != null && !isFragmentDestroy()) {
            mViewModel.getFailedData().observe(getViewLifecycleOwner(), failedTypeBean -> {
                if (!TextUtils.equals("requestHomeXiaoERed", failedTypeBean.getCallType()) && !TextUtils.equals("requestHomeCircleRed", failedTypeBean.getCallType()) && !TextUtils.equals("requestCircleYuanBao", failedTypeBean.getCallType())) {
                    TextUtils.equals("requestPageData", failedTypeBean.getCallType());
                }
            });
            // Each home page result replaces homePage and redraws the whole screen from it.
            mViewModel.getHomePageData().observe(getViewLifecycleOwner(), homeBean -> {
                homePage = homeBean;
                refreshHomeData();
            });
            mViewModel.getCircleRedData().observe(getViewLifecycleOwner(), dpRewardBean -> {
                if (!isFragmentDestroy() && dpRewardBean != null && mViewModel != null) {
                    circleRedBean = dpRewardBean;
                    // A reward announced by the draw fragment opens the dialog now if nothing
                    // blocks it, else it is queued for requestNextPop. Without that flag the red
                    // was already paid, so the packet view resets to -1, the red id is cleared and
                    // the animation plays.
                    if (pendingCircleReward) {
                        if (!rtaChecking && !adShowing && canShowPop) {
                            showDpRewardDialog();
                        } else {
                            deferredRed = true;
                        }
                    } else {
                        if (redPacketView != null) {
                            redPacketView.setDpStatus(-1);
                        }
                        redId = "";
                        mViewModel.getRewardGoldText().setValue("+" + dpRewardBean.getGold());
                        mViewModel.getRewardYbText().setValue("+" + dpRewardBean.getYb());
                        playRewardAnimation(2);
                    }
                }
            });
            mViewModel.getDpVideoRedData().observe(getViewLifecycleOwner(), dpVideoBean -> {
                if (!isFragmentDestroy() && dpVideoBean != null && mViewModel != null) {
                    // Example: with skipAd true the packet view is set to 4 with the gold shown,
                    // and 300 ms later home data is requested again instead of the animation
                    // running.
                    if (!skipAd) {
                        if (redPacketView != null) {
                            redPacketView.setDpStatus(-1);
                        }
                        mViewModel.getRewardGoldText().setValue("+" + dpVideoBean.getGold());
                        playRewardAnimation(0);
                    } else {
                        if (redPacketView != null) {
                            redPacketView.setDpStatus(4);
                            redPacketView.showGoldReward(dpVideoBean.getGold());
                        }
                        TaskScheduler.postDelayed(new DelayedTask() {
                            @Override
                            public void run() {
                                if (isFragmentDestroy()) {
                                    return;
                                }
                                requestRedCircle("0");
                            }
                        }, 300L);
                    }
                }
            });
            mViewModel.getYuanBaoData().observe(getViewLifecycleOwner(), ybVideoBean -> {
                if (!isFragmentDestroy() && ybVideoBean != null && mViewModel != null) {
                    mViewModel.getRewardYbText().setValue("+" + ybVideoBean.getYb());
                    playRewardAnimation(1);
                }
            });

            // App-wide home pop codes: 0 starts the new-user reward ad, 1 claims the new-user red
            // directly, 2 marks an ad as showing and hides the draw fragment, 3 undoes that and
            // advances the chain, 4 only advances the chain.
            AppKT.Companion.getHomePopEvent().observeInActivity(mActivity, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (!isFragmentDestroy() && mViewModel != null) {
                        if (integer == 0) {
                            loadRewardAd(RewardScene.NEW_USER_RED);
                        } else if (integer == 1) {
                            mViewModel.requestNewUserRed();
                        } else if(integer == 2){
                            adShowing = true;
                            setRedFragmentVisible(false);
                        }else if(integer == 3){
                            adShowing = false;
                            setRedFragmentVisible(true);
                            requestNextPop(1);
                        } else if(integer == 4){
                            requestNextPop(2);
                        }
                    }
                }
            });
            // A successful new-user red is remembered in PrefsStore and plays animation type 3,
            // which later advances the chain and shows the guide; a null result advances the chain
            // with 3 instead.
            mViewModel.getNewUserRedData().observe(getViewLifecycleOwner(), redPacketBean -> {
                if (!isFragmentDestroy() && mViewModel != null && redPacketBean != null) {
                    adShowing = false;
                    setRedFragmentVisible(true);
                    PrefsStore.putBoolean("KEY_NEW_USER_RED", true);
                    mViewModel.getRewardGoldText().setValue("+" + redPacketBean.getHongbao_gold());
                    playRewardAnimation(3);
                } else {
                    requestNextPop(3);
                }
            });
            // Only code 1 is handled: it hides the guide and stores that it must not appear again.
            AppKT.Companion.getTxGuideEvent().observeInActivity(mActivity, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (isFragmentDestroy()) {
                        return;
                    }
                    switch (integer) {
                        case 1:
                            showTxGuide(false);
                            break;
                    }
                }
            });
            // These three observe with the fragment itself as owner, not the view lifecycle owner
            // used above.
            mViewModel.getSignInData().observe(this, bean -> onNewerSignIn(bean));
            mViewModel.getRtaTargetData().observe(this, bean -> handleRtaTarget(bean));
            mViewModel.getAdRedData().observe(this, bean -> onCircleRedResult(bean));
        }
    }

    /**
     * Restores the draw fragment after the yb dialog; only choice 1 shows the yb tip and starts
     * the YUAN_BAO reward ad.
     */
    private void onYbRewardSelected(int coinType) {
        setRedFragmentVisible(true);
        if (coinType == 1) {
            showRewardTips(1);
            loadRewardAd(RewardScene.YUAN_BAO);
        }
    }

    /**
     * Runs 1600 ms into the new-user animation to move the popup chain on.
     */
    private void onTargetDelayed() {
        if (isFragmentDestroy()) {
            return;
        }
        requestNextPop(14);
    }

    /**
     * A null sign-in answer only reopens the popup gate, without advancing the chain.
     */
    private void onNewerSignIn(NewerSevenSignInBean bean) {
        if (isFragmentDestroy()) {
            return;
        }
        if (bean != null) {
            showSignInPop(bean);
        } else {
            canShowPop = true;
        }
    }

    private void showSignInPop(NewerSevenSignInBean bean) {
        signInHelper.showSignInDialog(mActivity, this, bean, true, this::onSignInResult);
    }

    @Override
    public void initData() {
    }

    private void bindClickListeners() {
        getMDatabind().redEnvelopeIv.setOnClickListener(this::onRedPacketClick);
    }

    /**
     * Ignored when ActionGate.check fails; otherwise the popup gate closes until the sign-in
     * result reopens it.
     */
    private void onRedPacketClick(View redEnvelope) {
        if (!ActionGate.check()) {
            return;
        }
        canShowPop = false;
        mViewModel.requestSignInData();
    }

    /**
     * Type 0 shows the HTML tip string, type 1 a fixed yb text, and any other type leaves the
     * layout's default text.
     */
    private void showRewardTips(int rewardType) {
        View guideView = View.inflate(mActivity, R.layout.dialog_reward_tips, null);
        TextView tvTip = guideView.findViewById(R.id.tipsTextTv);
        if (rewardType == 0) {
            tvTip.setText(Html.fromHtml(getString(R.string.home_reward_tips_des), Html.FROM_HTML_MODE_COMPACT));
        } else if (rewardType == 1) {
            tvTip.setText("看视频得元宝\n立即提现");
        }
        DialogHelper.show(mActivity, guideView);
    }

    /**
     * Starts eight coin flights 200 ms apart, so the first starts at 0 and the last at 1400 ms and
     * delay ends at 1600. The mask hides at 1600 ms, showing is tracked at 900 ms, and the final
     * step at 2600 ms refreshes home data and pulses the balance that grew.
     */
    private void playRewardAnimation(int rewardType) {
        this.rewardType = rewardType;
        getMDatabind().animLay.setVisibility(View.VISIBLE);
        getMDatabind().animMaskLay.setVisibility(View.VISIBLE);
        long delay = 0L;
        if (rewardType == 0 || rewardType == 3) {
            getMDatabind().goldRewardLay.setVisibility(View.VISIBLE);
            getMDatabind().ybRewardLay.setVisibility(View.GONE);
            if (rewardType == 3) {
                // Only the new-user type continues the popup chain, 1600 ms in, as the coin
                // flights end.
                getMDatabind().goldRewardLay.postDelayed(() -> onTargetDelayed(), 1600L);
            }
            for (int i = 0; i < 8; i++) {
                getMDatabind().animLay.postDelayed(() -> animateTopCoin(), delay);
                delay += 200L;
            }
        } else if (rewardType == 1) {
            getMDatabind().goldRewardLay.setVisibility(View.GONE);
            getMDatabind().ybRewardLay.setVisibility(View.VISIBLE);
            for (int i = 0; i < 8; i++) {
                getMDatabind().animLay.postDelayed(() -> animateTopCoinRight(), delay);
                delay += 200L;
            }
        } else {
            getMDatabind().goldRewardLay.setVisibility(View.VISIBLE);
            getMDatabind().ybRewardLay.setVisibility(View.VISIBLE);
            for (int i = 0; i < 8; i++) {
                getMDatabind().animLay.postDelayed(() -> animateAllIcons(), delay);
                delay += 200L;
            }
        }
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isFragmentDestroy()) return;
                getMDatabind().animMaskLay.setVisibility(View.GONE);
            }
        }, delay);
        // This task has no destroy check because it only reports to RewardTracker.
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                // reads the latest type, which may have changed since this task was posted
                int currentType = HomeDrawVideoFragment.this.rewardType;
                if (currentType == 0 || currentType == 3) {
                    RewardTracker.getInstance().trackShow();
                } else if (currentType == 1) {
                    RewardTracker.getInstance().trackShow();
                } else if (currentType == 2) {
                    RewardTracker.getInstance().trackShow();
                }
            }
        }, 900L);
        // Runs last, after the mask task, so it also hides the mask; the refresh with "0" brings
        // in the new balances.
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isFragmentDestroy()) {
                    return;
                }
                getMDatabind().animMaskLay.setVisibility(View.GONE);
                requestRedCircle("0");
                // Inside this task rewardType is the captured method parameter, not the field read
                // by the 900 ms task.
                if (rewardType == 3) {
                    showTxGuide(true);
                }
                if (rewardType == 0 || rewardType == 3) {
                    pulseView(getMDatabind().goldLay);
                } else if (rewardType == 1) {
                    pulseView(getMDatabind().ybLay);
                } else {
                    pulseView(getMDatabind().goldLay);
                    pulseView(getMDatabind().ybLay);
                }
            }
        }, (long) (delay + 1000.0F));
    }

    /**
     * One ScaleAnimation is shared by every pulse: 1.0 to 1.1 around the view's centre for 200 ms.
     * For type 2 both views start the same instance in turn.
     */
    private void pulseView(View view) {
        if (isFragmentDestroy()) {
            return;
        }
        if (view == null) {
            return;
        }
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        }
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(200L);
        view.startAnimation(scaleAnimation);
    }

    private void animateTopCoin() {
        ViewAnimator.animate(getMDatabind().goldAnimIv, getMDatabind().goldIconIv, mActivity, getMDatabind().animLay, 1.0F);
    }

    private void animateTopCoinRight() {
        ViewAnimator.animate(getMDatabind().ybAnimIv, getMDatabind().ybIconIv, mActivity, getMDatabind().animLay, 1.0F);
    }

    private void animateAllIcons() {
        animateTopCoin();
        animateTopCoinRight();
    }

    /**
     * Does nothing until home data exists. The view is created once; a status of -1 means it needs
     * fresh data and becomes 1 unless an ad is showing or hasYbTixian is set, and statuses 3 and 4
     * return to 1 under the hasYbTixian check alone.
     */
    private void showRedPacketView() {
        if (homePage == null) {
            return;
        }
        if (redPacketView == null) {
            redPacketView = new DpRewardView(mActivity, this);
        }
        if (redPacketView.getDpStatus() == -1) {
            redPacketView.initData(homePage);
            if ( !adShowing && !hasYbTixian) {
                redPacketView.setDpStatus(1);
            }
        } else if (!hasYbTixian && (redPacketView.getDpStatus() == 3 || redPacketView.getDpStatus() == 4)) {
            redPacketView.setDpStatus(1);
        }
    }

    private void showDpRewardDialog() {
        // The red id is copied before the guard so later claims use this bean's id even if the
        // dialog is not shown.
        redId = circleRedBean.getRed_id();
        if (mViewModel == null || isFragmentDestroy()) {
            return;
        }
        // One dialog instance is reused, and a second call while it is showing returns without
        // effect.
        if (dpRewardDialog == null) {
            dpRewardDialog = DpRewardDialogFragment.newInstance();
            dpRewardDialog.setOnActionListener(this::onCircleRedAction);
        }
        if (dpRewardDialog.isShowing()) {
            return;
        }
        setRedFragmentVisible(false);
        RewardTracker.getInstance().trackClick();
        Analytics.getInstance().onEvent(AppState.pageName,"zqhongbao_show");
        dpRewardDialog.show(getChildFragmentManager(), "首页短视频界面", circleRedBean);
    }

    /**
     * Action 1 and 2 reset the stored close count. Action 1 shows a tip and starts the circle red
     * reward ad. Action 2 follows getVedio_type: 0 claims at once, 1 claims after an interstitial
     * closes, 2 shows a tip and a draw ad whose result comes as FullRewardEvent.
     */
    private void onCircleRedAction(int actionType) {
        setRedFragmentVisible(true);
        if (actionType == 1) {
            PrefsStore.putInt("KEY_CLOSE_CIRCLE_RED_COUNT", 0);
            showRewardTips(0);
            loadRewardAd(RewardScene.CIRCLE_RED);
        } else if (actionType == 2) {
            PrefsStore.putInt("KEY_CLOSE_CIRCLE_RED_COUNT", 0);
            if (circleRedBean.getVedio_type() == 0) {
                claimRedPacket();
            } else if (circleRedBean.getVedio_type() == 1) {
                showInterstitialAd(1006);
            } else if (circleRedBean.getVedio_type() == 2) {
                showRewardTips(0);
                showDrawAd(6000);
            }
        } else if (actionType == 3) {
            // Example with a target of 3: closes one and two are stored, the third equals 3, shows
            // the interstitial and stores 0. Because clickCloseTarget starts at 0 in each
            // fragment, the first counted close after creation with a nonzero target restarts the
            // count at 1, and a target of 0 never matches.
            if(circleRedBean.getAd_type_control() == 1){
                int count = PrefsStore.getInt("KEY_CLOSE_CIRCLE_RED_COUNT", 0);
                // 关闭配置变更则重置计数
                int newCfg = circleRedBean.getClick_200orclose();
                if (newCfg != clickCloseTarget) {
                    clickCloseTarget = newCfg;
                    count = 0;
                }
                count++;
                if(count == clickCloseTarget){
                    // 达到目标次数,展示广告,并重置计数
                    showInterstitialAd(1009);
                    count = 0;
                }
                // 持久化最新的计数
                PrefsStore.putInt("KEY_CLOSE_CIRCLE_RED_COUNT", count);
            }
        }
    }

    /**
     * The presenter is fetched once and kept. The draw fragment hides while the ad shows; closing
     * restores it and, only for position 1006, claims the red packet, while a failure restores it
     * without claiming.
     */
    private void showInterstitialAd(int adPosId) {
        if (interFullPresenter == null){
            interFullPresenter = InterFullSinglePresenter.Companion.getInstance(mActivity);
        }
        interFullPresenter.showAd(adPosId, new InterFullListener() {

            @Override
            public void onAdClose() {
                setRedFragmentVisible(true);
                if (adPosId == 1006) {
                    claimRedPacket();
                }
            }

            @Override
            public void onAdShow() {
                setRedFragmentVisible(false);
            }

            @Override
            public void onAdFail() {
                setRedFragmentVisible(true);
            }
        }, mActivity);
    }

    /**
     * Clearing skipAd makes the dp video red observer play the gold animation rather than the
     * packet-view path.
     */
    private void claimRedPacket() {
        if (!TextUtils.isEmpty(redId)) {
            skipAd = false;
            mViewModel.requestDpVideoRed(redId);
        }
    }

    /**
     * The flag is passed straight to requestHomeData; "1" is sent only when the yb countdown runs
     * out, "0" elsewhere.
     */
    private void requestRedCircle(String isReward) {
        if (!isFragmentDestroy() && mViewModel != null) {
            mViewModel.requestHomeData(isReward);
        }
    }

    /**
     * Pushes balances with their unit strings and withdraw texts to bound LiveData, reloads both
     * countdowns from the server values, makes sure the timer runs, updates the red packet view
     * and sign-in entry, and finally either starts the rta check or advances the popup chain.
     */
    private void refreshHomeData() {
        if (isFragmentDestroy() || homePage == null) {
            return;
        }
        String goldText = GoldFormatter.format(homePage.getGold());
        String ybText = GoldFormatter.format(homePage.getYbgold());
        mViewModel.getGoldText().setValue(goldText + homePage.getGold_dan_wei());
        mViewModel.getYbGoldText().setValue(ybText + homePage.getYbgold_dan_wei());
        mViewModel.getShowYbCountdown().setValue(homePage.getIs_view() == 1);
        mViewModel.getShowGlTixian().setValue(!TextUtils.isEmpty(homePage.getGl_tixian()));
        mViewModel.getGlTixianText().setValue(TextUtils.isEmpty(homePage.getGl_tixian()) ? "" : homePage.getGl_tixian());
        mViewModel.getShowYbTixian().setValue(!TextUtils.isEmpty(homePage.getYb_tixian()));
        mViewModel.getYbTixianText().setValue(TextUtils.isEmpty(homePage.getYb_tixian()) ? "" : homePage.getYb_tixian());
        if (ybCountdown != homePage.getYbjl_time()) {
            ybCountdown = homePage.getYbjl_time();
        }
        if (noViewCountdown != homePage.getYbjlcx_time()) {
            noViewCountdown = homePage.getYbjlcx_time();
        }
        if (homePage.getIs_view() == 1) {
            mViewModel.getYbCountdownText().setValue(TimeFormatter.format(ybCountdown));
        }
        startCountdown();
        // A negative time or count removes the red packet view; both at zero or above show or
        // refresh it.
        if (!(homePage.getZqj_time() >= 0 && homePage.getZqj_num() >= 0)) {
            if (redPacketView != null) {
                redPacketView.onDestroy();
            }
        } else {
            showRedPacketView();
        }
        getMDatabind().signInLay.setVisibility(homePage.isSign_icon_switch() ? View.VISIBLE : View.GONE);
        getMDatabind().signMoneyTv.setText(homePage.getSign_total_money() + "元");
        if (firstLoad) {
            firstLoad = false;
            // Example: getVedio_kspl5yuan_appear of 5 schedules the tip check 5000 ms after the
            // first refresh.
            getMDatabind().contentLay.postDelayed(() -> showTipIfReady(), homePage.getVedio_kspl5yuan_appear() * 1000L);
        }
        // Other screens receive the same formatted balances through this event.
        EventBus.getDefault().post(new NoticeBean(goldText, ybText, homePage.getGold_dan_wei(), homePage.getYbgold_dan_wei()));
        boolean rtaEnable = AppConfigHolder.instance.isZfb_rta_switch();
        // Once checked or with the switch off, only the very first refresh goes on, through
        // requestNextPop, which then just marks home ready. Otherwise the check is marked as
        // started; with isRta_is_tx false the target is requested and handleRtaTarget continues,
        // else the chain advances with 8.
        if (rtaChecked || !rtaEnable) {
            if (!homeReady && !rtaChecking) {
                requestNextPop(9);
            }
        } else {
            rtaChecking = true;
            rtaChecked = true;
            if (!AppConfigHolder.instance.isRta_is_tx()) {
                mViewModel.requestRtaTarget();
            } else {
                requestNextPop(8);
            }
        }
    }

    /**
     * While anything else owns the screen, the tip is queued for requestNextPop instead of shown.
     */
    private void showTipIfReady() {
        if (rtaChecking || adShowing || !canShowPop || deferredRed) {
            pendingTip = true;
            return;
        }
        showingVideoTip = true;
        showDisappearTip(true);
    }

    /**
     * callPosition is only logged. The first call marks home ready and returns. Later calls open
     * at most one item, in this priority: the sign-in popup once, then a deferred circle red
     * dialog, then a pending tip. Each popup's close handler calls here again so the next one
     * follows. Needs homePage set after the first call.
     */
    private void requestNextPop(int callPosition) {
        AppLog.log("调用位置", callPosition + "");
        rtaChecking = false;
        if (!homeReady) {
            homeReady = true;
            EventBus.getDefault().post(new HomeReadyEvent(Boolean.TRUE));
            return;
        }
        if (homePage.isSign_pop_switch() && !signInPopShown) {
            signInPopShown = true;
            canShowPop = false;
            mViewModel.requestSignInData();
        } else if (deferredRed) {
            deferredRed = false;
            showDpRewardDialog();
        } else if (pendingTip) {
            pendingTip = false;
            showingVideoTip = true;
            showDisappearTip(true);
        }
    }

    /**
     * Once the stored flag is set the guide never shows again; hiding it is what sets the flag.
     */
    private void showTxGuide(boolean isShow) {
        if (PrefsStore.getBoolean("KEY_SHOW_TX_GUIDE", false)) {
            return;
        }
        if (isShow) {
            getMDatabind().txGuideView.startAnim();
            getMDatabind().txGuideView.setVisibility(View.VISIBLE);
        } else {
            PrefsStore.putBoolean("KEY_SHOW_TX_GUIDE", true);
            getMDatabind().txGuideView.stopAnim();
            getMDatabind().txGuideView.setVisibility(View.GONE);
        }
    }
    /**
     * Starts the visible countdown for getVedio_kspl5yuan_disappear seconds, e.g. 5 gives 5000 ms.
     */
    private final Runnable disappearRunnable = new Runnable() {
        @Override
        public void run() {
            startTipCountdown(homePage.getVedio_kspl5yuan_disappear() * 1000L);
        }
    };
    @SuppressLint("SetTextI18n")
    private void showDisappearTip(boolean isShow) {
        if (isShow && homePage.getVedio_kspl5yuan_switch() == 1) {
            int seconds = homePage.getVedio_kspl5yuan_disappear();
            cancelTipTimer();
            getMDatabind().tipCountdownTv.removeCallbacks(disappearRunnable);
            getMDatabind().tipCountdownTv.setText(seconds + "秒后消失");
            getMDatabind().tipLay.setVisibility(View.VISIBLE);
            getMDatabind().tipCountdownTv.postDelayed(disappearRunnable, 600L);
        } else {
            cancelTipTimer();
            if (showingVideoTip) {
                showingVideoTip = false;
            }
            getMDatabind().tipLay.setVisibility(View.GONE);
        }
    }

    /**
     * pendingAdType lets onYDVerifyEvent match this ad. adLoading stops onResume from refreshing
     * the page until onDpRewardEvent, or a failed ad, clears it. The reward arrives as a
     * DpRewardEvent of type 16000, not through onRewardEarned.
     */
    private void loadRewardAd(int rewardType) {
        if (isFragmentDestroy()) {
            return;
        }
        pendingAdType = rewardType;
        adLoading = true;

        BestInterFullRewardAdPresenter presenter = BestInterFullRewardAdPresenter.Companion.getInstance(mActivity);
        // Every reward ad uses request type 16000, which is the only type onDpRewardEvent accepts;
        // the scene is carried in the reward info.
        RewardAdRequest request = new RewardAdRequest(mActivity, 16000);
        request.setRewardInfo(rewardType, "", "");
        request.setListener(new RewardAdListener() {
            @Override
            public void onAdError(String error) {
                adLoading = false;
                if (rewardType == RewardScene.NEW_USER_RED) {
                    requestNextPop(10);
                }
            }

            @Override
            public void onRewardEarned(float rewardAmount, String platform) {
            }
        });
        presenter.showRewardAd(mActivity, request.build(), new RewardAdCallback(request));
    }

    /**
     * Marks the scene and blocks onResume refreshes; the result arrives as FullRewardEvent with
     * this scene.
     */
    private void showDrawAd(int scene) {
        if (isFragmentDestroy()) {
            return;
        }
        pendingAdType = scene;
        adLoading = true;
        FullRewardAdPresenter.getInstance(mActivity).showAd(mActivity, scene);
    }

    /**
     * Needs home data and a countdown of zero or more; passes the yb reward count and the seconds
     * left to the reused dialog.
     */
    private void showYbRewardDialog() {
        if (homePage == null || isFragmentDestroy()) {
            return;
        }
        if (ybCountdown < 0) {
            return;
        }
        if (ybRewardDialog == null) {
            ybRewardDialog = YbRewardDialogFragment.newInstance();
            ybRewardDialog.setOnActionListener(this::onYbRewardSelected);
        }
        if (ybRewardDialog.isShowing()) {
            return;
        }
        setRedFragmentVisible(false);
        RewardTracker.getInstance().trackClick();
        ybRewardDialog.show(getChildFragmentManager(), "首页短视频界面", homePage.getYbjl_num(), ybCountdown);
    }

    /**
     * Switches the app view model to the video main tab with sub tab 0; setRightTab does the same
     * with sub tab 1.
     */
    public void setLeftTab() {
        AppKTKt.getAppViewModel().getMainTab().setValue(TabHelper.getVideoTabIndex());
        AppKTKt.getAppViewModel().getSubTab().setValue(0);
    }

    public void setRightTab() {
        AppKTKt.getAppViewModel().getMainTab().setValue(TabHelper.getVideoTabIndex());
        AppKTKt.getAppViewModel().getSubTab().setValue(1);
    }

    /**
     * A java.util.Timer fires every second from 0 ms on its own thread, and each tick hands its
     * work to TaskScheduler.post rather than touching views there.
     */
    private void startCountdown() {
        if (timerRunning) {
            return;
        }
        stopRefreshTimer();
        timerRunning = true;
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TaskScheduler.post(new DelayedTask() {
                    @Override
                    public void run() {
                        // The timer stops itself once the fragment is destroyed or home data is
                        // missing.
                        if (isFragmentDestroy() || homePage == null) {
                            stopRefreshTimer();
                            return;
                        }
                        if (resumed) {
                            if (tickCounter % 15 == 0) {
                                showBarrageItem();
                            }
                            tickCounter++;
                        }
                        // Example with ybCountdown 3 and getIs_view() 1: ticks show 2, 1, then 0
                        // switches to "00:00", hides the countdown and requests home data with "1"
                        // 500 ms later. Once a counter hits 0 it stays there until a refresh
                        // reloads it.
                        if (ybCountdown > 0 && homePage.getIs_view() == 1) {
                            ybCountdown = ybCountdown - 1;
                            mViewModel.getYbCountdownText().setValue(TimeFormatter.format(ybCountdown));
                            if (ybCountdown <= 0) {
                                mViewModel.getYbCountdownText().setValue("00:00");
                                mViewModel.getShowYbCountdown().setValue(false);
                                TaskScheduler.postDelayed(new DelayedTask() {
                                    @Override
                                    public void run() {
                                        requestRedCircle("1");
                                    }
                                }, 500L);
                            }
                        } else if (noViewCountdown > 0 && homePage.getIs_view() != 1) {
                            noViewCountdown = noViewCountdown - 1;
                            if (noViewCountdown <= 0) {
                                TaskScheduler.postDelayed(new DelayedTask() {
                                    @Override
                                    public void run() {
                                        requestRedCircle("0");
                                    }
                                }, 1000L);
                            }
                        }
                    }
                });
            }
        }, 0L, 1000L);
    }

    /**
     * Takes entries from the tan list in a round-robin; the wrap check also covers a list that got
     * shorter after a refresh.
     */
    private void showBarrageItem() {
        if (isFragmentDestroy()) return;
        if (homePage == null || homePage.getTan() == null || homePage.getTan().isEmpty()) {
            return;
        }
        try {
            List<HomePageBean.TanBean> list = homePage.getTan();
            if (tanIndex >= list.size()) {
                tanIndex = 0;
            }
            HomePageBean.TanBean item = list.get(tanIndex);
            if (item != null) {
                addBarrage(item.getName(), item.getPic());
                tanIndex = tanIndex + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing timerRunning first lets startCountdown create a new timer afterwards.
     */
    private void stopRefreshTimer() {
        timerRunning=false;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_draw_video;
    }

    /**
     * Binds the fragment and view model to the layout and attaches the sign-in helper; the draw
     * fragment appears now only when the flag allows it, otherwise after a successful DpInitEvent.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        getMDatabind().setFragment(this);
        getMDatabind().setViewModel(mViewModel);
        signInHelper = SignInHelper.Companion.getInstance();
        signInHelper.attach(this);
        bindClickListeners();
        if (FeatureFlags.drawRedEnabled) {
            showDrawRedFragment();
        }
    }

    /**
     * Creates and shows the draw fragment in drawVideoLay just once, with this fragment as its
     * callback.
     */
    private void showDrawRedFragment() {
        if (drawAdFragment == null) {
            drawAdFragment = new DrawAdFragmentHolder();
            drawAdFragment.setCallback(this);
            drawAdFragment.show(getChildFragmentManager(), R.id.drawVideoLay);
        }
    }

    /**
     * Ignored while paused. The pending flag makes the circle red answer open the dialog instead
     * of paying directly.
     */
    @Override
    public void onRewardReady() {
        if (resumed) {
            pendingCircleReward = true;
            AppLog.log("奖励111", "");
            mViewModel.requestCircleRed("0.9", "0");
        }
    }

    /**
     * With skipAd set, the answer takes the packet-view branch and triggers a refresh.
     */
    @Override
    public void onSkipRequest() {
        skipAd = true;
        mViewModel.requestDpVideoRed("0");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDPInitEvent(DpInitEvent event) {
        if (event != null && event.isSuccess()) {
            showDrawRedFragment();
        }
    }

    /**
     * Accepts only type 16000 and requests the reward for the scene: circle red with the stored
     * red id, yb, new-user red, or for scene 1087 the ad red with the event's ecpm. adLoading is
     * cleared only for accepted events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(DpRewardEvent event) {
        if (isFragmentDestroy() || mViewModel == null) {
            return;
        }
        if (event == null || event.getType() != 16000) {
            return;
        }
        if (event.getScene() == RewardScene.CIRCLE_RED) {
            pendingCircleReward = false;
            AppLog.log("奖励333", "");
            mViewModel.requestCircleRed(event.getEcpm(), redId);
        } else if (event.getScene() == RewardScene.YUAN_BAO) {
            mViewModel.requestYuanBao(event.getEcpm());
        } else if (event.getScene() == RewardScene.NEW_USER_RED) {
            mViewModel.requestNewUserRed();
        } else if (event.getScene()==1087){
            mViewModel.requestAdRed("0.9", "0",event.getEcpm());
        }
        adLoading = false;
    }

    /**
     * Handles only scene 6000 from showDrawAd: type 2 requests the circle red with the ad's ecpm
     * and the stored red id, any other type claims the red packet directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFullRewardEvent(FullRewardEvent event) {
        if (event != null && event.getScene() == 6000) {
            if (event.getType() == 2) {
                pendingCircleReward = false;
                AppLog.log("奖励222", "");
                mViewModel.requestCircleRed(event.getEcpm(), redId);
            } else {
                claimRedPacket();
            }
            adLoading = false;
        }
    }

    /**
     * Hides the video tip, shows the reward tip and starts a reward ad with scene 1087, whose
     * payout is handled in onDpRewardEvent.
     */
    public void showRewardAfterClose() {
        showDisappearTip(false);
        showRewardTips(0);
        loadRewardAd(1087);
    }

    public void showYbRewardIfReady() {
        showYbRewardDialog();
    }

    /**
     * Keeps the draw fragment hidden while the matching ad is on screen and shows it again
     * afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onYDVerifyEvent(YdVerifyEvent event) {
        if (event != null && event.adScene == pendingAdType) {
            setRedFragmentVisible(!event.showing);
        }
    }

    /**
     * Calls made while paused are dropped, so onResume shows the fragment again itself.
     */
    private void setRedFragmentVisible(boolean visible) {
        if (drawAdFragment != null && resumed) {
            drawAdFragment.setVisible(visible);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.getInstance().onPageEnd(null, "shipinpage_view");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration lasts from here until onDestroy, so events also reach this fragment while
        // it is paused.
        signInPopShown = false;
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The timer stops first so no tick runs against a view that is being torn down.
        stopRefreshTimer();
        if (redPacketView != null) {
            redPacketView.onDestroy();
        }
        cancelTipTimer();
        super.onDestroy();

        if (drawAdFragment != null && drawAdFragment.getFragment() != null) {
            drawAdFragment.getFragment().onDestroy();
        }
        
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        
        // 释放RewardTracker资源
        RewardTracker.getInstance().release();
    }

    @Override
    public void onPause() {
        // setRedFragmentVisible must run while resumed is still true, otherwise the hide call
        // would be dropped.
        if (redPacketView != null) {
            redPacketView.hideView();
        }
        super.onPause();
        
        // 隐藏绘制红包Fragment
        setRedFragmentVisible(false);
        resumed = false;

        if (getMDatabind().barrageView.getController() != null) {
            getMDatabind().barrageView.getController().pause();
        }
    }

    @Override
    public void onResume() {
        // resumed is set before the refresh and before showing the draw fragment, which both
        // depend on it; refreshing is skipped while an ad is pending so the reward event comes
        // first.
        resumed = true;
        Analytics.getInstance().onPageStart(null, "shipinpage_view");
        if (!adLoading) {
            requestRedCircle("0");
        }
        if (redPacketView != null) {
            redPacketView.updateActivity(mActivity);
        }
        super.onResume();
        
        // 显示绘制红包Fragment
        setRedFragmentVisible(true);

        if (getMDatabind().barrageView.getController() != null) {
            getMDatabind().barrageView.getController().resume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is forwarded to PermissionHelper together with the grant results.
        if (requestCode == 39321) {
            PermissionHelper.instance.handleResult(mActivity, this, grantResults);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        
        // 处理绘制红包Fragment的隐藏/显示
        if (drawAdFragment != null && drawAdFragment.getFragment() != null) {
            // Passes hidden changes on to the draw fragment, which the framework does not do for
            // it.
            drawAdFragment.getFragment().onHiddenChanged(hidden);
        }
    }
}
