/*
 * Ties the woodcutting tasks to the game. startUp resets the counters, fixes a square tree area
 * around the player, builds the task manager and adds the info overlay, which shutDown removes.
 * Each game tick counts ticks and felled trees, takes a nearby bird nest when enabled, then lets
 * the manager run one pass. Its public methods give the tasks and overlay shared state, such as
 * tick-chop spacing and whether chopping is blocked.
 */
package gg.normetro.woodcutting;

import app.woodcutting.tasks.ChopTask;
import app.woodcutting.tasks.ChopTreeFast;
import app.woodcutting.tasks.DropLogsTask;
import app.woodcutting.tasks.MoveToNextTree;
import app.woodcutting.tasks.TreeTracker;
import app.woodcutting.tasks.WoodcutterWalkTask;

import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.time.Instant;
import java.util.List;
import java.util.function.Predicate;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(name = "Woodcutter")
public class SquireWoodcutterPlugin extends Plugin {

    /**
     * Static, so they are shared by all instances and reset only in startUp; the tests read and
     * set them directly.
     */
    public static int nestsFound;
    public static int stumpsCut;

    private static final int KNIFE = 946;
    // Half the side of the tree area around the start tile
    private static final int AREA_RADIUS = 8;
    private static final int TICK_CHOP_TICKS = 3;

    @Inject
    private Client client;
    @Inject
    private SquireWoodcutterConfig config;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private Injector injector;

    private TaskManager manager;
    private WCGInfoBox infoBox;
    private Instant started;
    private WorldArea treeArea;
    private int ticks;
    private int lastTickChop;
    private List<TileObject> treesNextToPlayer = List.of();

    @Provides
    SquireWoodcutterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireWoodcutterConfig.class);
    }

    @Override
    protected void startUp() {
        started = Instant.now();
        ticks = 0;
        // Starting at minus the spacing makes canTickChop true on the first tick: ticks is 1
        // there, and 1 - (-3) = 4 is at least 3.
        lastTickChop = -TICK_CHOP_TICKS;
        nestsFound = 0;
        stumpsCut = 0;
        WorldPoint start = client.getLocalPlayer().getWorldLocation();
        // With radius 8 and a start at 3200,3200, the area runs from 3192 to 3208 on each axis, 17
        // tiles a side.
        treeArea = new WorldArea(start.getX() - AREA_RADIUS, start.getY() - AREA_RADIUS,
                2 * AREA_RADIUS + 1, 2 * AREA_RADIUS + 1, start.getPlane());
        // The order here does not matter, since the manager sorts the tasks by priority.
        manager = new TaskManager(injector, TreeTracker.class, MoveToNextTree.class, WoodcutterWalkTask.class,
                ChopTreeFast.class, ChopTask.class, DropLogsTask.class);
        infoBox = injector.getInstance(WCGInfoBox.class);
        overlayManager.add(infoBox);
    }

    @Override
    protected void shutDown() {
        overlayManager.remove(infoBox);
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        ticks++;
        List<TileObject> trees = client.getTileObjects();
        // Compares against last tick's list before it is replaced: a tree that was within one tile
        // and is no longer among the tile objects counts as one stump.
        stumpsCut += (int) treesNextToPlayer.stream().filter(tree -> !trees.contains(tree)).count();
        Player local = client.getLocalPlayer();
        treesNextToPlayer = TileObjects.getAll(tree -> tree.getName().startsWith(config.tree().getTreeName())
                && tree.distanceTo(local) <= 1);
        if (isActive()) {
            // isActive has already found a nest within range with the same predicate, so
            // getNearest gives one here.
            TileItems.getNearest(nearbyNest()).pickup();
            nestsFound++;
        }
        manager.run();
    }

    private Predicate<TileItem> nearbyNest() {
        Player local = client.getLocalPlayer();
        return item -> item.getName().equals("Bird nest") && item.distanceTo(local) <= 5;
    }

    public boolean hasNearbyItem() {
        return TileItems.getNearest(nearbyNest()) != null;
    }

    public boolean isActive() {
        return config.pickUpNest() && hasNearbyItem();
    }

    public void useToolOnLogs() {
        Item knife = Inventory.getFirst(KNIFE);
        // Logs match by tree name anywhere in the item name, such as Oak logs for OAK; with no
        // knife or no logs nothing is done.
        Item logs = Inventory.getFirst(item -> item.getName().contains(config.tree().getTreeName()));
        if (knife != null && logs != null) {
            knife.useOn(logs);
        }
    }

    public void recordTickChop() {
        // A chop recorded at tick 5 keeps canTickChop false at ticks 6 and 7 and makes it true
        // again at 8.
        lastTickChop = ticks;
    }

    public boolean canTickChop() {
        return ticks - lastTickChop >= TICK_CHOP_TICKS;
    }

    public boolean isNotAnimating() {
        return !client.getLocalPlayer().isAnimating();
    }

    public boolean isChoppingBlocked() {
        return manager.isBlocked();
    }

    // How near the tree the player must stand to chop it fast: next to it
    public int getChopDistance() {
        return 2;
    }

    public boolean isPaintDisabled() {
        return config.disablePaint();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public int getTicks() {
        return ticks;
    }

    public WorldArea getTreeArea() {
        return treeArea;
    }

    public WorldArea getDefaultArea() {
        return getTreeArea();
    }
}
