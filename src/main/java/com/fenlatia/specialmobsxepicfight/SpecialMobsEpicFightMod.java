/*
 * Forge creates this class as the mod entry point because of the @Mod annotation. The constructor
 * only logs, and the client classes use its ID and logger.
 */
package com.fenlatia.specialmobsxepicfight;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(SpecialMobsEpicFightMod.MOD_ID)
public final class SpecialMobsEpicFightMod {
    public static final String MOD_ID = "specialmobs_epicfight";

    public static final Logger LOGGER = LogUtils.getLogger();

    public SpecialMobsEpicFightMod() {
        LOGGER.debug("Loaded Special Mobs x Epic Fight addon resources.");
    }
}
