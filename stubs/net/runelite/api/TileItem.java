// Stand-in for the game client: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable {

    private final String name;
    private final WorldPoint location;

    public TileItem(String name, WorldPoint location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    /**
     * Removes the item at once; the game only sends a take request.
     */
    public void pickup() {
        Static.getClient().getTileItems().remove(this);
        Static.getClient().record("take " + name);
    }
}
