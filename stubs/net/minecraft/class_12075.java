// Stand-in for Minecraft's camera render state.
package net.minecraft;

public class class_12075 {
    public class_243 field_63078;
}
