// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

public class CommandDispatcher<S> extends ArgumentBuilder<S> {
    public CommandDispatcher() { super("", null); }

    /**
     * Returns nothing here, unlike Brigadier, which returns the built command node.
     */
    public void register(ArgumentBuilder<S> command) { then(command); }
}
