package org.cocos2dx.lib;

/** Stand-in for the Cocos2d-x engine's renderer (the engine is not rebuilt): only constructed. */
public class Cocos2dxRenderer {
}
