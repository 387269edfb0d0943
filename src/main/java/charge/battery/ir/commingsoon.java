/*
 * Runs a background Android service that, every 360000 ms, fetches a remote flag answer and, when
 * that answer contains "start", fetches a record of the form "packagename#text#title" and posts a
 * custom notification for any package name not already stored. The Android lifecycle callbacks
 * forward into the BA runtime, which raises the underscore-prefixed subs by event name.
 * _process_globals creates the timer and both http jobs, _service_create initializes them,
 * _service_start enables the timer, _timer1_tick starts httpjob2, and _jobdone chains httpjob2
 * into httpjob1 and then into _done. The static fields are shared by all of these and outlive any
 * single service instance, and _process_globals must run before _service_create dereferences them.
 */
package charge.battery.ir;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import barkernetdesign.customnotification.CustomNotification;

import java.lang.reflect.Method;

public class commingsoon extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    static commingsoon mostCurrent = null;
    /**
     * Created once per process by the first onCreate and reused by every static sub for raising
     * events and building notifications.
     */
    public static BA processBA;
    public Common __c = null;
    public httputils2service _httputils2service = null;
    public static Timer _timer1 = null;
    public static httpjob _httpjob1 = null;
    public static httpjob _httpjob2 = null;
    public main _main = null;
    public com _com = null;
    private ServiceHelper _service = null;
    /**
     * Filled by _jobdone from the downloaded record and read by _done; _packagename is overwritten
     * even when no notification follows.
     */
    public static String _packagename = "";
    public static String _title = "";
    public static String _txt = "";

    public static Class<?> getObject() {
        return commingsoon.class;
    }

    @Override // android.app.Service
    public void onCreate() {
        mostCurrent = this;
        // Only the first creation in a process builds the BA, runs main's process-global
        // initialization through reflection and loads the sub table; a failed reflective call
        // aborts creation with a RuntimeException.
        if (processBA == null) {
            processBA = new BA(this, null, null, "charge.battery.ir", "charge.battery.ir.commingsoon");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Must happen before any event is raised, because handleStart looks "service_start" up
            // in htSubs.
            processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        this._service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "charge.battery.ir.commingsoon", processBA, this._service);
        }
        BA.LogInfo("** Service (commingsoon) Create **");
        processBA.raiseEvent(null, "service_create", new Object[0]);
        processBA.runHook("oncreate", this, null);
    }

    @Override // android.app.Service
    public void onStart(Intent intent, int startId) {
        handleStart(intent);
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleStart(intent);
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // START_STICKY lets Android restart the service after it is killed and call onStartCommand
        // again, possibly with a null intent, which handleStart tolerates.
        return START_STICKY;
    }

    /**
     * When no service_start sub is loaded, nothing is raised. A sub that takes a parameter
     * receives the broadcast carried under b4a_internal_intent if present, otherwise the start
     * intent itself, or an empty wrapper for a null intent.
     */
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (commingsoon) Start **");
        Method method = processBA.htSubs.get("service_start");
        if (method != null) {
            if (method.getParameterTypes().length > 0) {
                IntentWrapper intentWrapper = new IntentWrapper();
                if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent")) {
                        intentWrapper.setObject(intent.getParcelableExtra("b4a_internal_intent"));
                    } else {
                        intentWrapper.setObject(intent);
                    }
                }
                processBA.raiseEvent(null, "service_start", intentWrapper);
            } else {
                processBA.raiseEvent(null, "service_start", new Object[0]);
            }
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onDestroy() {
        BA.LogInfo("** Service (commingsoon) Destroy **");
        processBA.raiseEvent(null, "service_destroy", new Object[0]);
        // Cleared only after service_destroy is raised, so that sub still runs with the service
        // attached.
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Relays any broadcast into a start of this service, wrapping the broadcast so handleStart can
     * pass the original on to service_start.
     */
    public static class commingsoon_BR extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            Intent serviceIntent = new Intent(context, commingsoon.class);
            if (intent != null) {
                serviceIntent.putExtra("b4a_internal_intent", intent);
            }
            context.startService(serviceIntent);
        }
    }

    /**
     * Reads _title and _txt, so callers must set both first.
     */
    public static String _done() throws Exception {
        Common.DoEvents();
        CustomNotification customNotification = new CustomNotification();
        customNotification.Initialize(2);
        customNotification.setIcon(processBA, "icon");
        customNotification.SetTextColor(processBA, "text", Colors.Red);
        customNotification.SetTextSize(processBA, "title", 20);
        customNotification.SetText(processBA, "title", _title);
        customNotification.SetText(processBA, "text", _txt);
        customNotification.setOnGoingEvent(false);
        customNotification.setAutoCancel(false);
        customNotification.SetIntent("com");
        customNotification.Notify(processBA, 1);
        return "";
    }

    public static String _jobdone(httpjob job) throws Exception {
        if (job._success) {
            if (job._jobname.equals("httpjob1")) {
                String response = job._getstring();
                // Response is "packagename#text#title"
                String[] parts = Regex.Split("#", response);
                if (parts.length < 3) {
                    return "";
                }
                // sooon.iz holds only the most recently notified package, and a missing file
                // counts as empty, so the first record always notifies. Because the check is a
                // substring match, a stored "com.app.pro" also suppresses "com.app".
                String shown = File.Exists(File.getDirInternal(), "sooon.iz") ? File.ReadString(File.getDirInternal(), "sooon.iz") : "";
                _packagename = parts[0];
                if (!shown.contains(parts[0])) {
                    File.WriteString(File.getDirInternal(), "sooon.iz", _packagename);
                    _title = parts[2];
                    _txt = parts[1];
                    _done();
                }
            } else if (job._jobname.equals("httpjob2")) {
                String answer = job._getstring();
                // httpjob2 acts as a gate, and only an answer containing "start" reuses httpjob1
                // for the record download.
                if (answer.contains("start")) {
                    _httpjob1._download("http://updates.example/app/check.html");
                }
            }
            return "";
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        _timer1 = new Timer();
        _httpjob1 = new httpjob();
        _httpjob2 = new httpjob();
        _packagename = "";
        _title = "";
        _txt = "";
        return "";
    }

    public static String _service_create() throws Exception {
        // The timer fires every 360000 ms, which is six minutes, and is enabled only in
        // _service_start.
        _timer1.Initialize(processBA, "timer1", 360000);
        _httpjob1._initialize(processBA, "httpjob1", getObject());
        _httpjob2._initialize(processBA, "httpjob2", getObject());
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper intentWrapper) throws Exception {
        _timer1.setEnabled(true);
        return "";
    }

    /**
     * Each tick starts httpjob2; its result arrives in _jobdone under the job name "httpjob2".
     */
    public static String _timer1_tick() throws Exception {
        _httpjob2._download("http://updates.example/app/id.html");
        return "";
    }
}
