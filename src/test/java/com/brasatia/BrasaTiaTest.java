/*
 * Drives the mod through the stub server's console and compares all the text printed, where each
 * player's line starts with that player's name in brackets. The server is built once, so players
 * from earlier tests stay online.
 */
package com.brasatia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.EnergyStorage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Each test keeps its players 10000 blocks away from the others'.
class BrasaTiaTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        server = MinecraftServer.start("com.brasatia.BrasaTia", "brasatia.mixins.json");
    }

    /**
     * Captures only what these lines print.
     */
    private static String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        for (String line : lines) {
            server.handleConsoleInput(line);
        }
        System.setOut(out);
        return printed.toString();
    }

    @Test
    void chatReachesOnlyPlayersWithin48Blocks() {
        // Bob is 30 blocks from Alice and Carol is 100; Dan shares Alice's spot but in the level
        // named end.
        assertEquals("[Alice] <Alice> hello\n[Bob] <Alice> hello\n",
                run("join Alice 0 64 0", "join Bob 30 64 0", "join Carol 100 64 0", "join Dan 0 64 0 end",
                "as Alice hello"));
    }

    @Test
    void sayAndTellrawNeedLevel2AndReachPlayersInRange() {
        run("join Op 0 0 1e4 op", "join Sam 9 0 1e4", "join Far 90 0 1e4");
        // Sam joined without op, so his level is 0 and neither command is found for him.
        assertEquals("[Sam] Unknown or incomplete command\n".repeat(2), run("as Sam /say hi", "as Sam /tellraw Op hi"));
        // Sam, 9 blocks away, hears the say and his tellraw; Far, 90 away, gets nothing.
        assertEquals("[Op] [Op] hi\n[Sam] [Op] hi\n[Sam] raw\n", run("as Op /say hi",
                "as Op /tellraw Sam {\"text\":\"raw\"}", "as Op /tellraw Far {\"text\":\"raw\"}"));
        // The console has no position, and its tellraw reaches Far.
        assertEquals("[Far] raw\n", run("tellraw Far {\"text\":\"raw\"}"));
    }

    @Test
    void msgReachesNearTargetsAndNamesTheFarOnes() {
        run("join Ann 0 0 2e4", "join Ben 9 0 2e4", "join Cid 90 0 2e4");
        assertEquals("[Ben] Ann whispers to you: hi\n[Ann] You whisper to Ben: hi\n", run("as Ann /msg Ben hi"));
        assertEquals("[Ann] Cid is too far away to hear you (more than 48 blocks)\n"
                + "[Ann] Nobody you whispered to is close enough to hear you\n", run("as Ann /tell Cid hi"));
        assertEquals("", run("as Ann /w Nobody hi"));
        assertEquals("[Cid] Server whispers to you: yo\nYou whisper to Cid: yo\n", run("msg Cid yo"));
    }

    @Test
    void chargedMegaphoneReaches384BlocksForOneFePerByte() {
        // Mid is 300 blocks from Meg: past 48, within 384.
        run("join Meg 0 0 3e4 op", "join Mid 0 0 3.03e4", "hold Meg brasatia:megaphone");
        assertEquals("[Meg] <Meg> hi\n", run("as Meg hi"));
        run("charge Meg 27");
        // The empty last message reaches only Meg.
        assertEquals("[Meg] <Meg> hi\n[Mid] <Meg> hi\n[Meg] [Meg] hi\n[Mid] [Meg] hi\n[Mid] hi\n[Meg] <Meg> \n",
                run("as Meg hi", "as Meg /say hi", "as Meg /tellraw Mid {\"text\":\"hi\"}", "as Meg "));
        run("as Meg h\u00e9llo");
        // Of the 27 FE, hi, /say hi, the 13-byte tellraw JSON and héllo (é is two UTF-8 bytes)
        // took 2, 2, 13 and 6, leaving 4, which rounds to 0 of 13 bar steps.
        assertEquals("Energy: 4 / 2500 FE\nBar: 0/13, colour 0xaa00\n", run("inspect Meg"));
        // long costs the last 4 FE and still reaches Mid.
        assertEquals("[Meg] <Meg> long\n[Mid] <Meg> long\nEnergy: 0 / 2500 FE\n",
                run("as Meg long", "inspect Meg").split("Bar")[0]);
    }

    @Test
    void tooltipAndBarShowTheStoredEnergy() {
        run("join Tom 0 0 4e4", "hold Tom brasatia:megaphone");
        // Half of 2500 is 6.5 of 13 bar steps, shown as 7; a full megaphone hides its bar.
        assertEquals("Moved 1250 FE\nEnergy: 1250 / 2500 FE\nBar: 7/13, colour 0xaa00\n"
                + "Moved 1250 FE\nEnergy: 2500 / 2500 FE\nBar: hidden\n",
                run("charge Tom 1250", "inspect Tom", "charge Tom 1250", "inspect Tom"));
    }

    @Test
    void energyStorageTakesWhatFitsAndSurvivesRelog() {
        run("join Eve 0 0 5e4", "hold Eve brasatia:megaphone");
        // Only 100 of the 500 fit, -3000 drains all 2500, and the 40 stored survive the relog.
        assertEquals("Moved 2400 FE\nMoved 100 FE\nMoved -2500 FE\nMoved 40 FE\nEnergy: 40 / 2500 FE\n",
                run("charge Eve 2400", "charge Eve 500", "charge Eve -3000", "charge Eve 40", "relog Eve",
                        "inspect Eve").split("Bar")[0]);
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Energy", 70);
        EnergyStorage energy = new ItemStack(BrasaTia.MEGAPHONE.get(), tag, new CompoundTag())
                .getCapability(ForgeCapabilities.ENERGY).resolve().get();
        // Energy 70 in the tag starts the stack at 70, so simulated moves are capped at 70 out and
        // 2430 in, and they change nothing.
        assertEquals(70, energy.extractEnergy(100, true));
        assertEquals(2430, energy.receiveEnergy(5000, true));
        assertEquals(70, energy.getEnergyStored());
    }
}
