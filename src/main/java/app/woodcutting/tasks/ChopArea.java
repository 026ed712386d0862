/*
 * Marks out the 3 by 3 tiles centred on a tree as a value tied to that tree's id, equal to another
 * only when both id and area match. fromTile and of build it the same way and give null for a null
 * tree.
 */
package app.woodcutting.tasks;

import java.util.Objects;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

// The tiles around a tree from which it is chopped
public final class ChopArea {

    private final int treeId;
    private final WorldArea area;

    private ChopArea(int treeId, WorldArea area) {
        this.treeId = treeId;
        this.area = area;
    }

    public static ChopArea fromTile(TileObject tree) {
        if (tree == null) {
            return null;
        }
        WorldPoint p = tree.getWorldLocation();
        // The corner sits one tile back on each axis, so a tree at 10,10 covers x and y from 9 to
        // 11.
        return new ChopArea(tree.getId(), new WorldArea(p.getX() - 1, p.getY() - 1, 3, 3, p.getPlane()));
    }

    public static ChopArea of(TileObject tree) {
        return fromTile(tree);
    }

    public WorldArea getWorldArea() {
        return area;
    }

    public WorldArea getArea() {
        return getWorldArea();
    }

    public int getTreeId() {
        return treeId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChopArea && ((ChopArea) o).treeId == treeId && ((ChopArea) o).area.equals(area);
    }

    @Override
    public int hashCode() {
        return Objects.hash(treeId, area);
    }
}
