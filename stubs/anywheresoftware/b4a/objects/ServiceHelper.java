// Stand-in for the B4A runtime's ServiceHelper, written for this app: it keeps the service it
// serves; the service modules here run in the background and need nothing else of it.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing process-wide is needed before a service runs here. */
    public static void init() {
    }
}
