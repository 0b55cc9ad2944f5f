package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.garrilix.statistics.SimpleActivityLifecycleCallbacks;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, oldest first (registered by the Application). */
public class ActivityStack extends SimpleActivityLifecycleCallbacks {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    /** The newest activity, or null when none is open. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Closes every activity, which ends the app. */
    public void exit(Activity activity) {
        for (Activity open : new ArrayList<>(activities)) {
            open.finish();
        }
    }

    /** The login is no longer valid: every screen closes and the app starts again at the main screen. */
    public void logout() {
        UserManager.getInstance().logout();
        exit(null);
        Router.navigation(Router.MAIN);
    }
}
