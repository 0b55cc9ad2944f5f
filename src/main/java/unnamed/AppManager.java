/*
 * instance() is a static shortcut that returns ActivityStack.getInstance() to callers that go
 * through AppManager.
 */
package unnamed;

public final class AppManager {
    public static ActivityStack instance() {
        return ActivityStack.getInstance();
    }
}
