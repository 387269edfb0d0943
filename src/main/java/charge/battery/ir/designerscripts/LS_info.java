/*
 * Scales all views at rate 0.3 and then stretches sv1 over the whole parent, giving it left and
 * top 0 and exactly the given width and height.
 */
package charge.battery.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_info {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("sv1").vw.setLeft((int) (0.0d * width));
        views.get("sv1").vw.setWidth((int) ((1.0d * width) - (0.0d * width)));
        views.get("sv1").vw.setTop((int) (0.0d * height));
        views.get("sv1").vw.setHeight((int) ((1.0d * height) - (0.0d * height)));
    }
}
