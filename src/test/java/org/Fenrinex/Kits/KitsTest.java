package org.Fenrinex.Kits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import org.Fenrinex.Kits.Util.FileManager;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The default config.yml holds starter: '272', '35:14'.
class KitsTest {
    /**
     * JUnit gives each test an empty folder, so every start writes the default config.yml anew.
     */
    @TempDir
    File plugins;
    /**
     * Holds all printed output; type resets it, so each call returns only what its own lines
     * printed.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    private void start(String... permissions) throws Exception {
        // A server gives each plug-in a class loader of its own, so nothing is left of the last test.
        FileManager.fileManager = null;
        server = new Server(new PrintStream(output, true), new HashSet<String>(Arrays.asList(permissions)));
        server.load(plugins);
    }

    private String type(String... lines) {
        output.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return output.toString();
    }

    /**
     * The data folder is named after the plugin.yml name, which is Kits here.
     */
    private Path config() {
        return new File(plugins, "Kits/config.yml").toPath();
    }

    private String onDisk() throws Exception {
        return new String(Files.readAllBytes(config()), "UTF-8");
    }

    @Test
    void enableWritesTheDefaultConfigAndKitsListsIt() throws Exception {
        start();
        assertTrue(onDisk().contains("starter"));
        assertEquals("Kits:\n  starter\n", type("/kits"));
    }

    @Test
    void createSavesTheClosedInventory() throws Exception {
        start("kits.create");
        // Slot 1 stays empty and is skipped on close, so the saved list is 276 then 35:14; an item
        // with data 0 is saved as its bare id.
        String said = type("/kit create warrior", "set 0 276", "set 2 35:14", "close", "/kits");
        assertEquals("Kit warrior created.\nKits:\n  starter, warrior\n", said);
        assertTrue(onDisk().contains("  warrior:\n  - '276'\n  - '35:14'\n"));
    }

    @Test
    void editOpensTheKitAndSavesTheChange() throws Exception {
        start("kits.edit");
        // Starter opens the kit starter; the inventory takes the kit's name as its title and holds
        // the kit's items in slot order.
        assertEquals("starter slot 0: 272\nstarter slot 1: 35:14\n", type("/kit edit Starter", "show"));
        // The open inventory is the kit's own, so set 0 267 replaces the 272 there before the
        // close saves it.
        assertEquals("Kit starter edited.\n", type("set 0 267", "close"));
        assertTrue(onDisk().contains("  starter:\n  - '267'\n  - '35:14'\n"));
    }

    @Test
    void kitFillsTheFirstSlots() throws Exception {
        start("kits.get.starter");
        String said = type("/kit starter", "show");
        assertEquals("Kit starter spawned.\nInventory slot 0: 272\nInventory slot 1: 35:14\n", said);
    }

    @Test
    void removeDeletesTheKitOnDisk() throws Exception {
        start("kits.remove");
        assertEquals("Kit starter removed.\n", type("/kit remove starter"));
        assertFalse(onDisk().contains("starter"));
    }

    @Test
    void reloadReadsTheConfigFromDisk() throws Exception {
        start();
        // Overwrites the file while the plug-in runs; without a slash, both lines come from the
        // console.
        Files.write(config(), "kits:\n  archer:\n  - '261'\n".getBytes("UTF-8"));
        assertEquals("Kits reloaded.\nKits:\n  archer\n", type("kits reload", "kits"));
    }

    @Test
    void eachCommandNeedsItsPermission() throws Exception {
        start();
        for (String line : new String[] {"/kits reload", "/kit create a", "/kit edit starter", "/kit remove starter", "/kit starter"}) {
            assertEquals("You do not have permission!\n", type(line), line);
        }
        // The refused remove left the file as it was.
        assertTrue(onDisk().contains("starter"));
    }

    @Test
    void missingArgumentsGetTheirUsageAndTheConsoleGetsNoKit() throws Exception {
        start("kits.create", "kits.edit", "kits.remove");
        // The last line has no slash, so it comes from the console, which gets no kit, only the
        // usage line.
        String said = type("/kit", "/kit create", "/kit edit", "/kit remove", "kit starter");
        assertEquals("/kit <kitname|edit|create>\n/kit create <kitname>\n/kit edit <kitname>\n/kit remove <kitname>\n"
                + "/kit <kitname|create|edit|remove> [kitname]\n", said);
    }

    @Test
    void anUnknownKitDoesNotExist() throws Exception {
        start("kits.edit", "kits.get.archer");
        String notFound = "Kit archer does not exist.\nKits:\n  starter\n";
        assertEquals(notFound + notFound, type("/kit edit archer", "/kit archer"));
    }

    @Test
    void closingWithNeitherFlagSetSavesNothing() throws Exception {
        start("kits.create");
        String before = onDisk();
        Player player = server.getPlayer();
        // A chest opened outside /kit leaves both flags unset, so closing it saves nothing.
        player.openInventory(server.createInventory(player, 9, "chest"));
        type("set 0 1", "close");
        assertEquals(before, onDisk());
        // Once a created kit is saved, both flags are false again.
        type("/kit create warrior", "close");
        player.openInventory(server.createInventory(player, 9, "chest"));
        assertEquals("", type("set 0 1", "close"));
        assertFalse(onDisk().contains("chest"));
    }
}
