// Stand-in for the WiEngine class TextureManager (plain: no GL, no sound).
package com.wiyun.engine.opengl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the paths of the textures made so far; removing one only forgets its path. */
public class TextureManager {
    private static final TextureManager INSTANCE = new TextureManager();
    private final Set<String> paths = ConcurrentHashMap.newKeySet();

    private TextureManager() {
    }

    public static TextureManager getInstance() {
        return INSTANCE;
    }

    public void removeTexture(String path) {
        if (path != null) {
            paths.remove(path);
        }
    }

    void register(String path) {
        if (path != null) {
            paths.add(path);
        }
    }
}
