// Stand-in for the game client: an object on a tile, such as a tree, with its menu actions.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {

    private final int id;
    private final String name;
    private final WorldPoint location;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    /**
     * Records a click whatever the action, even null from an unmatched filter, where the client
     * would send that menu action.
     */
    public void interact(String action) {
        Static.getClient().record("click " + name);
    }

    public void interact(Predicate<String> filter) {
        interact(actions.stream().filter(filter).findFirst().orElse(null));
    }
}
