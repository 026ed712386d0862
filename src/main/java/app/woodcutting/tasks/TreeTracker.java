package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Tracking the tree", priority = 420)
@Singleton
public class TreeTracker extends Task {

    private final SquireWoodcutterConfig config;
    private static String[] strings;

    // Strings are stored encrypted and decrypted once when the class loads.
    static {
        strings = new String[1];
        strings[0] = decryptDes("", "");
    }

    @Inject
    public TreeTracker(SquireWoodcutterConfig config) {
        this.config = config;
    }

    private final static List<ChopArea> trackedTrees = new ArrayList<>();
    private long chopTimestamp;

    @Override
    public boolean run() {
        if (isNonZero((this.config.fastTickChop()) ? 1 : 0) && !isNonZero((this.config.bank()) ? 1 : 0)) {

            List<TileObject> trees = TileObjects.getAll(x -> x.getName().contains(this.config.tree().getName()));

            ChopArea nextArea = null;

            if (isZero(trackedTrees.isEmpty() ? 1 : 0)) {
                nextArea = trackedTrees.get(0);
            }

            if (isNonZero(trees.isEmpty() ? 1 : 0) && isNonNull(nextArea)) {
                Movement.setDestination(nextArea.getArea().getNearest());
                return (1 & 1) != 0;
            }
            TileObject nearest = TileObjects.getNearest(strings[0]);

            if (isNull(nearest)) {
                trackedTrees.clear();
                return (0 & 1) != 0;
            }
            Iterator<ChopArea> iterator = trackedTrees.iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                ChopArea area = iterator.next();
                if (isNull(TileObjects.getNearest(x -> (isNonZero((x.getName().contains(this.config.tree().getName())) ? 1 : 0) && isEqual(x.getId(), area.getTreeId()) ? (1 & 1) != 0 : (0 & 1) != 0)))) {
                    trackedTrees.remove(area);
                    return (0 & 1) != 0;
                }
            }

            ChopArea fromTile = ChopArea.fromTile(nearest);
            if (isNonZero(trackedTrees.contains(fromTile) ? 1 : 0)) {
                return (0 & 1) != 0;
            }

            trackedTrees.add(fromTile);
            return (1 & 1) != 0;
        }
        return (0 & 1) != 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    public static ChopArea getFirstTree() {
        if (isNonZero(trackedTrees.isEmpty() ? 1 : 0)) {
            return null;
        }
        return trackedTrees.get(0);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance(new String()).digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, keySpec);
            byte[] encrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }
}
