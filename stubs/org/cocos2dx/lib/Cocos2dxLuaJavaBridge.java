package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the engine's bridge to the game's Lua side: logs each call that reaches Lua. */
public class Cocos2dxLuaJavaBridge {

    /**
     * Logs instead of calling Lua.
     */
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
    }
}
