// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record IntegerArgumentType(int minimum, int maximum) {
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return (Integer) context.arguments().get(name); }

    public Integer parse(String token) {
        long value = token.matches("-?\\d{1,9}") ? Integer.parseInt(token) : Long.MIN_VALUE;
        if (value < minimum || value > maximum) {
            // Throws IllegalArgumentException here, unlike Brigadier, which throws
            // CommandSyntaxException.
            throw new IllegalArgumentException("Expected an integer from " + minimum + " to " + maximum + ", found " + token);
        }
        return (int) value;
    }
}
