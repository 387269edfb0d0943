/*
 * Checks main through its views under Robolectric, starting each test from a new process on the
 * same device state. It covers the tab layout and positions, the Info readings and refresh, the
 * brightness seek bar, the Settings buttons whose dialogs switch Wi-Fi, Bluetooth, GPS and the
 * LED, a device without Bluetooth, and the buttons that open system settings. clickAndConfirm
 * stands for a user who taps a button and then accepts its dialog.
 */
package charge.battery.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.SeekBar;

import giuseppe.salvi.icos.library.ICOSPhone;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Context context;

    @Before
    public void giveDeviceState() {
        context = RuntimeEnvironment.getApplication();
        // A level of 45 and a temperature of 315 make the readings "45%" and "31.5" that the tests
        // expect.
        Start.giveDeviceState(45, 315);
    }

    private static main start() {
        // setup runs create, start and resume, so onCreate raises globals and activity_create
        // before the activity is returned.
        return Robolectric.buildActivity(main.class).setup().get();
    }

    /**
     * This holds only for views whose parent is an AbsoluteLayout; for any other view the cast
     * throws.
     */
    private static AbsoluteLayout.LayoutParams place(View view) {
        return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
    }

    /**
     * Reads the public field "_label" plus the number by reflection on main.mostCurrent, so
     * text(1) gives the text of _label1 on the latest main.
     */
    private static String text(int label) throws Exception {
        return ((android.widget.TextView) main.class.getField("_label" + label).get(main.mostCurrent)).getText().toString();
    }

    @Test
    public void startLaysOutBothTabsAndStartsTheUpdateService() {
        main activity = start();
        // The tabs are found by the titles that activity_create gave to AddTab.
        assertNotNull(shadowOf(activity._tb.getObject()).getSpecByTag("Info"));
        assertNotNull(shadowOf(activity._tb.getObject()).getSpecByTag("Settings"));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(0, place(activity._tb.getObject()).x);
        assertEquals(width, place(activity._tb.getObject()).width);
        // label1 starts at 40% of the width and fills the rest: on a 480-pixel screen, x is 192
        // and the width 288.
        assertEquals((int) (0.4d * width), place(activity._label1).x);
        assertEquals((int) ((1.0d * width) - (0.4d * width)), place(activity._label1).width);
        View button1 = activity._sv2.getObject().findViewWithTag("button1");
        // button1 starts a quarter of the way across: x is 120 on a 480-pixel screen.
        assertEquals((int) (0.25d * width), place(button1).x);
        assertEquals("Wi-Fi", ((android.widget.Button) button1).getText().toString());
        // activity_create asked for the commingsoon service; Robolectric records the request
        // without running it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(commingsoon.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void infoTabShowsTheDeviceReadingsAndRefreshReadsThemAgain() throws Exception {
        main activity = start();
        assertEquals("45%", text(1));
        assertEquals("31.5", text(2));
        // 31.5 °C is 31.5 × 1.8 + 32 = 88.7 °F.
        assertEquals("88.7", text(3));
        assertTrue(text(4).startsWith(android.os.Build.MODEL));
        assertEquals("OS Version Buil " + android.os.Build.VERSION.RELEASE, text(5));
        // The operator's name and its code, joined by a dash, as giveDeviceState set them.
        assertEquals("Irancell-43235", text(6));
        // With 4096-byte blocks, 1000000 blocks are 3.81 GB, the 250000 available blocks are 0.95
        // GB, and the 750000 others are 2.86 GB.
        assertEquals("Total Memory: 3.81 GB", text(7));
        assertEquals("Avail Memory: 0.95 GB", text(8));
        assertEquals("Used Memory: 2.86 GB", text(9));
        // This replaces the sticky battery broadcast, so only a refresh brings the new level into
        // the label.
        Start.battery(80, 315);
        activity._sv1.getObject().findViewWithTag("button12").performClick();
        assertEquals("80%", text(1));
        activity._sv1.getObject().findViewWithTag("button22").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seekBarSetsTheWindowBrightness() {
        main activity = start();
        ((SeekBar) activity._sv2.getObject().findViewWithTag("seekbar1")).setProgress(50);
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /**
     * Idling the main looper runs whatever the confirm button queued before the test checks its
     * effect.
     */
    private static void clickAndConfirm(main activity, String button) {
        activity._sv2.getObject().findViewWithTag(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dialogButtonsSwitchWhatTheyOffer() throws Exception {
        main activity = start();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Each button offers the opposite of the current state, so Wi-Fi is first turned off and
        // the first confirm turns it on.
        wifi.setWifiEnabled(false);
        clickAndConfirm(activity, "button1");
        assertTrue(wifi.isWifiEnabled());
        clickAndConfirm(activity, "button1");
        assertFalse(wifi.isWifiEnabled());

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.disable();
        clickAndConfirm(activity, "button4");
        assertTrue(bluetooth.isEnabled());
        clickAndConfirm(activity, "button4");
        assertFalse(bluetooth.isEnabled());

        clickAndConfirm(activity, "button3");
        // Switching GPS is checked through the broadcast it sends, using the first one with that
        // action.
        Intent gps = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> intent.getAction().equals("android.location.GPS_ENABLED_CHANGE")).findFirst().get();
        assertTrue(gps.getBooleanExtra("enabled", false));

        clickAndConfirm(activity, "button2");
        // The camera is private to ICOSPhone, so it is read by reflection.
        Field cameraField = ICOSPhone.class.getDeclaredField("mCamera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(activity._phone);
        assertEquals("on", camera.getParameters().get("flash-mode"));
        assertTrue(shadowOf(camera).isPreviewing());
        // While the light is on, a wake lock is held; the second confirm releases both the camera
        // and the lock.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        clickAndConfirm(activity, "button2");
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void bluetoothOnADeviceWithoutItSaysSo() {
        // This has to be set before start, so the activity's phone sees a device without
        // Bluetooth.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        main activity = start();
        activity._sv2.getObject().findViewWithTag("button4").performClick();
        assertEquals(" -- Your device has no BlueTooth -- ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("BlueTooth is Off", activity._phone.getBlueToothSerial());
    }

    @Test
    public void settingsButtonsOpenTheirScreens() {
        main activity = start();
        activity._sv2.getObject().findViewWithTag("button6").performClick();
        assertEquals("com.android.settings.wifi.WifiSettings", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity._sv2.getObject().findViewWithTag("button5").performClick();
        assertEquals("com.android.settings.SecuritySettings", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each button started exactly one activity, so none is left.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
