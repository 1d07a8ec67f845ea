// Stand-in for Forge's FMLPaths: the game's folders, set by the launcher.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private Path path = Path.of("config");

    public Path get() {
        return path;
    }

    public void set(Path path) {
        this.path = path;
    }
}
