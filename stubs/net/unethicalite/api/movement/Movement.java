// Stand-in for the game client: walking and running. A walk starts the player moving; the next tick puts it there.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement {

    public static void setDestination(WorldPoint destination) {
        Players.getLocal().setDestination(destination);
        Static.getClient().record("walk to " + destination);
    }

    public static void walkTo(WorldPoint destination, boolean ignored) {
        setDestination(destination);
    }

    public static void walkTo(WorldArea area) {
        setDestination(area.getCenter());
    }

    // The player is idle: no walk is under way
    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }

    public static int getRunEnergy() {
        return Static.getClient().getRunEnergy();
    }

    public static boolean isRunEnabled() {
        return Static.getClient().isRunEnabled();
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.setRunEnabled(!client.isRunEnabled());
        client.record("toggle run");
    }
}
