/*
 * Shows the notice of a coming app that commingsoon holds in its statics: the title and text in
 * two labels, the app icon, a star that opens the store page for the notice's package, and a close
 * button. onCreate sets up the B4A contexts and an empty panel, then raises activity_create, which
 * loads the "first" layout and fills it.
 */
package charge.battery.ir;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class com extends Activity {
    public static com mostCurrent;
    public static BA processBA;
    BA activityBA;
    public Common __c = null;
    public PanelWrapper _activity = null;
    public TextView _label1 = null;
    public TextView _label2 = null;
    public ImageView _imageview1 = null;
    public main _main = null;
    public commingsoon _commingsoon = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so it is null only for the first com created in this process; only
        // then are the subs loaded and the process globals run.
        boolean isFirst = processBA == null;
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "charge.battery.ir", "charge.battery.ir.com");
            processBA.loadHtSubs(getClass());
            main.initializeProcessGlobals();
        }
        activityBA = new BA(this, null, processBA, "charge.battery.ir", "charge.battery.ir.com");
        _activity = new PanelWrapper();
        _activity.setObject(new AbsoluteLayout(this));
        setContentView(_activity.getObject());
        BA.LogInfo("** Activity (com) Create, isFirst = " + isFirst + " **");
        // Goes through the subs map to _activity_create with isFirst; that sub reads mostCurrent,
        // so mostCurrent must already be this activity.
        processBA.raiseEvent(null, "activity_create", isFirst);
    }

    public static String _activity_create(boolean firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("first", mostCurrent.activityBA);
        // The label fields are null until LoadLayout above sets them; label2 takes the notice's
        // title and label1 its text.
        mostCurrent._label2.setText(commingsoon._title);
        mostCurrent._label1.setText(commingsoon._txt);
        mostCurrent._imageview1.setImageResource(R.drawable.icon);
        return "";
    }

    public static String _cls_click() throws Exception {
        mostCurrent.finish();
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _star_click() throws Exception {
        mostCurrent.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + commingsoon._packagename)));
        return "";
    }
}
