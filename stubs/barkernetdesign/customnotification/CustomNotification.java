// Stand-in for the CustomNotification library, written for this app: a notification whose
// content is one of the app's notification layouts, its views set by their id names.
package barkernetdesign.customnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;

public class CustomNotification {
    /** The library's layouts, by the number Initialize takes. */
    private static final String[] LAYOUTS = {"cm", "onetextplusimageplusprogress", "twotext", "twotextplusimage"};
    private RemoteViews views;
    private int icon;
    private boolean onGoing;
    private boolean autoCancel;
    private String activity;

    public void Initialize(int layout) {
        views = new RemoteViews(BA.applicationContext.getPackageName(), resource("layout", LAYOUTS[layout]));
    }

    private static int resource(String type, String name) {
        return BA.applicationContext.getResources().getIdentifier(name, type, BA.applicationContext.getPackageName());
    }

    public void setIcon(BA ba, String drawable) {
        icon = resource("drawable", drawable);
    }

    public void SetTextColor(BA ba, String view, int color) {
        views.setTextColor(resource("id", view), color);
    }

    public void SetTextSize(BA ba, String view, float size) {
        views.setTextViewTextSize(resource("id", view), TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void SetText(BA ba, String view, String text) {
        views.setTextViewText(resource("id", view), text);
    }

    public void setOnGoingEvent(boolean onGoing) {
        this.onGoing = onGoing;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /** The activity module that a tap on the notification opens. */
    public void SetIntent(String activity) {
        this.activity = activity;
    }

    public void Notify(BA ba, int id) throws ClassNotFoundException {
        Context context = BA.applicationContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("custom", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent(context, Class.forName(context.getPackageName() + "." + activity));
        Notification notification = new Notification.Builder(context, "custom")
                .setSmallIcon(icon)
                .setContent(views)
                .setOngoing(onGoing)
                .setAutoCancel(autoCancel)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        manager.notify(id, notification);
    }
}
