/*
 * Entry point of the mod: it holds the range and energy constants read by the chat handler, the
 * megaphone item and the command overrides. It registers the megaphone through a deferred item
 * register tied to the mod event bus, and subscribes the chat handler on the game event bus.
 */
package com.brasatia;

import com.brasatia.event.ChatEventHandler;
import com.brasatia.item.MegaphoneItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(BrasaTia.MOD_ID)
public class BrasaTia {
    public static final String MOD_ID = "brasatia";

    /** Basic chat distance (blocks) */
    public static final int BASIC_DISTANCE = 48;
    /** Megaphone max distance (blocks) */
    public static final int MAX_DISTANCE = 384;
    /** Megaphone max energy (FE) */
    public static final int MEGAPHONE_MAX_ENERGY = 2500;

    /**
     * Collects item entries under the brasatia namespace; they only reach the game registry once
     * the constructor attaches this register to the mod event bus.
     */
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    public static final RegistryObject<Item> MEGAPHONE = ITEMS.register("megaphone",
            () -> new MegaphoneItem(new Item.Properties().m_41487_(1)));

    public BrasaTia() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ITEMS.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(new ChatEventHandler());
    }
}
