/*
 * Runs the whole app under Robolectric as a start command, printing what each tab shows and what
 * the notification says, and holds the helpers that the tests share. giveDeviceState resets the
 * modules' statics and sets the battery, storage and operator. serve points HTTP at a local update
 * server. runStartedService and tick then run the update service and advance the clock until a
 * notification comes.
 */
package charge.battery.ir;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import updates.UpdateServer;

/**
 * The start command (README): runs the app under Robolectric as Android would, and prints what
 * each tab shows and the notification that comes. It is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * A new process of the app (the modules' statics outlive a test here) on a device that reports
     * what a phone would: battery, storage and operator.
     */
    static void giveDeviceState(int level, int temperature) {
        // A null processBA makes the next onCreate of each module treat itself as the process's
        // first.
        main.processBA = null;
        com.processBA = null;
        commingsoon.processBA = null;
        battery(level, temperature);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These stats are a block count, then free and available blocks; with 4096-byte blocks the
        // total is about 3.81 GB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 250000);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Irancell");
        shadowOf(telephony).setNetworkOperator("43235");
    }

    static void battery(int level, int temperature) {
        // Scale 100 makes the level a percentage, and the temperature is in tenths of a degree
        // (315 is 31.5 °C). The broadcast is sticky, so readers that ask later still get the last
        // one sent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
    }

    /** Starts the update server stand-in on a free port and points the JVM's proxy at it. */
    static UpdateServer serve(java.nio.file.Path folder) throws Exception {
        UpdateServer server = new UpdateServer(folder, 0);
        // The JVM's HTTP requests then go to this server, whatever host they name; the properties
        // stay set for the rest of the JVM.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Runs the service that was asked for last, as Android would. */
    static void runStartedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Uses the intent main sent, with flags 0 and start id 1.
        Robolectric.buildService(commingsoon.class, intent).create().startCommand(0, 1);
    }

    /** Moves the clock past the update timer and gives the requests it starts time to answer. */
    static Notification tick() throws InterruptedException {
        // Moves the clock six minutes ahead.
        ShadowLooper.idleMainLooper(360000, TimeUnit.MILLISECONDS);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits at most 250 × 20 ms = 5 s, idling the looper each time so the answers of
        // background requests get posted, and stops as soon as a notification exists; when none
        // came, getNotification gives null.
        for (int i = 0; i < 250 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(manager).getNotification(1);
    }

    /** The notification's content as it shows. */
    static View content(Notification notification) {
        Context context = RuntimeEnvironment.getApplication();
        // Inflates the notification's remote views under a throwaway parent, so their text can be
        // read.
        return notification.contentView.apply(context, new FrameLayout(context));
    }

    /**
     * Prints, depth first, only views tagged with a String: a SeekBar as progress of max, a
     * TextView as its text, and any other view as empty.
     */
    private static void print(View view) {
        if (view.getTag() instanceof String) {
            String shows = view instanceof SeekBar ? ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax()
                    : view instanceof TextView ? ((TextView) view).getText().toString() : "";
            System.out.println("  " + view.getTag() + ": " + shows);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        giveDeviceState(45, 315);
        // The answers come from the folder named by the "updates" system property, by default
        // "updates" under the working directory.
        UpdateServer server = serve(Paths.get(System.getProperty("updates", "updates")).toAbsolutePath());
        main activity = Robolectric.buildActivity(main.class).setup().get();
        runStartedService();
        TabHost tabs = activity._tb.getObject();
        for (String tab : new String[] {"Info", "Settings"}) {
            System.out.println("Tab " + tab + ":");
            // Each tab is found by its title, and its content view is looked up by the id in its
            // spec.
            print(tabs.findViewById(shadowOf(shadowOf(tabs).getSpecByTag(tab)).getContentViewId()));
        }
        Notification notification = tick();
        server.stop();
        if (notification == null) {
            System.out.println("No notification.");
        } else {
            View shows = content(notification);
            System.out.println("Notification: " + ((TextView) shows.findViewById(R.id.title)).getText()
                    + " / " + ((TextView) shows.findViewById(R.id.text)).getText());
        }
    }
}
