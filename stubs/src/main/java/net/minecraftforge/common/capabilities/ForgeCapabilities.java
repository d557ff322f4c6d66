// Stand-in for Forge's ForgeCapabilities: the energy capability.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.energy.EnergyStorage;

public class ForgeCapabilities {
    public static final Capability<EnergyStorage> ENERGY = new Capability<>();
}
