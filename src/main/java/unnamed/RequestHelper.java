/*
 * Exposes the server's drama endpoints as typed calls on the inherited RequestManager. These cover
 * classification, video ids, episode unlocks, play reports, ad rewards, lottery progress and
 * circle red packets. Each method passes four things to call: an endpoint name, the bean class
 * that the reply is parsed into, the caller's callback, and then any parameters as alternating
 * names and values. No state is kept between calls, so the callback's onSuccess or onFail is the
 * only result.
 */
package unnamed;

import com.garrilix.common.bean.GetUserRewardExpAndMoneyBean;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.bean.LotteryProgressBean;
import com.garrilix.common.bean.drama.DramaCircleRedBean;
import com.garrilix.common.bean.drama.DramaFenleiBean;
import com.garrilix.common.bean.drama.DramaRedBean;
import com.garrilix.common.bean.drama.GetVedioIdsBean;
import com.garrilix.common.network.mvvm.RequestCallbacks.Callback;
import com.garrilix.common.network.mvvm.RequestManager;

/**
 * 短剧分类与视频列表
 */
public class RequestHelper extends RequestManager {

    /**
     * The owner argument is ignored, and each call returns a new helper.
     */
    public static RequestHelper request(Object owner) {
        return new RequestHelper();
    }

    public void getDramaClassify(Callback<DramaFenleiBean> callback) {
        call("getDramaClassify", DramaFenleiBean.class, callback);
    }

    public void getVideoIds(Callback<GetVedioIdsBean> callback) {
        call("getVideoIds", GetVedioIdsBean.class, callback);
    }

    /** The reward of an ad watched ([chasingDrama] "1": also a lottery step). */
    public void getUserRewardExpAndMoney(String ecpm, String chasingDrama, Callback<GetUserRewardExpAndMoneyBean> callback) {
        // The server key chasing_drama differs from the Java name, so search for the string when
        // tracing requests.
        call("getUserRewardExpAndMoney", GetUserRewardExpAndMoneyBean.class, callback, "ecpm", ecpm, "chasing_drama", chasingDrama);
    }

    public void getLotteryProgress(Callback<LotteryProgressBean> callback) {
        // The endpoint is named lotteryProgress, which differs from the method name.
        call("lotteryProgress", LotteryProgressBean.class, callback);
    }

    /** The drama's unlocked episodes for the user. */
    public void getDramaHomePage(String dramaId, Callback<HomePageBean> callback) {
        call("dramaHomePage", HomePageBean.class, callback, "drama_id", dramaId);
    }

    public void reportPlay(String dramaId, String index, Callback<Object> callback) {
        // The reply is parsed as a plain Object, so the callback learns only whether the report
        // succeeded, not any typed fields.
        call("reportPlay", Object.class, callback, "drama_id", dramaId, "index", index);
    }

    /** Records an ad watched to unlock. */
    public void unlockReward(Callback<Object> callback) {
        call("unlockReward", Object.class, callback);
    }

    /** Unlocks the [episodes] (comma separated) of the drama for the user; an ad's unlock ([ecpm] given) also pays gold and yuanbao. */
    public void unlockDrama(String ecpm, String dramaId, String episodes, Callback<DramaRedBean> callback) {
        // The episodes string is sent under the key ji_shu exactly as given, for example "3,4,5",
        // and nothing here splits or checks it.
        call("unlockDrama", DramaRedBean.class, callback, "ecpm", ecpm, "drama_id", dramaId, "ji_shu", episodes);
    }

    public void getCircleRed(Callback<DramaCircleRedBean> callback) {
        call("getCircleRed", DramaCircleRedBean.class, callback);
    }

    public void circleRedReward(String type, String ecpm, String redId, String adEcpm, Callback<DramaRedBean> callback) {
        // All four parameters are Strings, and ecpm and adEcpm go under separate keys (ecpm and
        // ad_ecpm). Keep the argument order, because a swap still compiles.
        call("circleRedReward", DramaRedBean.class, callback, "type", type, "ecpm", ecpm, "red_id", redId, "ad_ecpm", adEcpm);
    }
}
