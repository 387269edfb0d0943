/*
 * Checks commingsoon's update check against a local update server that answers from files in a
 * temporary folder. Before each test it starts a new process, writes the first answer, starts the
 * server, builds main and runs the service that main asked for; Start.tick then waits for a
 * notification. An answer of package, text and title joined by '#' posts one notification, which
 * opens com. The last test checks that boot starts the service.
 */
package charge.battery.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import updates.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private Path folder;
    private UpdateServer server;
    private NotificationManager manager;

    @Before
    public void startAppAndServer() throws Exception {
        Start.giveDeviceState(45, 315);
        folder = Files.createTempDirectory("updates");
        // The server answers from the files in the "app" folder; answer writes one there.
        Files.createDirectories(folder.resolve("app"));
        answer("id.html", "start");
        server = Start.serve(folder);
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Building main makes activity_create ask for the service, and runStartedService then runs
        // it.
        Robolectric.buildActivity(main.class).setup();
        Start.runStartedService();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void answer(String file, String text) throws Exception {
        Files.writeString(folder.resolve("app").resolve(file), text);
    }

    @Test
    public void tickPostsTheNotificationOfANewAppOnceOnly() throws Exception {
        // With three '#' fields, the first is the package, the second the text and the third the
        // title.
        answer("check.html", "com.example.newapp#A new app is coming soon#Coming soon");
        Notification notification = Start.tick();
        View shows = Start.content(notification);
        TextView title = shows.findViewById(R.id.title);
        TextView text = shows.findViewById(R.id.text);
        assertEquals("Coming soon", title.getText().toString());
        assertEquals(20f, title.getTextSize(), 0.01f);
        assertEquals("A new app is coming soon", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        // The notification is neither ongoing nor cancelled when it is tapped.
        assertEquals(0, notification.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));

        // After the notification is cleared, the same answer posts nothing again: one app is
        // announced once only.
        manager.cancelAll();
        assertNull(Start.tick());
    }

    @Test
    public void shortAnswersAndFailedRequestsPostNothing() throws Exception {
        // An answer with only two fields posts nothing.
        answer("check.html", "com.example.newapp#A new app is coming soon");
        assertNull(Start.tick());
        answer("check.html", "com.example.newapp#A new app is coming soon#Coming soon");
        // With the server stopped the request fails, and that posts nothing either.
        server.stop();
        assertNull(Start.tick());
    }

    @Test
    public void notificationOpensComWhichOffersTheApp() throws Exception {
        answer("check.html", "com.example.newapp#A new app is coming soon#Coming soon");
        // The tap's intent opens com, which shows the title and text that the service kept in
        // commingsoon's statics.
        Intent intent = shadowOf(Start.tick().contentIntent).getSavedIntent();
        assertEquals(com.class.getName(), intent.getComponent().getClassName());
        com activity = Robolectric.buildActivity(com.class, intent).setup().get();
        assertEquals("Coming soon", activity._label2.getText().toString());
        assertEquals("A new app is coming soon", activity._label1.getText().toString());
        activity.findViewById(android.R.id.content).findViewWithTag("star").performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.newapp", store.getDataString());
        activity.findViewById(android.R.id.content).findViewWithTag("cls").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bootStartsTheService() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName());
        assertEquals(commingsoon.commingsoon_BR.class.getName(),
                context.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        // The services asked for during setup are cleared, so the next one comes from the
        // receiver.
        shadowOf(context).clearStartedServices();
        new commingsoon.commingsoon_BR().onReceive(context, boot);
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(commingsoon.class.getName(), started.getComponent().getClassName());
        // The receiver passes the boot intent along inside the service's start intent, under the
        // "b4a_internal_intent" extra.
        assertNotNull(started.getParcelableExtra("b4a_internal_intent", Intent.class));
    }
}
