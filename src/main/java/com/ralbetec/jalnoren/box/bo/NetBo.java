package com.ralbetec.jalnoren.box.bo;

import com.ralbetec.jalnoren.base.SYLayer;

/**
 * Update check of the box. This build has no update server, so the check finds no newer version
 * and shows nothing on the layer.
 */
public class NetBo {

	public void checkSingleAppUpdate(SYLayer layer) {
	}
}
