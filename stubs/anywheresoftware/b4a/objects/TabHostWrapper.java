// Stand-in for the B4A runtime's TabHostWrapper, written for this app: each tab is a panel that
// holds a designer layout, sized to the tab host less its row of tabs.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.TabHost;

import anywheresoftware.b4a.BA;

public class TabHostWrapper extends ViewWrapper<TabHost> {
    public void AddTab(BA ba, String title, String layoutFile) {
        TabHost tabHost = getObject();
        if (tabHost.getTabContentView() == null) {
            tabHost.setup();
        }
        PanelWrapper panel = new PanelWrapper();
        panel.setObject(new AbsoluteLayout(ba.context));
        panel.getObject().setId(View.generateViewId());
        tabHost.getTabContentView().addView(panel.getObject());
        tabHost.addTab(tabHost.newTabSpec(title).setIndicator(title).setContent(panel.getObject().getId()));
        tabHost.getTabWidget().measure(0, 0);
        panel.getObject().setLayoutParams(new FrameLayout.LayoutParams(getWidth(), getHeight() - tabHost.getTabWidget().getMeasuredHeight()));
        panel.LoadLayout(layoutFile, ba);
    }
}
