// Stand-in for the game client: the client handed to static helpers.
package net.unethicalite.client;

import javax.inject.Inject;

import net.runelite.api.Client;

public class Static {

    @Inject
    private static Client client;

    public static Client getClient() {
        return client;
    }
}
