// Stand-in for the B4A runtime's Timer, written for this app: it raises <event>_tick in its
// module every interval on the main looper while it is enabled.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String eventName;
    private long interval;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.eventName = eventName + "_tick";
        this.interval = interval;
    }

    /** Enabling starts the interval anew. */
    public void setEnabled(boolean enabled) {
        handler.removeCallbacks(this);
        if (enabled) {
            handler.postDelayed(this, interval);
        }
    }

    @Override
    public void run() {
        handler.postDelayed(this, interval);
        ba.raiseEvent(this, eventName);
    }
}
