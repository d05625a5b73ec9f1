// Stand-in for the server API; not part of the plug-in.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
