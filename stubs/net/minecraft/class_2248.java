// Stand-in for Minecraft's Block, with the blocks of a default superflat world.
package net.minecraft;

public enum class_2248 {
    AIR, BEDROCK, DIRT, GRASS_BLOCK
}
