// Stand-in for Rong IMKit (io.rong.imkit, not on Maven Central; the app's code uses the old 2.x
// API): RongExtensionManager, which keeps the extension modules the app registers.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongExtensionManager {
    private static final RongExtensionManager instance = new RongExtensionManager();
    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<>();

    public static RongExtensionManager getInstance() {
        return instance;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) modules.add(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}
