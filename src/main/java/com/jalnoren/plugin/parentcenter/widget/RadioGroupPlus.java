/*
 * A LinearLayout that coordinates RadioButtons as a single choice, including buttons nested inside
 * child layouts. When a child is added, PassThroughHierarchyListener walks it and gives each
 * RadioButton it finds an id and the shared CheckedStateTracker. When one of them fires, the
 * tracker unchecks the button under checkedId and records the new id through setCheckedId, which
 * notifies the OnCheckedIdChangeListener. check and clearCheck drive the same state from code. The
 * ignoreCheckChanges flag, set around the group's own unchecking in the tracker, addView and
 * onFinishInflate, makes the tracker ignore those changes.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalnoren.plugin.parentcenter.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RadioGroupPlus extends LinearLayout {

    /**
     * Id of the button the group treats as checked, or View.NO_ID for none. It can be set from XML
     * before that button exists.
     */
    private int checkedId = View.NO_ID;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private OnCheckedIdChangeListener checkedListener;
    private PassThroughHierarchyListener passThroughListener;

    /**
     * While true, CheckedStateTracker returns at once, so the group's own unchecking does not
     * re-enter the tracker and change checkedId.
     */
    private boolean ignoreCheckChanges = false;

    public interface OnCheckedIdChangeListener {
        void onCheckedIdChanged(RadioGroupPlus group, int checkedId);
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            // When PatchProxy reports the call as supported, the body is skipped; the other
            // methods that ask PatchProxy first behave the same way.
            if (PatchProxy.proxy(new Object[]{view, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "onCheckedChanged(CompoundButton,boolean)", new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
                return;
            }

            // The setButtonChecked call below unchecks the old button, which calls this tracker
            // again. The flag makes that inner call return at this point.
            if (ignoreCheckChanges) {
                return;
            }

            ignoreCheckChanges = true;
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false);
            }
            ignoreCheckChanges = false;

            // Whatever the new checked state, the id of the button that fired becomes checkedId.
            int id = view.getId();
            setCheckedId(id);
        }
    }


    public RadioGroupPlus(Context context) {
        super(context);
        // Only this constructor sets vertical orientation; the XML constructor takes orientation
        // from the attributes read by LinearLayout.
        setOrientation(VERTICAL);

        setUpListeners();
    }

    public RadioGroupPlus(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioGroupPlus);
        // rgp_checkedButton names the button to start checked. The id is only stored here, because
        // the children are not inflated yet; onFinishInflate applies it.
        int value = a.getResourceId(R.styleable.RadioGroupPlus_rgp_checkedButton, View.NO_ID);
        if (value != View.NO_ID) {
            checkedId = value;
        }
        a.recycle();

        setUpListeners();
    }

    private void setUpListeners() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "if()", new Class[0], void.class).isSupported) {
            return;
        }
        checkedChangeListener = new CheckedStateTracker();

        passThroughListener = new PassThroughHierarchyListener();
        // super is used because this class overrides setOnHierarchyChangeListener to store the
        // caller's listener inside passThroughListener.
        super.setOnHierarchyChangeListener(passThroughListener);

    }

    private class PassThroughHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The caller's listener, called after the group has done its own wiring.
         */
        private ViewGroup.OnHierarchyChangeListener listener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (PatchProxy.proxy(new Object[]{parent, child}, this, changeQuickRedirect, false, "onChildViewAdded(View,View)", new Class[]{View.class, View.class}, void.class).isSupported) {
                return;
            }

            // Only children added directly to this group reach this callback. Nested buttons are
            // therefore wired by the recursive walk at the moment their ancestor is added. Any
            // listener a button already had is replaced by the tracker.
            initRadioButtons(child);
            if (parent == RadioGroupPlus.this && child instanceof RadioButton) {
                // Buttons are tracked by id through checkedId and findViewById, so a button
                // without one gets a generated id.
                if (child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }

            if (listener != null) {
                listener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (PatchProxy.proxy(new Object[]{parent, child}, this, changeQuickRedirect, false, "onChildViewRemoved(View,View)", new Class[]{View.class, View.class}, void.class).isSupported) {
                return;
            }
            // Only direct RadioButton children are unhooked on removal; buttons inside a removed
            // layout keep the tracker.
            if (parent == RadioGroupPlus.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (listener != null) {
                listener.onChildViewRemoved(parent, child);
            }
        }

        /**
         * 递归为嵌套的 RadioButton 设置 id 和选中监听
         */
        public void initRadioButtons(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "do(View)", new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            if (view instanceof RadioButton) {
                if (view.getId() == View.NO_ID) {
                    view.setId(View.generateViewId());
                }
                ((RadioButton) view).setOnCheckedChangeListener(checkedChangeListener);
            }
            // Leaf views and empty groups end the recursion; every child of a ViewGroup is visited
            // depth-first.
            if (!(view instanceof ViewGroup)) return;
            ViewGroup parent = ((ViewGroup) view);
            if (parent.getChildCount() == 0) return;
            for (int i = 0; i < parent.getChildCount(); i++) {
                initRadioButtons(parent.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "setCheckedId(int)", new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        checkedId = id;
        if (checkedListener != null)
            checkedListener.onCheckedIdChanged(this, checkedId);
    }

    private void setButtonChecked(int id, boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "do(int,boolean)", new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // findViewById searches the whole subtree, so nested buttons are found. An id that matches
        // nothing, or matches a view that is not a RadioButton, is ignored.
        final View b = findViewById(id);
        if (b != null && b instanceof RadioButton) {
            ((RadioButton) b).setChecked(checked);
        }
    }


    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "do()", new Class[0], void.class).isSupported) {
            return;
        }
        check(View.NO_ID);
    }

    public void check(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "do(int)", new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Re-checking the current id does nothing. View.NO_ID always goes through, so clearCheck
        // still unchecks the old button and notifies the listener.
        if (id != View.NO_ID && (id == checkedId)) {
            return;
        }
        // The old button is unchecked first and the new one checked next. setCheckedId runs last,
        // so the stored value and the final callback end on the requested id.
        if (checkedId != View.NO_ID) {
            setButtonChecked(checkedId, false);
        }
        if (id != View.NO_ID) {
            setButtonChecked(id, true);
        }
        setCheckedId(id);
    }


    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onFinishInflate()", new Class[0], void.class).isSupported) {
            return;
        }
        super.onFinishInflate();

        // The children exist by now, so the id from rgp_checkedButton can be applied. The tracker
        // is muted while that button is checked, and setCheckedId then reports the id once.
        if (checkedId != View.NO_ID) {
            ignoreCheckChanges = true;
            setButtonChecked(checkedId, true);
            ignoreCheckChanges = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{child, new Integer(index), params}, this, changeQuickRedirect, false, "addView(View,int,ViewGroup$LayoutParams)", new Class[]{View.class, int.class, ViewGroup.LayoutParams.class}, void.class).isSupported) {
            return;
        }
        // A button that arrives already checked takes over: the previously checked button is
        // unchecked with the tracker muted, and checkedId moves to the newcomer before the view is
        // added. Only the view passed to addView is examined here, not buttons nested inside it.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                ignoreCheckChanges = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                ignoreCheckChanges = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, "setOnHierarchyChangeListener(ViewGroup$OnHierarchyChangeListener)", new Class[]{ViewGroup.OnHierarchyChangeListener.class}, void.class).isSupported) {
            return;
        }
        // The internal listener stays installed; the caller's listener is called from it after the
        // group's own wiring.
        passThroughListener.listener = listener;
    }

    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        checkedListener = listener;
    }


    @Override
    public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, "do(AttributeSet)", new Class[]{AttributeSet.class}, RadioLayoutParams.class);
        if (result.isSupported) {
            return (RadioLayoutParams) result.result;
        }
        return new RadioLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioLayoutParams;
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "generateDefaultLayoutParams()", new Class[0], LinearLayout.LayoutParams.class);
        if (result.isSupported) {
            return (LinearLayout.LayoutParams) result.result;
        }
        // Children added without layout params get WRAP_CONTENT in both directions.
        return new RadioLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    @Override
    public CharSequence getAccessibilityClassName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "getAccessibilityClassName()", new Class[0], CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Reporting RadioGroup's class name lets accessibility services present this layout as a
        // radio group.
        return RadioGroup.class.getName();
    }

    /**
     * Layout params for children; the only change from LinearLayout.LayoutParams is the default
     * size in setBaseAttributes.
     */
    public static class RadioLayoutParams extends LinearLayout.LayoutParams {

        public RadioLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public RadioLayoutParams(int width, int height) {
            super(width, height);
        }

        public RadioLayoutParams(int width, int height, float initWeight) {
            super(width, height, initWeight);
        }

        public RadioLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public RadioLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        public void setBaseAttributes(TypedArray a,
                                      int widthAttr, int heightAttr) {

            if (PatchProxy.proxy(new Object[]{a, new Integer(widthAttr), new Integer(heightAttr)}, this, changeQuickRedirect, false, "setBaseAttributes(TypedArray,int,int)", new Class[]{TypedArray.class, int.class, int.class}, void.class).isSupported) {
                return;
            }

            // A missing layout_width or layout_height falls back to WRAP_CONTENT.
            // getLayoutDimension with an attribute name throws when the attribute is absent, so
            // this check lets child XML omit either one.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = LayoutParams.WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = LayoutParams.WRAP_CONTENT;
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
