// Stand-in for brigadier's CommandNode (host not available here): one node class for root, literal and argument nodes.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type; // null for literal and root nodes
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Predicate<S> requirement;
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name; this.type = type; this.requirement = requirement; this.command = command;
    }
    public String getName() { return name; }
    public boolean isLiteral() { return type == null; }
    public ArgumentType<?> getType() { return type; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public CommandNode<S> getChild(String name) { return children.get(name); }

    /** Adds a child; a child with the same name is merged (its command and children added to the existing one). */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) { children.put(node.name, node); return; }
        if (node.command != null) existing.command = node.command;
        // Brigadier keeps the existing requirement when merging; this stub takes the new one.
        existing.requirement = node.requirement;
        for (CommandNode<S> child : node.getChildren()) existing.addChild(child);
    }
}
