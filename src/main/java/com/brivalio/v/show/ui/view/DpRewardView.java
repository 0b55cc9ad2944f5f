/*
 * Drives a floating reward widget that is added straight to the activity's WindowManager. The
 * widget is a ring that fills over zqjTime seconds per circle and counts circles up to
 * totalCircles. After the last circle it loops an end animation and, when rewardEnabled is
 * non-zero, reports a ready reward through DpRewardCallback after five seconds. Callers load
 * settings with initData, then move the widget between states with setDpStatus, which starts,
 * pauses, completes or resets the circle timer. Clicks pass through AdvicePerformer's around
 * advice before handleRewardClick runs, and dragging moves the window, which then snaps to the
 * nearer screen edge on a background thread. Timer, animator and delayed-task callbacks first
 * check isActivityGone, so they leave the views alone once the activity is finishing or destroyed.
 */
package com.brivalio.v.show.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.widget.CustomCircleProgressBar;
import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ActionGate;
import unnamed.AdvicePerformer;
import unnamed.AppLog;
import unnamed.DelayedTask;
import unnamed.DialogHelper;
import unnamed.DpRewardCallback;
import unnamed.ScreenUtil;
import unnamed.TaskScheduler;

public class DpRewardView implements View.OnClickListener {

    /**
     * Static part of the join point for onClick, built once in the static initializer so that each
     * onClick can create its JoinPoint from it.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    private CustomCircleProgressBar progressBar;
    private Activity activity;
    private View rootView; //加载整个xml布局
    private View contentLayout;
    private ImageView redPacketImageView, animationView, endProgressImageView;
    private TextView progressNumTextView, tipsTextView, goldAddTextView;
    private DpRewardCallback callback;
    /**
     * dpStatus is the last state setDpStatus accepted and is -1 after construction; zqjTime is
     * seconds per circle; completedCircles and totalCircles fill the "done/total" text; a
     * rewardEnabled of 0 turns off the automatic reward countdown; animType records which Lottie
     * asset the shared listener is reacting to.
     */
    private int dpStatus, zqjTime, totalCircles, completedCircles, rewardEnabled, animType;
    /**
     * Milliseconds left in the current circle. Each tick stores the remaining time, so a pause
     * followed by status 1 resumes the circle rather than restarting it.
     */
    private long countdownMillis;
    private String goldText;
    private CountDownTimer progressTimer, hideTimer;
    private ObjectAnimator goldAnimator, spinAnimator;
    /**
     * Guards that stop a second progress or hide timer from starting while one is live; the
     * matching cancel methods clear them.
     */
    private boolean hideTimerActive, timerRunning;
    private LottieDrawable lottieDrawable;
    private OrientationEventListener orientationListener; //屏幕方向监听
    /*-----悬浮窗相关-----*/
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * windowX and windowY keep the last position reached by edge snapping, so initWindow can
     * restore it when the window is added again; moveStep is the signed number of pixels per snap
     * step.
     */
    private int screenWidth, moveStep, windowX, windowY;
    /**
     * touchRawX and touchRawY hold the latest touch point, and downRawX and downRawY hold the
     * press point; the distance between them tells a tap from a drag.
     */
    private float touchRawX, touchRawY, downRawX, downRawY;
    private Runnable moveRunnable; //贴边线程
    /**
     * Loop flag for the snap thread; when hideView or removeRootView sets it false, the loop ends
     * after its current step.
     */
    private boolean moving;

    static {
        // Must run before any onClick, because onClick builds its join point from clickStaticPart.
        initStaticParts();
    }

    public DpRewardView(Activity activity, DpRewardCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // With a null activity initViews returns early, so every view and the window stay unset.
        initViews();
    }

    //初始化切面连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("DpRewardCircleView.java", DpRewardView.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.view.DpRewardCircleView",
                        "android.view.View", "v", "", "void"), 669);
    }

    //初始化view
    private void initViews() {
        if (activity == null) {
            return;
        }
        // Inflated without a parent because the root is added to the WindowManager, not to a view
        // hierarchy.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_dp_reward_circle, null);
        contentLayout = rootView.findViewById(R.id.contentLay);
        redPacketImageView = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        progressNumTextView = rootView.findViewById(R.id.progressNumTv);
        tipsTextView = rootView.findViewById(R.id.tipsTextTv);
        endProgressImageView = rootView.findViewById(R.id.endProgressIv);
        goldAddTextView = rootView.findViewById(R.id.addGoldAnimXTv);
        tipsTextView.setText(Html.fromHtml(activity.getString(R.string.home_reward_tips), Html.FROM_HTML_MODE_COMPACT));
        // -1 is the reset state, so the first setDpStatus call with any other value is accepted.
        dpStatus = -1;
        setupGoldAnimator();
        // The gold animator needs goldAddTextView, and initWindow needs rootView and
        // contentLayout, so both calls come after the lookups above.
        initWindow();
    }

    //出现金币动画文本
    private void setupGoldAnimator() {
        if (goldAnimator == null) {
            // Slides the "+gold" text down by 80 px over 600 ms at constant speed; the listener
            // shows the text when the run starts and hides it when the run ends.
            goldAnimator = ObjectAnimator.ofFloat(goldAddTextView, "translationY", 0f, 80f);
            goldAnimator.setDuration(600);
            goldAnimator.setInterpolator(new LinearInterpolator());
        }
        goldAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityGone() || goldAddTextView == null) return;
                goldAddTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone() || goldAddTextView == null) return;
                goldAddTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /*********---加载动画开始---*********/
    private void loadAnimation(int animationType) {
        // Stored before the null checks so the shared animator listener sees the type of the
        // latest request.
        animType = animationType;
        if (animationView == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        if (lottieDrawable == null) {
            lottieDrawable = new LottieDrawable();
        }
        // Stops whatever is playing and drops the old composition before the asset for the new
        // type loads.
        if (lottieDrawable.isAnimating()) {
            lottieDrawable.cancelAnimation();
        }
        lottieDrawable.clearComposition();
        // Type 0 plays dp_reward.json once, type 1 loops dp_reward_end.json, and any other value
        // only clears the drawable. Assets load asynchronously, so playback starts later, in the
        // matching ready callback.
        if (animationType == 0) {
            LottieCompositionFactory.fromAsset(activity, "dp_reward.json")
                    .addListener(composition -> onCompositionReady(composition));
        } else if (animationType == 1) {
            LottieCompositionFactory.fromAsset(activity, "dp_reward_end.json")
                    .addListener(composition -> onEndCompositionReady(composition));
        }
        animationView.setImageDrawable(lottieDrawable);
        // The listener reads animType when it fires, not when it is attached.
        attachAnimationListener();
    }


    private void onCompositionReady(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // A repeat count of 0 plays once, so onAnimationEnd fires and brings back the red packet
        // image.
        lottieDrawable.setRepeatCount(0);
        lottieDrawable.playAnimation();
    }

    private void onEndCompositionReady(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // Loops until paused, which resetView does when the state is reset.
        lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
        lottieDrawable.playAnimation();
    }

    private void attachAnimationListener() {
        if (lottieDrawable == null) return;
        lottieDrawable.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // While the Lottie animation plays it replaces the red packet image; only type 0
                // also starts the "+gold" text.
                if (isActivityGone()) return;
                if (redPacketImageView != null) {
                    redPacketImageView.setVisibility(View.GONE);
                }
                if (animType == 0) {
                    showGoldAnimation();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone()) return;
                // After the one-shot type 0 animation, the drawable is paused and hidden and the
                // red packet image returns; type 1 leaves its looping animation in place.
                if (animType == 0) {
                    if (animationView != null && lottieDrawable != null) {
                        lottieDrawable.pauseAnimation();
                        animationView.setVisibility(View.GONE);
                    }
                    if (redPacketImageView != null) {
                        redPacketImageView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
    /*********---加载动画结束---*********/

    //设置红包转圈
    public void setDpStatus(int status) {
        // A repeat of the current state is ignored, so callers can report status on every update
        // without restarting timers.
        if (dpStatus == status) {
            return;
        }
        // Once a circle is completed (2), pause and start are ignored, so the completed state
        // holds until 3, 4 or -1 arrives.
        if (dpStatus == 2 && (status == 0 || status == 1)) {
            return;
        }
        AppLog.d("DpRewardView", "---setDpStatus---status==" + status);
        dpStatus = status;
        // 0 pauses, 1 starts or resumes, 2 and 3 both count a finished circle, 4 resets the ring
        // and keeps the count, and -1 also sets the count back to zero; any other value only
        // updates dpStatus.
        switch (status) {
            case 0:
                pauseCircleProgress();
                break;
            case 1:
                startCircleProgress();
                break;
            case 2:
            case 3:
                onCircleCompleted();
                break;
            case 4:
                resetView();
                break;
            case -1:
                completedCircles = 0;
                resetView();
                break;
        }
    }


    private void startCircleProgress() {
        AppLog.d("DpRewardView", "---startCircleProgress---");
        // With no time left and all circles done there is nothing to time, so the state jumps
        // straight to completed. Example: initData with circles_num 3 of zqj_num 3 sets
        // countdownMillis to 0, and status 1 lands here. This nested call passes the same-status
        // check because dpStatus is already 1.
        if (countdownMillis <= 0 && completedCircles == totalCircles) {
            setDpStatus(2);
            return;
        }
        startCircleTimer();
    }

    private void pauseCircleProgress() {
        AppLog.d("DpRewardView", "---pauseCircleProgress---");
        // Cancelling leaves countdownMillis at the last tick's value, which startCircleTimer then
        // uses as the duration when the circle resumes.
        cancelCircleTimer();
        cancelHideTimer();
    }

    //每100毫秒更新一次进度
    private void startCircleTimer() {
        // Prevents a second timer while one runs; cancelCircleTimer clears the flag.
        if (timerRunning) {
            return;
        }
        cancelCircleTimer();
        timerRunning = true;
        // Counts down only what is left of the circle, with a tick every 100 ms.
        progressTimer = new CountDownTimer(countdownMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone()) return;
                countdownMillis = millisUntilFinished;
                // Progress is elapsed time over the full circle length, as a percentage. Example:
                // zqjTime 30 with 12000 ms left gives (30000 - 12000) / 30000 * 100 = 60. Because
                // the base is the full length, a resumed timer continues from the percentage where
                // it paused.
                int value = (int) ((zqjTime * 1000f - millisUntilFinished) / (zqjTime * 1000f) * 100);
                setProgress(value);
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) return;
                countdownMillis = 0;
                cancelCircleTimer();
                //完成一圈
                dpStatus = -1;
                // dpStatus was just forced to -1 so this call passes the same-status check
                // whatever status was set while the timer ran; assigning -1 directly skips the -1
                // branch, so completedCircles is not reset.
                setDpStatus(2);
            }
        };
        progressTimer.start();
    }

    private void cancelCircleTimer() {
        timerRunning = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void onCircleCompleted() {
        // Capped so that a repeated 2 or 3 cannot count past the total. Example: 2 of 3 becomes 3
        // and takes the completed branch; 3 of 3 stays at 3 and takes that branch again.
        completedCircles = Math.min(completedCircles + 1, totalCircles);
        if (progressNumTextView != null) {
            progressNumTextView.setText(completedCircles + "/" + totalCircles);
        }
        if (completedCircles == totalCircles) {
            setProgress(100);
            if (progressNumTextView != null) {
                progressNumTextView.setVisibility(View.GONE);
            }
            if (endProgressImageView != null) {
                endProgressImageView.setVisibility(View.VISIBLE);
            }
            // The tip shows for 3000 ms and is then hidden again through TaskScheduler.
            if (tipsTextView != null) {
                tipsTextView.setVisibility(View.VISIBLE);
                TaskScheduler.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (isActivityGone() || tipsTextView == null) return;
                        tipsTextView.setVisibility(View.INVISIBLE);
                    }
                }, 3000);
            }
            // Switches to the looping end animation and starts the five-second countdown to the
            // automatic reward.
            loadAnimation(1);
            startHideCountdown();
        } else {
            if (callback != null) {
                callback.onCircleFinished();
            }
        }
    }

    private void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgressNormal(progress);
        }
    }

    private void startHideCountdown() {
        // Allows only one hide countdown at a time; a pause through status 0 cancels it, and a
        // later completion can start it again.
        if (hideTimerActive) {
            return;
        }
        // With rewardEnabled at 0 there is no automatic reward, so a click in handleRewardClick is
        // the only path to onRewardReady.
        if (rewardEnabled == 0) {
            return;
        }
        cancelHideTimer();
        hideTimerActive = true;
        // Five seconds with no per-second work; only onFinish matters.
        hideTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isActivityGone()) return;
                // Clears hideTimerActive before reporting, so a later completion can start a new
                // countdown.
                cancelHideTimer();
                if (callback != null) {
                    callback.onRewardReady();
                }
            }
        };
        hideTimer.start();
    }

    private void cancelHideTimer() {
        hideTimerActive = false;
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    private void resetView() {
        AppLog.d("DpRewardView", "---resetView---");
        setProgress(0);
        // The countdown length is derived here and in initData.
        countdownMillis = zqjTime * 1000;
        // Shows the circle count again, which the completed state hid, and hides the end image and
        // the tip so the ring looks as it does at the start of a circle.
        if (progressNumTextView != null) {
            progressNumTextView.setVisibility(View.VISIBLE);
            progressNumTextView.setText(completedCircles + "/" + totalCircles);
        }
        if (redPacketImageView != null) {
            redPacketImageView.setVisibility(View.VISIBLE);
        }
        if (lottieDrawable != null) {
            lottieDrawable.pauseAnimation();
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }
        if (endProgressImageView != null) {
            endProgressImageView.setVisibility(View.INVISIBLE);
        }
        if (tipsTextView != null) {
            tipsTextView.setVisibility(View.INVISIBLE);
        }
    }

    //点击事件交给切面处理，再执行 handleRewardClick
    @Override
    public void onClick(View view) {
        // Builds the join point from the static part, with this view as both this and target and
        // the clicked View as the argument.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        AdvicePerformer performer = AdvicePerformer.aspectOf();
        // The order this, view, joinPoint must match the indices that DpRewardClickClosure.run
        // reads from its state.
        Object[] args = {this, view, joinPoint};
        // If the advice proceeds, the closure runs handleRewardClick with the packed arguments.
        performer.aroundClick(new DpRewardClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closure can call it with the instance passed in; it reads that instance's
     * private fields directly.
     */
    static final void handleRewardClick(DpRewardView rewardView, View view, JoinPoint joinPoint) {
        // Returns without effect when ActionGate.isClickAllowed() is false.
        if (!ActionGate.isClickAllowed()) {
            return;
        }
        // A click pays out only in the completed state with all circles done. The hide countdown
        // is cancelled first, so onRewardReady is not delivered a second time when that countdown
        // would have finished. With a null callback the click does nothing here; any other state
        // shows a fixed toast.
        if (rewardView.dpStatus == 2 && rewardView.completedCircles == rewardView.totalCircles) {
            if (rewardView.callback != null) {
                rewardView.cancelHideTimer();
                rewardView.callback.onRewardReady();
            }
            return;
        }
        DialogHelper.showToast("转满3圈即可领取高额奖励哦～");
    }

    //显示金币动画
    private void showGoldAnimation() {
        // Skips when no gold text was set; TextUtils.isEmpty also covers null. Example:
        // showGoldReward("50") shows "+50".
        if (goldAddTextView == null || TextUtils.isEmpty(goldText) || goldAnimator == null) {
            return;
        }
        goldAddTextView.setText("+" + goldText);
        goldAnimator.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWindow() {
        // Runs only while no window manager is set. After hideView clears it, updateActivity can
        // add the same rootView to the new activity's window; after onDestroy rootView is null and
        // nothing happens.
        if (windowManager == null && rootView != null) {
            //使用 WindowManager 实现悬浮窗功能
            screenWidth = ScreenUtil.getScreenWidth(activity);
            layoutParams = new WindowManager.LayoutParams();
            //设置window type
            if (activity instanceof Activity) {
                windowManager = activity.getWindowManager();
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else {
                windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                }
            }
            //设置图片格式，效果为背景透明
            layoutParams.format = PixelFormat.RGBA_8888;

            //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作），并按整个屏幕布局
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            //调整悬浮窗显示的停靠位置为左侧置顶
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
            layoutParams.x = windowX > 0 ? windowX : screenWidth / 30;
            // Falls back when no snapped position is stored: x is one thirtieth of the screen
            // width (36 px on a 1080 px screen) and y is half the screen height. A stored 0 counts
            // as unset, so a window snapped to the left edge comes back at the default x.
            layoutParams.y = windowY > 0 ? windowY : ScreenUtil.getScreenHeight(activity) / 2;

            // 设置悬浮窗口长宽数据
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Measured with no limits so that getMeasuredWidth and getMeasuredHeight are available
            // to the touch handler for centring before any layout pass.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // A failed add is only logged; the view then stays detached until the drag or snap
            // path adds it because isRootAttached returns false.
            try {
                Log.e("DpRewardView", "initView addView mRootLay mContext = " + activity);
                windowManager.addView(rootView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
            }

            //设置图片贴边 以及位置移动监听
            contentLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float rawX = event.getRawX(); // 获得触摸的坐标相对屏幕左上角的x坐标，是绝对位置
                    float rawY = event.getRawY(); // 获得触摸的坐标相对屏幕左上角的y坐标
                    // 以触摸点为中心设置悬浮窗位置
                    layoutParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                    // The y offset places the window 25 px above the finger. Example: rawY 800
                    // with a measured height of 150 gives y = 800 - 75 - 25 = 700. Both
                    // coordinates are recomputed on every event but reach the window only during a
                    // drag.
                    layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 初始化按下触摸点基于屏幕的坐标
                            touchRawX = rawX;
                            touchRawY = rawY;
                            //接受初始按下，赋值
                            downRawX = rawX;
                            downRawY = rawY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            touchRawX = rawX;
                            touchRawY = rawY;
                            // 移动距离超过阈值时更新浮动窗口位置
                            if ((Math.abs(touchRawX - downRawX) > 20 || Math.abs(touchRawY - downRawY) > 20)
                                    && rootView != null) {
                                // Re-adds the root if an earlier add failed or the view was
                                // removed, because updateViewLayout requires a view that is
                                // attached to the window manager.
                                if (!isRootAttached()) {
                                    windowManager.addView(rootView, layoutParams);
                                }
                                windowManager.updateViewLayout(rootView, layoutParams);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            //点击和移动的区分
                            boolean isCallBack = true; //认为是移动事件
                            // A move under 20 px on both axes counts as a tap and leaves the
                            // position alone; a larger move snaps toward the nearer edge using the
                            // release x. touchRawX and touchRawY still hold the last move point,
                            // because ACTION_UP does not update them.
                            if (Math.abs(touchRawX - downRawX) < 20 && Math.abs(touchRawY - downRawY) < 20) {
                                //认为是点击事件
                                isCallBack = false;
                            }
                            //移动距离较大时贴边
                            if (isCallBack) {
                                startSnapToEdge((int) rawX);
                            }
                            break;
                    }
                    // Returning false lets the view's own touch handling, and with it the click
                    // listener set below, still receive the events.
                    return false;
                }
            });

            // Taps on the content go to onClick and then through the around advice.
            contentLayout.setOnClickListener(this);
        }
    }

    //贴边移动
    private void startSnapToEdge(int x) {
        // Picks the nearer side from the release x. Example: on a 1080 px screen a release at 700
        // is past 540, so each step adds 80 px.
        if (x < screenWidth / 2) {
            //靠左移动
            moveStep = -80;
        } else {
            //靠右移动
            moveStep = 80;
        }
        moving = true;
        // The runnable is built once and reused; each call starts a new thread that runs it.
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    //使用while请务必配合全局变量moving使用
                    while (moving) {
                        // Each step moves 80 px and is clamped to 0 or screenWidth, and the clamp
                        // also ends the loop. Example: starting at x 300 and moving left gives
                        // 220, 140, 60, then -20 clamped to 0, and the loop stops.
                        layoutParams.x = layoutParams.x + moveStep;
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            moving = false;
                        } else if (layoutParams.x >= screenWidth) {
                            layoutParams.x = screenWidth;
                            moving = false;
                        }
                        // Stops if hideView or onDestroy cleared the window manager or the view in
                        // the middle of a snap.
                        if (rootView == null || windowManager == null) {
                            break;
                        }
                        if (!isRootAttached()) {
                            windowManager.addView(rootView, layoutParams);
                        }
                        // The position is computed on this thread, but the window update is posted
                        // to the view's thread.
                        rootView.post(new Runnable() {
                            @Override
                            public void run() {
                                //在不同线程中更新悬浮窗时，需要使用rootView的post，或者post在主线程中用windowManager执行
                                // hideView or onDestroy may have removed the window since this was queued.
                                if (windowManager == null || !isRootAttached()) return;
                                windowManager.updateViewLayout(rootView, layoutParams);
                            }
                        });
                        //记录当前悬浮窗位置
                        windowX = layoutParams.x;
                        windowY = layoutParams.y;
                        try {
                            // The 10 ms pause sets the pace of the steps; an interrupt is only
                            // printed, and the loop carries on.
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        new Thread(moveRunnable).start();
    }

    /**
     * isAttachedToWindow exists from API 19, hence the annotation.
     */
    @TargetApi(19)
    private boolean isRootAttached() {
        if (rootView == null) {
            return false;
        }
        return rootView.isAttachedToWindow();
    }

    /*****---公开方法---*****/
    //隐藏悬浮窗
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            // Ends any snap loop before the window is removed.
            moving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                // Only windowManager is cleared; rootView is kept so that updateActivity can show
                // it again through initWindow.
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    public void onDestroy() {
        // Stops both timers so that no tick or reward callback fires after teardown.
        cancelCircleTimer();
        cancelHideTimer();
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        try {
            removeRootView();
            AppLog.i("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeRootView() {
        moving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            // Unlike hideView this also drops rootView, so initWindow can no longer re-add it.
            rootView = null;
            windowManager = null;
        }
    }

    public void initData(HomePageBean bean) {
        AppLog.d("DpRewardView", "---initData---");
        // zqj_time is seconds per circle, zqj_num is the total number of circles, and circles_num
        // is the number already done. The view text is not refreshed here; that happens on the
        // next resetView or circle completion.
        zqjTime = bean.getZqj_time();
        totalCircles = bean.getZqj_num();
        completedCircles = bean.getCircles_num();
        rewardEnabled = bean.getZj_kai_guan();
        // Full circle length when circles remain, otherwise 0, which sends status 1 straight to
        // completed. Example: zqj_time 30 with 1 of 3 done gives 30000 ms.
        countdownMillis = completedCircles < totalCircles ? zqjTime * 1000L : 0;
    }

    public void showGoldReward(String gold) {
        goldText = gold;
        // Type 0 plays once and, when it starts, shows the "+gold" text built from goldText.
        loadAnimation(0);
    }

    public void updateActivity(FragmentActivity newActivity) {
        try {
            // From here on isActivityGone checks the new activity; exceptions from re-adding the
            // window are caught and only printed.
            activity = newActivity;
            initWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDpStatus() {
        return dpStatus;
    }

    private boolean isActivityGone() {
        // Gone means there is no activity, or the activity is finishing or destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
