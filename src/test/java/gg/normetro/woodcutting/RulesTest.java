/*
 * Checks the task manager's order, sleeping and blocking with three small tasks, the extent and
 * equality of ChopArea, and the overlay's per-hour rate against the clock.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.woodcutting.tasks.ChopArea;

import com.google.inject.Guice;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.ExampleClient;

import org.junit.jupiter.api.Test;

class RulesTest {

    /**
     * Static and shared by the tasks to log each run in order, so the test clears it first.
     */
    static final List<String> ran = new ArrayList<>();

    // Acts once, then sleeps 2 ticks, then never acts again
    @TaskDesc(name = "high", priority = 9)
    static class High extends Task {
        private boolean acted;

        @Override
        public boolean run() {
            ran.add("high");
            if (acted) {
                return false;
            }
            acted = true;
            sleep(2);
            return true;
        }
    }

    @TaskDesc(name = "low", priority = 1, blocking = true)
    static class Low extends Task {
        @Override
        public boolean run() {
            ran.add("low");
            return true;
        }
    }

    /**
     * Inherits Low's run and would go first at priority 99, but register=false keeps it out of the
     * manager.
     */
    @TaskDesc(name = "unregistered", priority = 99, register = false)
    static class Unregistered extends Low {
    }

    @Test
    void theManagerRunsByPrioritySkipsSleepersAndEndsThePassAtTheFirstActor() {
        ran.clear();
        TaskManager manager = new TaskManager(Guice.createInjector(), Low.class, Unregistered.class, High.class);
        manager.run();
        assertEquals("high", manager.getCurrentTask());
        // Low was never reached in the first pass, so blocked keeps its initial false.
        assertFalse(manager.isBlocked());
        for (int i = 0; i < 3; i++) {
            manager.run();
        }
        // Pass 1: High acts and sleeps 2. Passes 2 and 3: High counts down to 0 and Low acts. Pass
        // 4: High runs but returns false, then Low acts.
        assertEquals(List.of("high", "low", "low", "high", "low"), ran);
        assertEquals("low", manager.getCurrentTask());
        assertTrue(manager.isBlocked());
    }

    @Test
    void chopAreasOfTheSameTreeAreEqual() {
        TileObject tree = new TileObject(1, "Teak", new WorldPoint(10, 10, 0));
        assertEquals(ChopArea.of(tree), ChopArea.fromTile(new TileObject(1, "Teak", new WorldPoint(10, 10, 0))));
        assertNotEquals(ChopArea.of(tree), ChopArea.of(new TileObject(1, "Teak", new WorldPoint(11, 10, 0))));
        assertNotEquals(ChopArea.of(tree), ChopArea.of(new TileObject(2, "Teak", new WorldPoint(10, 10, 0))));
        // A tree at 10,10 covers 9 to 11 on each axis, so 9,11 is inside and 8,10 just outside.
        assertTrue(ChopArea.of(tree).getArea().contains(new WorldPoint(9, 11, 0)));
        assertFalse(ChopArea.of(tree).getArea().contains(new WorldPoint(8, 10, 0)));
        assertNull(ChopArea.of(null));
    }

    @Test
    void perHourRateScalesTheCountToAnHourOfRunTime() throws Exception {
        ExampleClient game = PluginTest.started();
        WCGInfoBox box = (WCGInfoBox) game.overlayManager.getOverlays().get(0);
        Thread.sleep(20);
        long before = Duration.between(game.plugin.getStarted(), Instant.now()).toMillis();
        long rate = box.perHourRate(6);
        long after = Duration.between(game.plugin.getStarted(), Instant.now()).toMillis();
        // The rate must fall between the rates for the elapsed times read just before and after
        // the call, the lower bound allowing one less for rounding down; 6 over 20 ms is 6 *
        // 3,600,000 / 20 = 1,080,000 an hour.
        assertTrue(rate <= 6 * 3_600_000L / before && rate >= 6 * 3_600_000L / after - 1, String.valueOf(rate));
    }
}
