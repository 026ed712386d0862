/*
 * Declares the plugin's settings in the squirewoodcutter group; each method returns the stored
 * value for its key, or the default written here.
 */
package gg.normetro.woodcutting;

import app.woodcutting.tasks.TreeType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirewoodcutter")
public interface SquireWoodcutterConfig extends Config {

    /**
     * The tree's name decides which objects count as trees beside the player and which inventory
     * items the knife is used on.
     */
    @ConfigItem(keyName = "tree", name = "Tree", description = "The tree to chop")
    default TreeType tree() {
        return TreeType.TEAK;
    }

    @ConfigItem(keyName = "tickChop", name = "Tick chop", description = "Clean a herb, then click the tree at most once per 3 ticks")
    default boolean tickChop() {
        return false;
    }

    @ConfigItem(keyName = "fastTickChop", name = "Fast tick chop", description = "Step around the tree and chop from each tile")
    default boolean fastTickChop() {
        return false;
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "Keep the logs instead of dropping them")
    default boolean bank() {
        return false;
    }

    @ConfigItem(keyName = "cutLogs", name = "Cut logs", description = "Keep the logs to cut them with a knife")
    default boolean cutLogs() {
        return false;
    }

    /**
     * When false, the plugin's tick takes no nests and adds nothing to the nest count.
     */
    @ConfigItem(keyName = "pickUpNest", name = "Pick up nests", description = "Take bird nests that fall near")
    default boolean pickUpNest() {
        return true;
    }

    /**
     * Read through the plugin's isPaintDisabled; the tests expect the overlay to render null and
     * draw nothing when true.
     */
    @ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Hide the info overlay")
    default boolean disablePaint() {
        return false;
    }
}
