package com.solrevia.third.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

/**
 * selector 管理器类
 */
public class SelectorUtils {
    /**
     * 这个drawable根据控件选择的状态，改变自身显示的内容（按住和没按住的时候显示不同的颜色）
     *
     * @param unpressed He have unpressed state in an image.
     * @param pressed   He have pressed state in an image.
     */
    public static Drawable getButtonDrawable(Drawable unpressed, Drawable pressed) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // StateListDrawable uses the first entry that matches, so the wildcard must come after the
        // pressed entry or it would match every state.
        bg.addState(StateSet.WILD_CARD, unpressed);
        return bg;
    }

    /**
     * 这个drawable根据控件选择的状态，改变自身显示的内容（选中和没选中的时候显示不同的颜色）
     *
     * @param unchecked He have off state in an image.
     * @param checked   He have on state in an image.
     */
    public static Drawable getRadioButtonDrawable(Drawable unchecked, Drawable checked) {
        StateListDrawable bg = new StateListDrawable();
        // A negative attribute matches when the view is not checked, so these two entries cover
        // every state.
        bg.addState(new int[]{-android.R.attr.state_checked}, unchecked);
        bg.addState(new int[]{android.R.attr.state_checked}, checked);
        return bg;
    }
}
