package unnamed;

/** What the home page's reward ring (DpRewardView) tells its host. */
public interface DpRewardCallback {
    void onRewardReady();

    default void onCircleFinished() {
    }
}
