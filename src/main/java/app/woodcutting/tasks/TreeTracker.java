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
        if (this.config.fastTickChop() && !this.config.bank()) {

            List<TileObject> trees = TileObjects.getAll(x -> x.getName().contains(this.config.tree().getName()));

            ChopArea nextArea = null;

            if (!trackedTrees.isEmpty()) {
                nextArea = trackedTrees.get(0);
            }

            if (trees.isEmpty() && nextArea != null) {
                Movement.setDestination(nextArea.getArea().getNearest());
                return true;
            }
            TileObject nearest = TileObjects.getNearest(strings[0]);

            if (nearest == null) {
                trackedTrees.clear();
                return false;
            }
            Iterator<ChopArea> iterator = trackedTrees.iterator();
            while (iterator.hasNext()) {
                ChopArea area = iterator.next();
                if (TileObjects.getNearest(x -> x.getName().contains(this.config.tree().getName()) && x.getId() == area.getTreeId()) == null) {
                    trackedTrees.remove(area);
                    return false;
                }
            }

            ChopArea fromTile = ChopArea.fromTile(nearest);
            if (trackedTrees.contains(fromTile)) {
                return false;
            }

            trackedTrees.add(fromTile);
            return true;
        }
        return false;
    }

    public static ChopArea getFirstTree() {
        if (trackedTrees.isEmpty()) {
            return null;
        }
        return trackedTrees.get(0);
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
}
