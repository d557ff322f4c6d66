// Stand-in for Forge's EnergyStorage: a store of Forge Energy (FE), whose users give its workings.
package net.minecraftforge.energy;

public abstract class EnergyStorage {
    public EnergyStorage(int capacity) {
    }

    public abstract int receiveEnergy(int maxReceive, boolean simulate);

    public abstract int extractEnergy(int maxExtract, boolean simulate);

    public abstract int getEnergyStored();

    public abstract int getMaxEnergyStored();

    public abstract boolean canExtract();

    public abstract boolean canReceive();
}
