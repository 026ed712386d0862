// Stand-in for the game client: finds free tiles. A tile is walkable when no object stands on it.
package net.unethicalite.api.movement.pathfinder;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Walker {

    private static final int SEARCH_RADIUS = 10;

    // Of the walkable tiles within the search radius that match the filter, the one nearest the source
    public static WorldPoint nearestWalkableTile(WorldPoint source, Predicate<WorldPoint> filter) {
        List<TileObject> objects = Static.getClient().getTileObjects();
        WorldPoint nearest = null;
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
            for (int dy = -SEARCH_RADIUS; dy <= SEARCH_RADIUS; dy++) {
                WorldPoint p = new WorldPoint(source.getX() + dx, source.getY() + dy, source.getPlane());
                if ((nearest == null || p.distanceTo(source) < nearest.distanceTo(source)) && filter.test(p)
                        && objects.stream().noneMatch(o -> o.getWorldLocation().equals(p))) {
                    nearest = p;
                }
            }
        }
        return nearest;
    }
}
