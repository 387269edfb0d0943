/*
 * Lays out the "set1" layout: all views are scaled at rate 0.3, panel1 is placed as a band near
 * the top, label1 and seekbar1 are positioned, and six buttons are stacked in the middle half of
 * the width. Every size is a right or bottom fraction minus a left or top fraction, truncated to
 * int, and one width depends on panel1's already-set bounds, so the order of statements matters.
 */
package charge.battery.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_set1 {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("panel1").vw.setLeft((int) (0.05d * width));
        views.get("panel1").vw.setWidth((int) ((0.95d * width) - (0.05d * width)));
        views.get("panel1").vw.setTop((int) (0.1d * height));
        // The cast truncates the whole difference: for a height of 1000, 198.99… minus 100 gives
        // height 98, not 99.
        views.get("panel1").vw.setHeight((int) ((0.19899999999999998d * height) - (0.1d * height)));
        views.get("label1").vw.setLeft((int) (0.2d * width));
        views.get("label1").vw.setWidth((int) ((0.8d * width) - (0.2d * width)));
        views.get("seekbar1").vw.setLeft((int) (0.04d * width));
        // seekbar1 stretches to 9% of the width short of panel1's right edge, so panel1 must be
        // placed first. For a width of 1000, panel1's right edge is 50 + 900 = 950, and the
        // seekbar width is 950 − 90 − 40 = 820.
        views.get("seekbar1").vw.setWidth((int) ((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth()) - (0.09d * width) - (0.04d * width)));
        views.get("button1").vw.setLeft((int) (0.25d * width));
        views.get("button1").vw.setWidth((int) ((0.75d * width) - (0.25d * width)));
        views.get("button2").vw.setLeft((int) (0.25d * width));
        views.get("button2").vw.setWidth((int) ((0.75d * width) - (0.25d * width)));
        views.get("button4").vw.setLeft((int) (0.25d * width));
        views.get("button4").vw.setWidth((int) ((0.75d * width) - (0.25d * width)));
        views.get("button3").vw.setLeft((int) (0.25d * width));
        views.get("button3").vw.setWidth((int) ((0.75d * width) - (0.25d * width)));
        views.get("button5").vw.setLeft((int) (0.25d * width));
        views.get("button5").vw.setWidth((int) ((0.75d * width) - (0.25d * width)));
        views.get("button6").vw.setLeft((int) (0.25d * width));
        views.get("button6").vw.setWidth((int) ((0.75d * width) - (0.25d * width)));
        views.get("button6").vw.setTop((int) (0.7d * height));
        views.get("button6").vw.setHeight((int) ((0.799d * height) - (0.7d * height)));
        views.get("label1").vw.setTop((int) (0.0d * height));
        views.get("label1").vw.setHeight((int) ((0.099d * height) - (0.0d * height)));
        views.get("seekbar1").vw.setTop((int) (0.01d * height));
        views.get("seekbar1").vw.setHeight((int) ((0.109d * height) - (0.01d * height)));
        // The buttons are stacked top to bottom in the order button1, button4, button3, button2,
        // button6, button5, starting at 22%, 34%, 46%, 58%, 70% and 82% of the height. Each is
        // just under 10% tall, so a gap of about 2% remains between neighbours.
        views.get("button1").vw.setTop((int) (0.22d * height));
        views.get("button1").vw.setHeight((int) ((0.319d * height) - (0.22d * height)));
        views.get("button4").vw.setTop((int) (0.34d * height));
        views.get("button4").vw.setHeight((int) ((0.439d * height) - (0.34d * height)));
        views.get("button3").vw.setTop((int) (0.46d * height));
        // For a height of 1000, 558.99… minus 460 truncates to 98.
        views.get("button3").vw.setHeight((int) ((0.5589999999999999d * height) - (0.46d * height)));
        views.get("button2").vw.setTop((int) (0.58d * height));
        views.get("button2").vw.setHeight((int) ((0.679d * height) - (0.58d * height)));
        views.get("button5").vw.setTop((int) (0.82d * height));
        views.get("button5").vw.setHeight((int) ((0.919d * height) - (0.82d * height)));
    }
}
