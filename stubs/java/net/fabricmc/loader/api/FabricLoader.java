package net.fabricmc.loader.api;

import java.nio.file.Path;

// Stand-in for Fabric Loader's API: the config folder is `config` in the working directory.
public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of("config").toAbsolutePath();
    }

    Path getConfigDir();
}
