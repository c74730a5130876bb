/*
 * An abstract button with a fixed label; subclasses supply the click action in onClick.
 */
package com.ralbetec.jalnoren.ds.base.widget;

/** A button of a widget: its label, and what a click does. */
public abstract class WidgetButton {

    private final String label;

    public WidgetButton(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public abstract void onClick();
}
