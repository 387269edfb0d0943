// Stand-in for the B4A runtime's ViewWrapper, written for this app: a view placed in an
// absolute layout, as the designer scripts and the modules move it.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

public class ViewWrapper<T extends View> {
    private T view;

    public void setObject(T view) {
        this.view = view;
    }

    public T getObject() {
        return view;
    }

    private AbsoluteLayout.LayoutParams params() {
        if (!(view.getLayoutParams() instanceof AbsoluteLayout.LayoutParams)) {
            view.setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        }
        return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
    }

    public int getLeft() {
        return params().x;
    }

    public void setLeft(int left) {
        params().x = left;
        view.requestLayout();
    }

    public int getTop() {
        return params().y;
    }

    public void setTop(int top) {
        params().y = top;
        view.requestLayout();
    }

    public int getWidth() {
        return params().width;
    }

    public void setWidth(int width) {
        params().width = width;
        view.requestLayout();
    }

    public int getHeight() {
        return params().height;
    }

    public void setHeight(int height) {
        params().height = height;
        view.requestLayout();
    }
}
