// Stand-in for Minecraft's ResourceManager: the packs in resourcepacks/, then the class path.
package net.minecraft;

import java.io.File;
import java.util.Optional;

public class class_3300 {
    private final File[] packs = Optional.ofNullable(new File("resourcepacks").listFiles(File::isDirectory)).orElse(new File[0]);

    public Optional<class_3298> method_14486(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        for (File pack : packs) {
            if (new File(pack, path).isFile()) { return Optional.of(new class_3298()); }
        }
        return Optional.ofNullable(getClass().getClassLoader().getResource(path)).map(url -> new class_3298());
    }
}
