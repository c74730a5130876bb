// Stand-in for the Once library (jonathanfinerty.once), which Maven does not serve: remembers per
// tag when it was last marked done, on the device's elapsed-time clock, for the life of the
// process (initialise starts it empty).
package jonathanfinerty.once;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class Once {

    private static final Map<String, Long> done = new HashMap<>();

    public static void initialise(Context context) {
        // Empties all marks; the Once library instead reloads marks kept across runs.
        done.clear();
    }

    public static void markDone(String tag) {
        done.put(tag, SystemClock.elapsedRealtime());
    }

    /** Whether the tag was marked done within the last timeSpanInMillis. */
    public static boolean beenDone(long timeSpanInMillis, String tag) {
        Long time = done.get(tag);
        return time != null && SystemClock.elapsedRealtime() - time < timeSpanInMillis;
    }
}
