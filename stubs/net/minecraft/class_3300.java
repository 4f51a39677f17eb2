// Stand-in for Minecraft's ResourceManager: the packs in resourcepacks/, then the class path.
package net.minecraft;

import java.io.File;
import java.util.Optional;

public class class_3300 {
    /**
     * Every folder counts, unlike Minecraft, which reads only enabled packs.
     */
    private final File[] packs = Optional.ofNullable(new File("resourcepacks").listFiles(File::isDirectory)).orElse(new File[0]);

    public Optional<?> method_14486(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        for (File pack : packs) {
            File file = new File(pack, path);
            if (file.isFile()) { return Optional.of(file); }
        }
        return Optional.ofNullable(getClass().getClassLoader().getResource(path));
    }
}
