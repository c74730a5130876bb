package com.jalnoren.plugin.parentcenter.interfaces;

/** Listens to a parent-center page. */
public interface FragmentListener {
}
