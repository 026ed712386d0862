// Stand-in for the game client: finds items on the ground.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {

    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Static.getClient().getTileItems().stream().filter(filter)
                .min(Comparator.comparingInt(i -> i.distanceTo(Players.getLocal()))).orElse(null);
    }
}
