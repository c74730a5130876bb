// Stand-in for the Cocos2d-x engine's renderer (org.cocos2dx.lib): it draws nothing.
package org.cocos2dx.lib;

/**
 * Unlike the engine's, implements no GLSurfaceView.Renderer.
 */
public class Cocos2dxRenderer {
}
