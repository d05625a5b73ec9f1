// Stand-in for the server API; not part of the plug-in.
package org.bukkit.inventory;

// An id and a data (damage) value; the amount is not kept.
public class ItemStack {
    private final int id;
    private final short data;

    public ItemStack(int id) {
        this(id, 1, (short) 0);
    }

    public ItemStack(int id, int amount, short data) {
        this.id = id;
        this.data = data;
    }

    public int getTypeId() {
        return id;
    }

    public short getDurability() {
        return data;
    }
}
