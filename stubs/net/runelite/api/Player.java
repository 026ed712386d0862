// Stand-in for the game client: the local player, moved by the world's tick.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player implements Locatable {

    WorldPoint location;
    WorldPoint destination;
    private boolean animating;

    public Player(WorldPoint location) {
        this.location = location;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public void setWorldLocation(WorldPoint location) {
        this.location = location;
    }

    public void setDestination(WorldPoint destination) {
        this.destination = destination;
    }

    public boolean isMoving() {
        return destination != null;
    }

    /**
     * A stored flag here, where the client reads the player's current animation.
     */
    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
