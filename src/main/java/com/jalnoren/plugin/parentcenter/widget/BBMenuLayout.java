/*
 * One clickable menu entry made of the layout_menu_item name text and left icon, filled from the
 * bbml_ XML attributes. A click either selects it through the parent BBMenuGroup or, in button
 * mode, only reports its id to that group's listener and leaves selection unchanged. The context
 * and attributes from construction are kept so that reload can run init again and re-apply them.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.plugin.parentcenter.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Des: 菜单组中的菜单项
 */
public class BBMenuLayout extends AutoRelativeLayout implements BBMenuGroup.Selectable {
    /**
     * Kept from the last init so that reload can repeat it with the same inputs.
     */
    private Context context;
    private AttributeSet attrs;
    private int picLeftResId;
    private String name;
    private boolean buttonMode;

    public BBMenuLayout(Context context) {
        super(context);

        init(context, null);
    }

    public BBMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BBMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, "init(Context,AttributeSet)", new Class[]{Context.class, AttributeSet.class}, void.class).isSupported) {
            return;
        }
        this.context = context;
        this.attrs = attrs;
        // The views of layout_menu_item are added on the first init only; reload reuses them.
        if (findViewById(R.id.tvName) == null) {
            inflate(context, R.layout.layout_menu_item, this);
        }
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BBMenuLayout);

        // The current field value is the fallback. On reload, an icon set earlier survives when
        // attrs has no bbml_pic_left. On the first init the field is 0, which means no icon.
        picLeftResId = a.getResourceId(R.styleable.BBMenuLayout_bbml_pic_left, picLeftResId);
        name = a.getString(R.styleable.BBMenuLayout_bbml_name);
        buttonMode = a.getBoolean(R.styleable.BBMenuLayout_bbml_button, false);
        // bbml_select can only turn selection on; a false value leaves the current selected state
        // as it is.
        boolean select = a.getBoolean(R.styleable.BBMenuLayout_bbml_select, false);
        a.recycle();
        final TextView tvName = (TextView) findViewById(R.id.tvName);
        final ImageView ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvName.setText(name);
        // 0 means no resource id, so the image keeps whatever background it already had.
        if (picLeftResId != 0) {
            ivLeft.setBackgroundResource(picLeftResId);
        }
        if (select) {
            setSelected(true);
        }

        // Each init, including each reload, replaces the previous click listener.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "onClick(View)", new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                try {
                    // The parent must be a BBMenuGroup. Any other parent makes the cast throw, and
                    // the catch only prints the exception, so the click has no effect.
                    BBMenuGroup bbMenuGroup = (BBMenuGroup) getParent();

                    // Button mode reports the id without touching selection, so the listener hears
                    // every click. Otherwise selectItem selects this item, deselects its siblings
                    // and calls the listener only when the selection changes.
                    if (buttonMode) {
                        if (bbMenuGroup.getListener() != null) {
                            bbMenuGroup.getListener().onItemSelected(getId());
                        }
                    } else {
                        bbMenuGroup.selectItem(getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "do()", new Class[0], void.class).isSupported) {
            return;
        }
        init(context, attrs);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
