/*
 * Holds a choice's shown text and whether picking it passes the gate; both fields are fixed at
 * construction.
 */
package com.jalnoren.plugin.verify.bean;

/** One answer choice of the verification question. */
public class Answer {
    public final String text;
    public final boolean right;

    public Answer(String text, boolean right) {
        this.text = text;
        this.right = right;
    }
}
