package unnamed;

/** What the home page's draw feed and reward ring tell their host. */
public interface DrawVideoCallback extends DpRewardCallback {
    void onSkipRequest();
}
