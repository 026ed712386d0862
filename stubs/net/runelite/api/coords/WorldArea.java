// Stand-in for the game client: a rectangle of tiles, x and y at its south-west corner.
package net.runelite.api.coords;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public record WorldArea(int x, int y, int width, int height, int plane) {

    public boolean contains(Locatable locatable) {
        WorldPoint p = locatable.getWorldLocation();
        return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
    }

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    // The tile of the area nearest the local player
    public WorldPoint getNearest() {
        WorldPoint p = Players.getLocal().getWorldLocation();
        return new WorldPoint(Math.max(x, Math.min(p.getX(), x + width - 1)),
                Math.max(y, Math.min(p.getY(), y + height - 1)), plane);
    }
}
