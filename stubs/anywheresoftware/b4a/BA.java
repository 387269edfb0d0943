// Stand-in for the B4A runtime's BA, written for this app: only the members its modules and
// ICOSPhone call. It keeps the module's contexts and raises events by calling the module's subs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    public final Context context;
    public final Activity activity;
    public Service service;
    public HashMap<String, Method> htSubs;
    private boolean activityPaused;

    /** A process BA (processBA null) keeps the module's subs; an activity's BA shares them. */
    public BA(Context context, Object layout, BA processBA, String packageName, String className) {
        applicationContext = context.getApplicationContext();
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.htSubs = processBA == null ? new HashMap<>() : processBA.htSubs;
    }

    /** Each sub "_name" of the module answers the event "name". */
    public void loadHtSubs(Class<?> module) {
        for (Method method : module.getDeclaredMethods()) {
            if (method.getName().startsWith("_")) {
                htSubs.put(method.getName().substring(1).toLowerCase(cul), method);
            }
        }
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }

    /** Shell mode is the B4A debugger's; this runtime has none. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** Calls the module's sub for the event, if the module has one. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        Method method = htSubs.get(event.toLowerCase(cul));
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (!allowDuringPause && activityPaused) {
            return null;
        }
        if (throwErrorIfMissingSub && !htSubs.containsKey(event.toLowerCase(cul))) {
            throw new RuntimeException("Sub " + event + " was not found.");
        }
        return raiseEvent(sender, event, params);
    }

    /** A hook is a sub of the module named after the lifecycle call; it runs when present. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return htSubs.containsKey(hook) && raiseEvent(target, hook, args == null ? new Object[0] : args) != null;
    }

    /** A number as B4A writes it: a whole number without its fraction. */
    public static String NumberToString(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ActivityObject {
    }
}
