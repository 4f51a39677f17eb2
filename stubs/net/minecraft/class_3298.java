// Stand-in for Minecraft's Resource.
package net.minecraft;

import java.net.URL;

public record class_3298(URL location) {
}
