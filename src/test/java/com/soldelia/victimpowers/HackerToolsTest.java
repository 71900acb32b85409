package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.entity.HackerSwordProjectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J16: the axe deletes a small tree with one chop; holding use with the sword fires 4 bullets in 10 ticks, one hurts a zombie; its melee hit adds its damage. */
class HackerToolsTest {

    @Test
    void axeDeletesATreeAndSwordFiresBullets() {
        Launcher game = Launcher.start(false);
        List<Entity> joined = new ArrayList<>();
        // Records every entity as it joins, so bullets are counted even if they hit and vanish
        // before a check.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, EntityJoinLevelEvent.class, e -> joined.add(e.getEntity()));
        game.input("key R");
        // A fixed screen point on the axe's summon slot.
        game.input("click 239 216"); // summon the axe, into the selected empty slot
        String[] tree = {"0 64 2 minecraft:oak_log", "0 65 2 minecraft:oak_log", "0 66 2 minecraft:oak_log",
                "0 67 2 minecraft:oak_leaves", "1 66 2 minecraft:oak_leaves", "-1 66 2 minecraft:oak_leaves"};
        for (String block : tree) game.input("/setblock " + block);
        game.input("look 0 0");
        // One chop must clear all six blocks, including the leaves it never touched.
        game.input("hold attack 1"); // one chop at the log (0, 65, 2)
        Level level = game.player().m_9236_();
        for (String block : tree) {
            String[] p = block.split(" ");
            BlockPos pos = new BlockPos(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            assertTrue(level.m_8055_(pos).m_60795_(), "deleted " + pos);
        }

        game.input("key R");
        game.input("click 187 216"); // summon the sword into slot 2
        game.input("slot 2");
        game.input("/summon minecraft:zombie 0.5 64 5.5");
        // Forget the zombie and earlier joins so only the sword's shots are counted.
        joined.clear();
        game.input("hold use 10");
        game.input("tick 5");
        // 10 ticks held plus 5 for the last shots: exactly 4 bullets.
        assertEquals(4, joined.stream().filter(e -> e instanceof HackerSwordProjectile).count());
        Zombie zombie = (Zombie) level.getAllEntities().stream().filter(e -> e instanceof Zombie).findFirst().orElseThrow();
        // From 20 health, exactly one bullet's damage taken.
        assertEquals(20.0f - Config.SWORD_BULLET_DAMAGE.get().floatValue(), zombie.m_21223_());
        game.stop();
    }

    /** The zombie in front of the player after one melee hit with what is in the selected slot. */
    private static Zombie hitAZombie(Launcher game) {
        game.input("/summon minecraft:zombie 0.5 64 2.5");
        // Pitch 20 tilts the look down onto the zombie.
        game.input("look 0 20");
        game.input("hold attack 1");
        return (Zombie) game.player().m_9236_().getAllEntities().stream().filter(e -> e instanceof Zombie).findFirst().orElseThrow();
    }

    @Test
    void swordMeleeHitAddsItsDamage() {
        Launcher game = Launcher.start(false);
        game.input("key R");
        game.input("click 187 216"); // summon the sword into the selected empty slot
        assertEquals(0.0f, hitAZombie(game).m_21223_()); // 1 + the sword's 19
        // Removes the dead zombie so the next findFirst gets the new one.
        game.input("tick 20"); // the dead zombie is removed
        game.input("slot 2");
        // Slot 2 is empty here, and a bare hand deals 1.
        assertEquals(19.0f, hitAZombie(game).m_21223_()); // bare hand
        game.stop();
    }
}
