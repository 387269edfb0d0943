/*
 * Shows the device's readings on an Info tab and, on a Settings tab, controls for Wi-Fi, the LED,
 * GPS, Bluetooth and brightness, all through one ICOSPhone object. onCreate builds the B4A
 * contexts, then raises "globals", which makes the phone object, and then "activity_create", which
 * loads the layouts, initializes the phone, fills the Info labels and starts the commingsoon
 * service. The button subs run when their views are clicked, and each one acts on mostCurrent, the
 * latest main created.
 */
package charge.battery.ir;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;

import giuseppe.salvi.icos.library.ICOSPhone;

public class main extends Activity {
    public static main mostCurrent;
    public static BA processBA;
    /**
     * Set on the first call, so the three modules' process globals run once per process even
     * though both main and com call initializeProcessGlobals.
     */
    private static boolean processGlobalsRun = false;
    BA activityBA;
    public Common __c = null;
    public PanelWrapper _activity = null;
    public ICOSPhone _phone = null;
    public TabHostWrapper _tb = null;
    public ScrollViewWrapper _sv1 = null;
    public ScrollViewWrapper _sv2 = null;
    public TextView _label1 = null;
    public TextView _label2 = null;
    public TextView _label3 = null;
    public TextView _label4 = null;
    public TextView _label5 = null;
    public TextView _label6 = null;
    public TextView _label7 = null;
    public TextView _label8 = null;
    public TextView _label9 = null;
    public commingsoon _commingsoon = null;
    public com _com = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        boolean isFirst = processBA == null;
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "charge.battery.ir", "charge.battery.ir.main");
            processBA.loadHtSubs(getClass());
            initializeProcessGlobals();
        }
        activityBA = new BA(this, null, processBA, "charge.battery.ir", "charge.battery.ir.main");
        _activity = new PanelWrapper();
        _activity.setObject(new AbsoluteLayout(this));
        setContentView(_activity.getObject());
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // This must come before activity_create, because _globals makes the ICOSPhone that
        // _activity_create initializes and reads; it runs on every create, so each main gets its
        // own phone object.
        processBA.raiseEvent(null, "globals");
        processBA.raiseEvent(null, "activity_create", isFirst);
    }

    /**
     * A later call does nothing because of the flag. A checked exception from a module's sub is
     * rethrown inside a RuntimeException, since callers don't declare it.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                commingsoon._process_globals();
                com._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _activity_create(boolean firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        // The tab titles "Info" and "Settings" are also the tags the tests use to find the tabs;
        // the third argument names the layout for each tab.
        mostCurrent._tb.AddTab(mostCurrent.activityBA, "Info", "info");
        mostCurrent._tb.AddTab(mostCurrent.activityBA, "Settings", "set");
        // set1 before info1: both have a label1, and the field is to end on info1's.
        mostCurrent._sv2.getPanel().LoadLayout("set1", mostCurrent.activityBA);
        mostCurrent._sv1.getPanel().LoadLayout("info1", mostCurrent.activityBA);
        // The phone must be initialized before _button12_click reads from it on the next line.
        mostCurrent._phone.Initialize(mostCurrent.activityBA, "phone");
        // Fills the Info labels once at start; the refresh button calls the same sub again later.
        _button12_click();
        Common.StartService(processBA, commingsoon.getObject());
        return "";
    }

    public static String _button1_click() throws Exception {
        // Asks in a dialog first; confirming it switches Wi-Fi to the other state, as MainTest
        // checks.
        mostCurrent._phone.WiFiOnOff(mostCurrent.activityBA, null, null);
        return "";
    }

    public static String _button12_click() throws Exception {
        // Level gives a float, and NumberToString drops a whole value's fraction: a level of 45.0
        // shows as "45%".
        mostCurrent._label1.setText(BA.NumberToString(mostCurrent._phone.Level()) + "%");
        mostCurrent._label2.setText(mostCurrent._phone.Celsius());
        mostCurrent._label3.setText(mostCurrent._phone.Farenheit());
        mostCurrent._label4.setText(ICOSPhone.getDeviceModel());
        mostCurrent._label5.setText(ICOSPhone.getOSVersion());
        mostCurrent._label6.setText(mostCurrent._phone.getNetworkOperatorName());
        mostCurrent._label7.setText(mostCurrent._phone.getTotalMemory());
        mostCurrent._label8.setText(mostCurrent._phone.getAvailMemory());
        mostCurrent._label9.setText(mostCurrent._phone.getUsedMemory());
        return "";
    }

    public static String _button2_click() throws Exception {
        mostCurrent._phone.LedOnOff(mostCurrent.activityBA, null, null);
        return "";
    }

    public static String _button22_click() throws Exception {
        mostCurrent.finish();
        return "";
    }

    public static String _button3_click() throws Exception {
        mostCurrent._phone.GPSOnOff(mostCurrent.activityBA, null);
        return "";
    }

    public static String _button4_click() throws Exception {
        mostCurrent._phone.BluetoothOnOff(mostCurrent.activityBA, null);
        return "";
    }

    public static String _button5_click() throws Exception {
        mostCurrent._phone.OpenGpsSetting();
        return "";
    }

    public static String _button6_click() throws Exception {
        mostCurrent._phone.OpenWiFiSettings(mostCurrent.activityBA);
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._phone = new ICOSPhone();
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * userchanged is ignored; MainTest shows that a progress of 50 gives a window brightness of
     * 0.5.
     */
    public static String _seekbar1_valuechanged(int value, boolean userchanged) throws Exception {
        mostCurrent._phone.setBrightness(value);
        return "";
    }
}
