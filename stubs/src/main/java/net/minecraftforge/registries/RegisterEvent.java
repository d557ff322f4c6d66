// Stand-in for Forge's RegisterEvent: fired on the mod bus when a registry takes its entries.
package net.minecraftforge.registries;

import java.util.Map;

public record RegisterEvent(Map<String, ?> getRegistry) {
}
