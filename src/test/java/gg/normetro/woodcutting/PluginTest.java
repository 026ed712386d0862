/*
 * Drives the plugin through the example client one tick at a time and checks the recorded actions,
 * the current task name, the player's position, the counters and the overlay's drawing. Each test
 * starts its own client with key=value settings, and tick clears the action list first so each
 * check sees one tick's actions.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.woodcutting.tasks.ChopTreeFast;
import app.woodcutting.tasks.TreeTracker;

import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.ExampleClient;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

// The plugin's tasks and overlay as the example client joins them: the player stands at 3200,3200
// next to a tree at 3201,3200, with other trees 3 and 4 tiles away, 3 logs and a knife.
class PluginTest {

    private static final WorldPoint START = new WorldPoint(3200, 3200, 0);

    static ExampleClient started(String... settings) throws Exception {
        // Tests that must add items before startUp, as the tick-chop one does, build the client
        // and call start themselves instead.
        ExampleClient game = new ExampleClient(settings);
        game.start();
        return game;
    }

    // What the plugin did on its next tick
    static List<String> tick(ExampleClient game) throws Exception {
        game.client.getDone().clear();
        game.tick();
        // A copy is returned so later ticks, which clear the shared list, cannot change it.
        return new ArrayList<>(game.client.getDone());
    }

    @Test
    void startRunsTheTasksEachTickAndStopRemovesTheOverlay() throws Exception {
        ExampleClient game = started();
        assertInstanceOf(WCGInfoBox.class, game.overlayManager.getOverlays().get(0));
        tick(game);
        assertEquals("Chopping", game.plugin.getManager().getCurrentTask());
        game.stop();
        assertTrue(game.overlayManager.getOverlays().isEmpty());
    }

    @Test
    void choppingClicksTheTreeOrWalksBackToTheArea() throws Exception {
        ExampleClient game = started();
        game.client.getLocalPlayer().setAnimating(true);
        assertEquals(List.of(), tick(game));
        game.client.getLocalPlayer().setAnimating(false);
        // Nothing is recorded while the player animates; the first tick after it stops clicks the
        // tree.
        assertEquals(List.of("click Teak"), tick(game));

        ExampleClient far = started();
        far.client.getLocalPlayer().setWorldLocation(new WorldPoint(3230, 3200, 0));
        // 30 tiles east of the start lies outside the 17-tile area, so the first tick sends a walk
        // to the start tile and one more tick puts the player there.
        assertEquals(List.of("walk to " + START), tick(far));
        tick(far);
        assertEquals(START, far.client.getLocalPlayer().getWorldLocation());
    }

    @Test
    void tickChoppingCleansAHerbFirstThenClicksAtMostOncePer3Ticks() throws Exception {
        ExampleClient game = new ExampleClient("tickChop=true");
        game.client.getInventory().add(new Item(199, "Grimy guam leaf"));
        game.start();
        // With a grimy herb held, the first tick-chop action cleans it rather than clicking the
        // tree.
        assertEquals(List.of("click Grimy guam leaf"), tick(game));

        // A clean herb lets the loop click the tree; over 10 ticks at least two clicks must land,
        // each 3 or more ticks after the last, as canTickChop spaces them.
        game.client.getInventory().add(new Item(249, "Guam leaf"));
        List<Integer> clickTicks = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (tick(game).contains("click Teak")) {
                clickTicks.add(i);
            }
        }
        assertTrue(clickTicks.size() >= 2);
        for (int i = 1; i < clickTicks.size(); i++) {
            assertTrue(clickTicks.get(i) - clickTicks.get(i - 1) >= 3, clickTicks.toString());
        }
    }

    @Test
    void aFullInventoryDropsTheLogsWhileChoppingWaits() throws Exception {
        ExampleClient game = started();
        // The start holds a knife and 3 logs, so filling to 28 gives 27 logs, all dropped in one
        // tick while the knife stays.
        while (game.client.getInventory().size() < 28) {
            game.client.getInventory().add(new Item(6333, "Teak logs"));
        }
        assertEquals(Collections.nCopies(27, "drop Teak logs"), tick(game));
        assertEquals("Dropping logs", game.plugin.getManager().getCurrentTask());
        assertEquals(List.of(), tick(game));
        assertEquals(List.of("click Teak"), tick(game));
    }

    @Test
    void fastChoppingClicksTheTreeNextToThePlayer() throws Exception {
        ExampleClient game = started("fastTickChop=true");
        game.client.setRunEnabled(true);
        tick(game);
        assertEquals(List.of("click Teak"), tick(game));
        assertEquals("Chopping (fast)", game.plugin.getManager().getCurrentTask());

        // With run off inside the tree area, it turns run on and still clicks
        ExampleClient runOff = started("fastTickChop=true");
        // Runs the task directly, outside the manager, so both recorded actions come from this one
        // call, with run turned on before the click.
        assertTrue(new ChopTreeFast(runOff.plugin, runOff.configManager.getConfig(SquireWoodcutterConfig.class)).run());
        assertEquals(List.of("toggle run", "click Teak"), runOff.client.getDone());
    }

    @Test
    void walkingStepsBesideTheTreeUsingTheKnifeOnLogs() throws Exception {
        ExampleClient game = started("tree=OAK", "fastTickChop=true");
        game.client.setRunEnabled(true);
        WorldPoint step = new WorldPoint(3200, 3199, 0);
        assertEquals(List.of("use Knife on Oak logs", "walk to " + step), tick(game));
        assertEquals("Walking to next tile", game.plugin.getManager().getCurrentTask());
        tick(game);
        assertEquals(step, game.client.getLocalPlayer().getWorldLocation());
    }

    @Test
    void movingToTheNextTreeRunsComesBackAndClicksAFarTree() throws Exception {
        ExampleClient game = started("fastTickChop=true");
        // Index 0 is the tree beside the player; without it only the far trees remain and the
        // first tick only turns run on.
        game.client.getTileObjects().remove(0);
        assertEquals(List.of("toggle run"), tick(game));

        game.client.getLocalPlayer().setWorldLocation(new WorldPoint(3230, 3200, 0));
        assertEquals(List.of("walk to " + START), tick(game));
        // Back inside the area, one pass drops the 3 starting logs and clicks a far tree.
        assertEquals(Arrays.asList("drop Teak logs", "drop Teak logs", "drop Teak logs", "click Teak"), tick(game));
        assertEquals("Moving to next tree", game.plugin.getManager().getCurrentTask());
    }

    @Test
    void theTrackerFindsNoTreeByItsHiddenNameAndTracksNone() throws Exception {
        ExampleClient game = started("fastTickChop=true");
        game.client.setRunEnabled(true);
        game.client.getTileObjects().clear();
        assertEquals(List.of(), tick(game));
        assertNull(TreeTracker.getFirstTree());
    }

    @Test
    void aNearNestIsTakenAndAFelledTreeCountsAStump() throws Exception {
        ExampleClient game = started();
        // 3202,3201 is 2 tiles from the player, inside the 5-tile nest range, so the tick takes
        // the nest and it leaves the ground list.
        game.client.getTileItems().add(new TileItem("Bird nest", new WorldPoint(3202, 3201, 0)));
        assertTrue(tick(game).contains("take Bird nest"));
        assertEquals(1, SquireWoodcutterPlugin.nestsFound);
        assertTrue(game.client.getTileItems().isEmpty());

        game.client.getTileObjects().remove(0);
        // The removed tree was beside the player last tick, so this tick counts it as one stump.
        tick(game);
        assertEquals(1, SquireWoodcutterPlugin.stumpsCut);
    }

    @Test
    void theOverlayDrawsItsLinesUnlessThePaintIsOff() throws Exception {
        ExampleClient game = started();
        tick(game);
        OverlayPanel box = game.overlayManager.getOverlays().get(0);
        BufferedImage frame = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        int lineHeight = frame.createGraphics().getFontMetrics().getHeight();
        // The height is 20 pixels plus one font line for each of 7 lines, so the check holds
        // whatever the default font is.
        assertEquals(new Dimension(278, 20 + 7 * lineHeight), box.render(frame.createGraphics()));

        SquireWoodcutterPlugin.nestsFound = 3;
        BufferedImage next = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        box.render(next.createGraphics());
        // Only the static nest count changed, so differing pixels show the count is read again on
        // each render.
        assertFalse(Arrays.equals(pixels(frame), pixels(next)), "the nest count is drawn");

        ExampleClient off = started("disablePaint=true");
        BufferedImage blank = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        // With paint off, render returns null and every pixel of the image stays zero.
        assertNull(off.overlayManager.getOverlays().get(0).render(blank.createGraphics()));
        assertTrue(Arrays.stream(pixels(blank)).allMatch(p -> p == 0));
    }

    private static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }
}
