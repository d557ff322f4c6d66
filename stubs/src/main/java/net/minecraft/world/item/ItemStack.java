// Stand-in for the game's ItemStack, with Forge's capabilities of its item.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ItemStack {
    /**
     * This stub's EMPTY holds a plain new Item and has no count, unlike the game's, which holds no
     * item and reports itself as empty.
     */
    public static final ItemStack EMPTY = new ItemStack(new Item(new Item.Properties()));

    private final Item item;
    private final ICapabilityProvider capabilities;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, null, null);
    }

    /** Loads a saved stack: its tag, then what its capabilities saved, as Forge does. */
    @SuppressWarnings("unchecked")
    public ItemStack(Item item, CompoundTag tag, CompoundTag capabilitiesTag) {
        this.item = item;
        this.tag = tag;
        this.capabilities = item.initCapabilities(this, capabilitiesTag);
        if (capabilitiesTag != null && capabilities instanceof ICapabilitySerializable<?> serializable) {
            ((ICapabilitySerializable<CompoundTag>) serializable).deserializeNBT(capabilitiesTag);
        }
    }

    public Item m_41720_() {
        return item;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability, null);
    }

    public CompoundTag serializeCaps() {
        return capabilities instanceof ICapabilitySerializable<?> serializable
                ? (CompoundTag) serializable.serializeNBT() : null;
    }
}
