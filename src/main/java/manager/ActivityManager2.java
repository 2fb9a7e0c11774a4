package manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that registered themselves while they are alive.
 */
public final class ActivityManager2 {
    private static final ActivityManager2 INSTANCE = new ActivityManager2();
    /**
     * Insertion order, with no duplicates.
     */
    private final List<Activity> activities = new ArrayList<>();
    public boolean showHome;

    private ActivityManager2() {
    }

    public static ActivityManager2 getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Registering twice keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes the registered activities other than those of the given classes.
     */
    public void clearOthers(Class<?>... keep) {
        // Loops over a copy, so the list can change while activities are being finished.
        for (Activity activity : new ArrayList<>(activities)) {
            boolean kept = false;
            // With no classes given, every registered activity is finished.
            for (Class<?> cls : keep) {
                if (cls.isInstance(activity)) {
                    kept = true;
                    break;
                }
            }
            // Activities already finishing are left alone, so none is finished twice.
            if (!kept && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Whether the main screen should go back to its home tab when it comes to the front again;
     * asked once, then cleared.
     */
    public boolean shouldShowHome() {
        // Read-and-clear: a second call returns false until showHome is set again.
        boolean show = showHome;
        showHome = false;
        return show;
    }
}
