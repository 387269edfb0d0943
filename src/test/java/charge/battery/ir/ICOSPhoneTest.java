/*
 * Checks ICOSPhone's readings and actions under Robolectric through the phone object of a freshly
 * built main. Before each test, startMain gives a new process on a set device, with the screen
 * sized by qualifiers. The tests cover device data, the MakeCall dialog, StartCamera's broadcast,
 * and the battery and storage rules. call drives the dialog and returns the activity it starts, if
 * any.
 */
package charge.battery.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import giuseppe.salvi.icos.library.ICOSPhone;

import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ICOSPhoneTest {
    private android.app.Application context;
    private main activity;
    private ICOSPhone phone;

    @Before
    public void startMain() {
        context = RuntimeEnvironment.getApplication();
        // This must run before the activity is built, so onCreate treats itself as the process's
        // first and reads this battery and storage state.
        Start.giveDeviceState(45, 315);
        // With these qualifiers the display measures 480 by 800, the sizes the first test expects.
        RuntimeEnvironment.setQualifiers("w480dp-h800dp");
        activity = Robolectric.buildActivity(main.class).setup().get();
        // This is the object that _globals made during onCreate.
        phone = activity._phone;
    }

    @Test
    public void deviceDataCallsReturnTheDeviceState() throws Exception {
        assertEquals(480, phone.GetDisplayMetricsWidth(activity.activityBA));
        assertEquals(800, phone.GetDisplayMetricsHeight(activity.activityBA));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setMacAddress("02:00:00:00:00:07");
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {10, 0, 0, 7}));
        // The connection info has to be on the Wi-Fi manager before the SSID, MAC and IP getters
        // read it.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertTrue(phone.getAccessWiFiState().contains("home"));
        assertEquals("02:00:00:00:00:07", phone.getMacAddres());
        assertEquals("10.0.0.7", phone.getIPAddress());
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("8998");
        assertEquals("8998", phone.getSimCardNumber());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:33:44:55");
        assertEquals("00:11:22:33:44:55", phone.getBlueToothSerial());
        // With no Bluetooth address, the serial getter gives the text "BlueTooth is Off" instead
        // of null.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress(null);
        assertEquals("BlueTooth is Off", phone.getBlueToothSerial());
        assertEquals(1.4, ICOSPhone.getVersion(), 0);
    }

    /**
     * Searches depth first and returns the first EditText under view, or null. The loop's
     * instanceof check ends it at once for a view that is not a group.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the MakeCall dialog, types only when typed is not null, and confirms. Idling the main
     * looper runs the queued work before the started activity is read; the result is null when
     * nothing was started.
     */
    private Intent call(String typed) {
        phone.MakeCall(activity.activityBA, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = field(dialog.getWindow().getDecorView());
        if (typed != null) {
            input.performClick();
            input.append(typed);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void makeCallDialsOnlyATypedNumber() {
        assertNull(call(null));
        assertEquals("the Field is empty", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means the next check sees a toast that the empty string made, not
        // the one left by the null case.
        ShadowToast.reset();
        assertNull(call(""));
        assertEquals("the Field is empty", ShadowToast.getTextOfLatestToast());
        Intent intent = call("5551234");
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:5551234", intent.getDataString());
        // Only the new-task bit is masked out, so other flags the intent may carry don't matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void startCameraSendsAnOrderedCameraButtonBroadcast() {
        // Arrays let the anonymous receiver write its results, since locals captured by it must be
        // effectively final.
        boolean[] ordered = {false};
        int[] key = {0};
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ordered[0] = isOrderedBroadcast();
                key[0] = intent.<KeyEvent>getParcelableExtra(Intent.EXTRA_KEY_EVENT).getKeyCode();
            }
        }, new IntentFilter("android.intent.action.CAMERA_BUTTON"), Context.RECEIVER_EXPORTED);
        phone.StartCamera(activity.activityBA);
        // The broadcast is delivered only when the main looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(ordered[0]);
        assertEquals(KeyEvent.KEYCODE_CAMERA, key[0]);
    }

    @Test
    public void readingsFollowTheirRules() {
        // The level reads as level/scale in percent (90/200 gives 45), and the temperature in
        // tenths of a degree (400 gives 40.0 °C and 104 °F, which shows as "104.").
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 400));
        assertEquals(45f, phone.Level(), 0.001f);
        assertEquals("40.0", phone.Celsius());
        assertEquals("104.", phone.Farenheit());
        // With the card removed, all three memory getters give the same message, which quotes the
        // storage state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        String missing = "SD card not found! SD card state is \"removed\".";
        assertEquals(missing, phone.getTotalMemory());
        assertEquals(missing, phone.getAvailMemory());
        assertEquals(missing, phone.getUsedMemory());
    }
}
