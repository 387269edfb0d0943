// Stand-in for the B4A runtime's layout loader, written for this app. A designer layout is the
// Android layout res/layout/<name>.xml whose views carry their designer names as tags. Loading it
// adds its views to a parent, runs the layout's designer script LS_<name> with the parent's size,
// binds each view to the module's field _<name> and raises <name>_click and
// <name>_valuechanged in the module.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static int layoutWidth;
    private static int layoutHeight;

    /**
     * Only the view is kept here, while B4A's ViewWrapperAndAnchor also carries the designer's
     * anchor settings for each view.
     */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw = new ViewWrapper<>();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * The designer's auto scale: sizes, places and text grow by 1 + rate * (size / standard - 1),
     * the standard being the 320 x 480 dip variant less its 50 dip title.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        float density = BA.applicationContext.getResources().getDisplayMetrics().density;
        double scale = 1 + scaleRate * ((layoutWidth + layoutHeight) / density / (320 + 430) - 1);
        for (ViewWrapperAndAnchor view : views.values()) {
            ViewWrapper<View> vw = view.vw;
            vw.setLeft((int) (vw.getLeft() * scale));
            vw.setTop((int) (vw.getTop() * scale));
            vw.setWidth(vw.getWidth() > 0 ? (int) (vw.getWidth() * scale) : vw.getWidth());
            vw.setHeight(vw.getHeight() > 0 ? (int) (vw.getHeight() * scale) : vw.getHeight());
            if (vw.getObject() instanceof TextView) {
                TextView text = (TextView) vw.getObject();
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (text.getTextSize() * scale));
            }
        }
    }

    public static void loadLayout(String file, ViewGroup parent, BA ba) {
        int[] size = sizeOf(parent);
        layoutWidth = size[0];
        layoutHeight = size[1];
        int before = parent.getChildCount();
        String packageName = ba.context.getPackageName();
        // Views come from an inflated Android XML layout here, while B4A's LoadLayout reads the
        // designer's .bal file from the app's assets.
        LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(file, "layout", packageName), parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = before; i < parent.getChildCount(); i++) {
            collect(parent.getChildAt(i), views);
        }
        try {
            Class.forName(packageName + ".designerscripts.LS_" + file)
                    .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, layoutWidth, layoutHeight, ba.context.getResources().getDisplayMetrics().density);
            for (String name : views.keySet()) {
                bind(name, views.get(name).vw.getObject(), ba);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The parent's size: its own, or that of the nearest sized view above it, or the screen's. */
    private static int[] sizeOf(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params != null && params.width > 0 && params.height > 0) {
                return new int[] {params.width, params.height};
            }
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    private static void collect(View view, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        if (view.getTag() instanceof String) {
            ViewWrapperAndAnchor entry = new ViewWrapperAndAnchor();
            entry.vw.setObject(view);
            views.put((String) view.getTag(), entry);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(String name, View view, BA ba) throws ReflectiveOperationException {
        try {
            Field field = ba.activity.getClass().getField("_" + name);
            Object value = view;
            if (ViewWrapper.class.isAssignableFrom(field.getType())) {
                ViewWrapper wrapper = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
                wrapper.setObject(view);
                value = wrapper;
            }
            field.set(ba.activity, value);
        } catch (NoSuchFieldException e) {
            // The module keeps no field for this view.
        }
        // Only click, and value changed on seek bars, are wired here, while B4A raises every event
        // a view type has, such as LongClick, when the module has a sub for it.
        if (ba.htSubs.containsKey(name + "_click")) {
            view.setOnClickListener(v -> ba.raiseEvent(v, name + "_click"));
        }
        if (view instanceof SeekBar && ba.htSubs.containsKey(name + "_valuechanged")) {
            ((SeekBar) view).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean userChanged) {
                    ba.raiseEvent(seekBar, name + "_valuechanged", value, userChanged);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }
}
