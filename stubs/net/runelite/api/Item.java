// Stand-in for the game client: an item in the inventory.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item {

    private final int id;
    private final String name;

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Ignores the action and records a click instead of performing it.
     */
    public void interact(String action) {
        Static.getClient().record("click " + name);
    }

    public void useOn(Item other) {
        Static.getClient().record("use " + name + " on " + other.name);
    }
}
