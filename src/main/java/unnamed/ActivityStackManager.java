/*
 * Hands out ActivityStack.getInstance() under the ActivityStackManager name.
 */
package unnamed;

public final class ActivityStackManager {
    public static ActivityStack getInstance() {
        return ActivityStack.getInstance();
    }
}
