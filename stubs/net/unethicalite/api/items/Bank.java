// Stand-in for the game client: the bank window.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {

    public static boolean isOpen() {
        return Static.getClient().isBankOpen();
    }
}
