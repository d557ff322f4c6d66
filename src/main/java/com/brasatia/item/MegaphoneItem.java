/*
 * Defines the megaphone, whose energy is kept in the stack's tag under "Energy" and clamped to
 * 0..2500. The chat and command paths call tryConsumeEnergy to buy the long range, while a
 * per-stack energy capability reads and writes the same tag, so spending and outside charging
 * always see one value. Most overridden item methods derive their output from that stored amount.
 */
package com.brasatia.item;

import com.brasatia.BrasaTia;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;

public class MegaphoneItem extends Item {

    public MegaphoneItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int stored = getStoredEnergy(stack);
        tooltip.add(Component.m_237110_("tooltip.brasatia.megaphone.energy", stored, BrasaTia.MEGAPHONE_MAX_ENERGY));
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return getStoredEnergy(stack) < BrasaTia.MEGAPHONE_MAX_ENERGY;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scales the charge onto 0..13: 1250 of 2500 gives 6.5, which rounds to 7, and any charge
        // of 96 or less rounds to 0.
        return Math.round(13.0F * getStoredEnergy(stack) / BrasaTia.MEGAPHONE_MAX_ENERGY);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xAA00;
    }

    /**
     * Try to consume energy based on message byte count.
     * @param stack The megaphone item
     * @param messageBytes The number of bytes in the message (UTF-8)
     * @return The megaphone range (384) if any energy was consumed, or 0 if there was no energy
     */
    public static int tryConsumeEnergy(ItemStack stack, int messageBytes) {
        // Partial payment still buys full range: with 10 stored and a 25-byte message, 10 is
        // taken, the charge drops to 0, and 384 is returned.
        int stored = getStoredEnergy(stack);
        int toConsume = Math.min(messageBytes, stored);
        // Zero when the charge is empty or the message has no bytes; nothing is written in that
        // case.
        if (toConsume <= 0) {
            return 0;
        }
        setStoredEnergy(stack, stored - toConsume);
        return BrasaTia.MAX_DISTANCE;
    }

    private static int getStoredEnergy(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("Energy");
    }

    private static void setStoredEnergy(ItemStack stack, int energy) {
        CompoundTag tag = stack.m_41784_();
        // Every write is clamped into 0..2500, so callers may pass out-of-range sums such as
        // stored plus received.
        tag.m_128405_("Energy", Math.max(0, Math.min(energy, BrasaTia.MEGAPHONE_MAX_ENERGY)));
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Each stack gets its own provider bound to that stack, so energy is always read from and
        // written to that stack's tag.
        return new MegaphoneEnergyProvider(stack);
    }

    private static class MegaphoneEnergyProvider implements ICapabilitySerializable<CompoundTag> {
        private final ItemStack stack;
        private final EnergyStorage energyStorage;
        private final LazyOptional<EnergyStorage> holder;

        MegaphoneEnergyProvider(ItemStack stack) {
            this.stack = stack;
            // The anonymous storage overrides every amount method to go through the stack tag, so
            // the charge comes from the stack rather than from state kept in this object.
            this.energyStorage = new EnergyStorage(BrasaTia.MEGAPHONE_MAX_ENERGY) {
                @Override
                public int receiveEnergy(int maxReceive, boolean simulate) {
                    int stored = getEnergyStored();
                    // Accepts only the free room: with 2400 stored, offering 500 takes 100; a
                    // simulated call reports the amount without writing.
                    int toReceive = Math.min(maxReceive, getMaxEnergyStored() - stored);
                    if (!simulate) {
                        setStoredEnergy(MegaphoneEnergyProvider.this.stack, stored + toReceive);
                    }
                    return toReceive;
                }

                @Override
                public int extractEnergy(int maxExtract, boolean simulate) {
                    int stored = getEnergyStored();
                    int toExtract = Math.min(maxExtract, stored);
                    if (!simulate) {
                        setStoredEnergy(MegaphoneEnergyProvider.this.stack, stored - toExtract);
                    }
                    return toExtract;
                }

                @Override
                public int getEnergyStored() {
                    return MegaphoneItem.getStoredEnergy(MegaphoneEnergyProvider.this.stack);
                }

                @Override
                public int getMaxEnergyStored() {
                    return BrasaTia.MEGAPHONE_MAX_ENERGY;
                }

                @Override
                public boolean canExtract() {
                    return true;
                }

                @Override
                public boolean canReceive() {
                    return true;
                }
            };
            this.holder = LazyOptional.of(() -> this.energyStorage);
        }

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // Only the energy capability is offered; the side is ignored and any other capability
            // gets an empty result.
            if (cap == ForgeCapabilities.ENERGY) {
                return holder.cast();
            }
            return LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("Energy", getStoredEnergy(stack));
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            // 3 is the int tag type
            if (nbt.m_128425_("Energy", 3)) {
                // Loading goes through the clamp, so a saved value outside 0..2500 is pulled into
                // range; a missing or differently typed entry leaves the tag unchanged.
                setStoredEnergy(stack, nbt.m_128451_("Energy"));
            }
        }
    }
}
