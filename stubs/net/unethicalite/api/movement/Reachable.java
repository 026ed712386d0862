// Stand-in for the game client: whether the player can get next to an object.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.Walker;

public class Reachable {

    public static boolean isInteractable(TileObject object) {
        WorldPoint tile = object.getWorldLocation();
        return Walker.nearestWalkableTile(tile, p -> p.distanceTo(tile) == 1) != null;
    }
}
