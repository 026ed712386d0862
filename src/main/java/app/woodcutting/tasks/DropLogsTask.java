package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Dropping logs",
        priority = 5,
        blocking = true
)
public class DropLogsTask extends Task {


    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public DropLogsTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (config.bank() || config.fastTickChop() || config.cutLogs()) {
            return false;
        }

        TileObject tree = TileObjects.getNearest(obj -> obj.getName().contains(config.tree().getTreeName()));
        Predicate<Item> predicate = item -> item.getName().toLowerCase().contains(config.tree().getTreeName().toLowerCase()) || item.getName().equals(strings[constants[0]]);
        if (!Inventory.isFull() && tree != null) {
            return false;
        }
        if (Inventory.getFirst(predicate) == null) {
            return false;
        }
        Inventory.dropAll(predicate);
        return true;
    }


    // Encoded string table, decoded when the class loads
    private static String[] strings;

    private static int[] constants;

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 8;
        constants[3] = 2;
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptDes("", "");
    }

    static {
        initConstants();
        initStrings();
    }

    private static String decryptDes(String paramString1, String paramString2) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("");

            // The digest of the second argument, cut to the DES key length, is the key
            byte[] keyDigest = localMessageDigest.digest(paramString2.getBytes(StandardCharsets.UTF_8));
            byte[] desKey = Arrays.copyOf(keyDigest, constants[2]);
            SecretKeySpec localSecretKeySpec = new SecretKeySpec(desKey, "DES");
            Cipher localCipher = Cipher.getInstance("DES");
            localCipher.init(constants[3], localSecretKeySpec);
            byte[] arrayOfByte = localCipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)));
            return new String(arrayOfByte, StandardCharsets.UTF_8);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return null;
    }
}
