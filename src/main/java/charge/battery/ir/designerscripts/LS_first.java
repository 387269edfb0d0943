/*
 * Lays out the "first" layout: all views are scaled at rate 0.3, and then each view is placed at
 * fractions of the parent size, with its width and height set to the right or bottom fraction
 * minus the left or top fraction, truncated to int. For a width of 1000, label1 gets left 30 and
 * width 940.
 */
package charge.battery.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_first {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("label1").vw.setLeft((int) (0.03d * width));
        views.get("label1").vw.setWidth((int) ((0.97d * width) - (0.03d * width)));
        views.get("label1").vw.setTop((int) (0.15d * height));
        views.get("label1").vw.setHeight((int) ((0.82d * height) - (0.15d * height)));
        views.get("imageview1").vw.setLeft((int) (0.18d * width));
        views.get("imageview1").vw.setWidth((int) ((0.43d * width) - (0.18d * width)));
        views.get("imageview1").vw.setTop((int) (0.02d * height));
        views.get("imageview1").vw.setHeight((int) ((0.19d * height) - (0.02d * height)));
        views.get("label2").vw.setLeft((int) (0.45d * width));
        views.get("label2").vw.setWidth((int) ((0.85d * width) - (0.45d * width)));
        views.get("label2").vw.setTop((int) (0.03d * height));
        views.get("label2").vw.setHeight((int) ((0.15d * height) - (0.03d * height)));
        // star and cls share the bottom band from 84% to 96% of the height, cls on the left and
        // star on the right; for a height of 1000 both get top 840 and height 120.
        views.get("star").vw.setLeft((int) (0.47d * width));
        views.get("star").vw.setWidth((int) ((0.96d * width) - (0.47d * width)));
        views.get("cls").vw.setLeft((int) (0.05d * width));
        views.get("cls").vw.setWidth((int) ((0.43d * width) - (0.05d * width)));
        views.get("star").vw.setTop((int) (0.84d * height));
        views.get("star").vw.setHeight((int) ((0.96d * height) - (0.84d * height)));
        views.get("cls").vw.setTop((int) (0.84d * height));
        views.get("cls").vw.setHeight((int) ((0.96d * height) - (0.84d * height)));
    }
}
