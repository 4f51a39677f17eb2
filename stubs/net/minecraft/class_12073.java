// Stand-in for Minecraft's block-breaking render state.
package net.minecraft;

public class class_12073 {
    public class_2338 field_62246;
    public class_2680 field_62247;
    public int field_63076;
}
