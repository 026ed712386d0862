// Stand-in for the game client: a small in-memory world. It does nothing by itself but move the
// player to where it was sent, on the next tick; what the plugin does is recorded in getDone().
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

public class Client {

    private final Player localPlayer;
    private final List<TileObject> tileObjects = new ArrayList<>();
    private final List<TileItem> tileItems = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final List<String> done = new ArrayList<>();
    // No bank is opened and running drains no energy: the world does nothing by itself
    private final boolean bankOpen = false;
    private final int runEnergy = 100;
    private boolean runEnabled;

    public Client(WorldPoint start) {
        localPlayer = new Player(start);
    }

    public void tick() {
        if (localPlayer.destination != null) {
            localPlayer.location = localPlayer.destination;
            localPlayer.destination = null;
        }
    }

    public void record(String what) {
        done.add(what);
    }

    public List<String> getDone() {
        return done;
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public int getPlane() {
        return localPlayer.getWorldLocation().getPlane();
    }

    public List<TileObject> getTileObjects() {
        return tileObjects;
    }

    public List<TileItem> getTileItems() {
        return tileItems;
    }

    public List<Item> getInventory() {
        return inventory;
    }

    public boolean isBankOpen() {
        return bankOpen;
    }

    public int getRunEnergy() {
        return runEnergy;
    }

    public boolean isRunEnabled() {
        return runEnabled;
    }

    public void setRunEnabled(boolean runEnabled) {
        this.runEnabled = runEnabled;
    }
}
