/*
 * A linear container that acts as a single-choice menu: selectItem marks the Selectable child
 * whose view id matches and clears the other Selectable children, then reports the new choice to
 * the registered OnItemSelectedListener. Items such as BBMenuLayout reach this group as their
 * parent and, when clicked, call selectItem or the listener directly.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * Des: 菜单或按钮组
 */
public class BBMenuGroup extends AutoLinearLayout {

    /**
     * 可被选中的子项
     */
    public interface Selectable {
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }

    private OnItemSelectedListener listener;

    public BBMenuGroup(Context context) {
        super(context);

        init(context, null);
    }

    public BBMenuGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public BBMenuGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {

    }


    /**
     * 选择某一个
     *
     * @param checkedId 要选中的子项 id
     */
    public void selectItem(int checkedId) {
        // When PatchProxy reports the call as supported, the selection logic below is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[]{new Integer(checkedId)}, this, changeQuickRedirect, false, "do(int)", new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Children that do not implement Selectable are left untouched. If no child has checkedId,
        // every Selectable child ends up deselected and the listener is not called.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof Selectable) {
                int id = view.getId();
                if (id == checkedId) {
                    // The callback fires only on a change, so selecting the item that is already
                    // selected reports nothing. It runs inside the loop, so children after the
                    // match may still be selected when the listener runs.
                    if (!view.isSelected()) {
                        view.setSelected(true);
                        if (listener != null) {
                            listener.onItemSelected(checkedId);
                        }
                    }
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    public OnItemSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
