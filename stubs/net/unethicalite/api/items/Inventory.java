// Stand-in for the game client: the player's inventory of 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {

    private static List<Item> items() {
        return Static.getClient().getInventory();
    }

    private static Predicate<Item> byId(int... ids) {
        return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }

    public static boolean isFull() {
        return items().size() >= 28;
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static Item getFirst(int... ids) {
        return getFirst(byId(ids));
    }

    public static Item getFirst(Predicate<Item> filter) {
        return items().stream().filter(filter).findFirst().orElse(null);
    }

    public static void dropAll(int... ids) {
        dropAll(byId(ids));
    }

    /**
     * Items leave the list at once here; in the real client each drop is an action the game
     * carries out later.
     */
    public static void dropAll(Predicate<Item> filter) {
        for (Item item : items().stream().filter(filter).toList()) {
            items().remove(item);
            Static.getClient().record("drop " + item.getName());
        }
    }
}
