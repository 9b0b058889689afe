package com.ixvonix.lib;

/** A theme page's modules; loadModules loads them again (useCache: from the cache when it has them). */
public class ThemeModuleModel extends ReloadableModel {
    public boolean lastLoadUsedCache;

    public void loadModules(boolean useCache) {
        lastLoadUsedCache = useCache;
        reload();
    }
}
