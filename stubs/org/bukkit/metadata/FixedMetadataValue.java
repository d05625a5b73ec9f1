// Stand-in for the server API; not part of the plug-in.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Object value;

    public FixedMetadataValue(Plugin owner, Object value) {
        this.value = value;
    }

    @Override
    public boolean asBoolean() {
        return Boolean.TRUE.equals(value);
    }
}
