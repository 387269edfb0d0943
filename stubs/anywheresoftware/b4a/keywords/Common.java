// Stand-in for the B4A runtime's Common keywords, written for this app: only the members its
// modules call.
package anywheresoftware.b4a.keywords;

import android.content.Intent;

import anywheresoftware.b4a.BA;

public class Common {
    /** Events here run on the main looper between subs, so nothing is left waiting to run. */
    public static void DoEvents() {
    }

    /** Starts the service module given by its class. */
    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, (Class<?>) service));
    }
}
