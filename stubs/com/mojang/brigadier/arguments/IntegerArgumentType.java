// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int minimum, int maximum) {
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    public Integer parse(String token) throws CommandSyntaxException {
        long value = token.matches("-?\\d{1,9}") ? Integer.parseInt(token) : Long.MIN_VALUE;
        if (value < minimum || value > maximum) {
            throw new CommandSyntaxException("Expected an integer from " + minimum + " to " + maximum + ", found " + token);
        }
        return (int) value;
    }
}
