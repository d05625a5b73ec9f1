// Stand-in for the server API; not part of the plug-in.
package org.bukkit.metadata;

public interface MetadataValue {
    boolean asBoolean();
}
