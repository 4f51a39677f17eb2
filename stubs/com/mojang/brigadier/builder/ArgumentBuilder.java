// Stand-in for Brigadier's argument builders, also the command tree's nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    private final String name;
    private final IntegerArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    /**
     * Brigadier builders only build nodes; there CommandDispatcher.execute parses the input and
     * throws CommandSyntaxException, not IllegalArgumentException, on a bad command.
     */
    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = this;
        for (String token : input.trim().split(" +")) {
            node = node == null ? null : node.child(token, arguments);
        }
        if (node == null || node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S> child(String token, Map<String, Object> arguments) {
        for (ArgumentBuilder<S> child : children) {
            Object value = child.type == null ? (token.equals(child.name) ? token : null) : child.type.parse(token);
            if (value != null) {
                arguments.put(child.name, value);
                return child;
            }
        }
        return null;
    }
}
