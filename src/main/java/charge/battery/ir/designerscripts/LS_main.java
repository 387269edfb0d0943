/*
 * Scales all views at rate 0.3 and then makes tb full width, leaving the top tenth empty; for a
 * height of 800, tb gets top 80 and height 720.
 */
package charge.battery.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("tb").vw.setLeft((int) (0.0d * width));
        views.get("tb").vw.setWidth((int) ((1.0d * width) - (0.0d * width)));
        views.get("tb").vw.setTop((int) (0.1d * height));
        views.get("tb").vw.setHeight((int) ((1.0d * height) - (0.1d * height)));
    }
}
