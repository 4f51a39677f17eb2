// Stand-in for Minecraft's Block.
package net.minecraft;

public enum class_2248 {
    AIR, BEDROCK, DIRT, GRASS_BLOCK
}
