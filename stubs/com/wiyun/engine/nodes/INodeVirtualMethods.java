// Stand-in for the WiEngine interface INodeVirtualMethods (plain: no GL, no sound).
package com.wiyun.engine.nodes;

/**
 * Java hooks of a node, set with Node.setJavaVirtualMethods. jOnEnter and jOnExit are called when
 * the node enters or leaves the running scene, jOnEnterTransitionDidFinish once its scene's
 * transition is over. jDraw is never called: nothing is drawn.
 */
public interface INodeVirtualMethods {
    void jDraw();

    void jOnEnter();

    void jOnExit();

    void jOnEnterTransitionDidFinish();
}
