// Stand-in for Forge's ModList: the loader's scan of the mod's classes for their annotations.
package net.minecraftforge.fml;

import java.io.File;
import java.lang.annotation.Annotation;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public final class ModList {
    private ModList() {}

    /** The classes beside META-INF/mods.toml that carry the annotation. */
    public static List<Class<?>> annotated(Class<? extends Annotation> mark) {
        ClassLoader loader = ModList.class.getClassLoader();
        List<Class<?>> found = new ArrayList<>();
        try {
            Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    // Loads each class, uninitialized, to read its annotation; Forge's scan reads
                    // annotations from class bytes without loading the classes.
                    Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.'), false, loader);
                    if (type.isAnnotationPresent(mark)) found.add(type);
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Cannot scan the mod", exception);
        }
        return found;
    }
}
