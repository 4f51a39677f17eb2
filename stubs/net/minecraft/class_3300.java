// Stand-in for Minecraft's ResourceManager: each enabled resource pack folder, then the class path.
package net.minecraft;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Optional;

public class class_3300 {
    private final File[] packs;

    public class_3300(File[] packs) {
        this.packs = packs;
    }

    public Optional<class_3298> method_14486(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        try {
            for (File pack : packs) {
                File file = new File(pack, path);
                if (file.isFile()) {
                    return Optional.of(new class_3298(file.toURI().toURL()));
                }
            }
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        return Optional.ofNullable(getClass().getClassLoader().getResource(path)).map(class_3298::new);
    }
}
