// Stand-in for the server API; not part of the plug-in. The server stand-in's one player.
package org.bukkit.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.metadata.MetadataValue;

public class Player implements CommandSender, InventoryHolder {
    private final Server server;
    private final Set<String> permissions;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private final Map<String, MetadataValue> metadata = new HashMap<String, MetadataValue>();
    private Inventory openInventory;

    public Player(Server server, Set<String> permissions) {
        this.server = server;
        this.permissions = permissions;
    }

    @Override
    public void sendMessage(String message) {
        server.print(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    // Null when none is open.
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory != null) {
            InventoryCloseEvent event = new InventoryCloseEvent(this, openInventory);
            openInventory = null;
            server.getPluginManager().callEvent(event);
        }
    }

    /**
     * Keeps one value per key whatever its owner; Bukkit keeps one per owning plug-in, and
     * getMetadata lists them all.
     */
    public void setMetadata(String key, MetadataValue value) {
        metadata.put(key, value);
    }

    public List<MetadataValue> getMetadata(String key) {
        MetadataValue value = metadata.get(key);
        return value == null ? Collections.<MetadataValue>emptyList() : Collections.singletonList(value);
    }
}
