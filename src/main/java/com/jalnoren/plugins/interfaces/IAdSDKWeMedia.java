package com.jalnoren.plugins.interfaces;

/** The ad plug-in's own-media ads (the parent-centre insert among them). */
public interface IAdSDKWeMedia extends IAdParentCenterInsert {
}
