// Stand-in for the game client: finds objects of the world.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {

    public static List<TileObject> getAll(Predicate<TileObject> filter) {
        return Static.getClient().getTileObjects().stream().filter(filter).toList();
    }

    // Of those that match, the one nearest the local player
    public static TileObject getNearest(Predicate<TileObject> filter) {
        return getAll(filter).stream().min(Comparator.comparingInt(o -> o.distanceTo(Players.getLocal()))).orElse(null);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(o -> Arrays.asList(names).contains(o.getName()));
    }
}
