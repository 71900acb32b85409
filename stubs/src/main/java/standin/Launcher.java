// Stand-in for the host's launcher (host not available here): boots the game with the mod and plays it one input line at a time.
package standin;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.ModLoader;

/** Starts a singleplayer (or dedicated-style) game with the mod and turns input lines into the player's actions. */
public final class Launcher {
    private static final Map<String, Integer> KEYS = Map.ofEntries(
            Map.entry("enter", 257), Map.entry("esc", 256), Map.entry("tab", 258), Map.entry("backspace", 259),
            Map.entry("up", 265), Map.entry("down", 264), Map.entry("left", 263), Map.entry("right", 262),
            Map.entry("pageup", 266), Map.entry("pagedown", 267), Map.entry("f1", 290), Map.entry("space", 32));

    private final boolean dedicated;
    private final CompoundTag save = new CompoundTag();
    private final List<String> sinceShow = new ArrayList<>();
    private MinecraftServer server;

    private Launcher(boolean dedicated) {
        this.dedicated = dedicated;
    }

    /** Loads the mod (once per JVM), starts the server on a new save and logs the local player Dev in. */
    public static Launcher start(boolean dedicated) {
        ModLoader.loadMods();
        Launcher launcher = new Launcher(dedicated);
        launcher.boot();
        return launcher;
    }

    private void boot() {
        server = new MinecraftServer(save, dedicated);
        server.start();
        UUID id = UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8));
        Minecraft.connecting(id);
        ServerPlayer player = server.m_6846_().login(new GameProfile(id, "Dev"));
        Minecraft.start(player);
        tick(1);
    }

    public MinecraftServer server() {
        return server;
    }

    /** The local player's server side. */
    public ServerPlayer player() {
        return Minecraft.m_91087_().serverPlayer();
    }

    /** Stops the server (stopping and stopped events, the save written). */
    public void stop() {
        Minecraft.m_91087_().disconnect();
        server.stop();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            Minecraft mc = Minecraft.m_91087_();
            mc.tick();
            mc.renderFrame();
        }
    }

    /** Performs one input line (see README) and returns what came of it. */
    public String input(String line) {
        Minecraft mc = Minecraft.m_91087_();
        String[] a = line.trim().split("\\s+");
        String rest = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1) : "";
        int ticks = 1;
        switch (line.startsWith("/") ? "/" : a[0]) {
            case "" -> ticks = 0;
            case "/" -> server.getCommands().performPrefixedCommand(player().createCommandSourceStack(), line.trim());
            case "console" -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), rest);
            case "key" -> {
                mc.pressKey(key(a[1]));
                tick(1); // held for a tick, as a player's key press is
                mc.releaseKey(key(a[1]));
            }
            case "press" -> mc.pressKey(key(a[1]));
            case "release" -> mc.releaseKey(key(a[1]));
            case "type" -> line.substring(line.indexOf("type ") + 5).chars().forEach(c -> mc.typeChar((char) c));
            case "click" -> mc.click(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "move" -> mc.moveMouse(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "scroll" -> mc.scroll(Double.parseDouble(a[1]));
            case "hold" -> {
                int button = a[1].equals("use") ? 1 : 0;
                mc.pressMouse(button);
                tick(Integer.parseInt(a[2]));
                mc.releaseMouse(button);
            }
            case "look" -> {
                player().m_146922_(Float.parseFloat(a[1]));
                player().m_146926_(Float.parseFloat(a[2]));
            }
            case "sprint" -> player().m_6858_(a[1].equals("on"));
            case "sneak" -> player().m_20260_(a[1].equals("on"));
            case "slot" -> player().m_150109_().f_35977_ = Integer.parseInt(a[1]) - 1;
            case "join" -> server.m_6846_().login(new GameProfile(
                    UUID.nameUUIDFromBytes(("OfflinePlayer:" + a[1]).getBytes(StandardCharsets.UTF_8)), a[1]));
            case "config" -> ModLoader.setConfig(a[1], a[2]);
            case "restart" -> {
                stop();
                boot();
            }
            case "tick" -> ticks = a.length > 1 ? Integer.parseInt(a[1]) : 1;
            case "show" -> ticks = 0;
            default -> {
                return "unknown input: " + line + "\n";
            }
        }
        tick(ticks);
        if (a[0].equals("show")) {
            return show();
        }
        List<String> messages = mc.takeMessages();
        sinceShow.addAll(messages);
        server.consoleLog.forEach(c -> messages.add("[console] " + c.getString()));
        server.consoleLog.clear();
        return String.join("\n", messages);
    }

    /** The GLFW key code of a key name: a named key, else the key of its first character. */
    private static int key(String name) {
        return KEYS.getOrDefault(name.toLowerCase(Locale.ROOT), (int) name.toUpperCase(Locale.ROOT).charAt(0));
    }

    /** What the player sees: the screen and HUD, the player's own state, the entities near by and the messages. */
    public String show() {
        Minecraft mc = Minecraft.m_91087_();
        StringBuilder sb = new StringBuilder(mc.describe());
        ServerPlayer p = player();
        if (p != null) {
            sb.append(String.format(Locale.ROOT, "player: %s at %.2f %.2f %.2f rot %.1f %.1f health %.1f food %d %s mayfly %b flying %b%n",
                    p.m_7755_().getString(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), p.m_146909_(),
                    p.m_21223_(), p.m_36324_().m_38702_(), p.getGameMode().name().toLowerCase(Locale.ROOT),
                    p.m_150110_().f_35936_, p.m_150110_().f_35935_));
            for (MobEffectInstance effect : p.m_21220_()) {
                sb.append("  effect ").append(effect).append('\n');
            }
            ItemStack held = p.m_21205_();
            sb.append("  held ").append(held.m_41619_() ? "nothing" : held.m_41613_() + " " + held.m_41720_())
                    .append(held.m_41783_() != null ? " " + held.m_41783_() : "").append('\n');
            for (Entity e : ((net.minecraft.server.level.ServerLevel) p.m_9236_()).getAllEntities()) {
                if (e == p || e.m_20280_(p) > 16 * 16) continue;
                sb.append(String.format(Locale.ROOT, "entity #%d %s at %.2f %.2f %.2f", e.m_19879_(), e.m_6095_(),
                        e.m_20185_(), e.m_20186_(), e.m_20189_()));
                if (e instanceof LivingEntity living) {
                    sb.append(String.format(Locale.ROOT, " health %.1f", living.m_21223_()));
                }
                sb.append(e.m_20068_() ? " nogravity" : "").append(e.m_20147_() ? " invulnerable" : "")
                        .append(e.m_20067_() ? " silent" : "").append(e.m_146886_() ? " glowing" : "").append('\n');
            }
            Map<String, Integer> fx = new java.util.TreeMap<>(); // the level's sounds and particles since the last show
            p.m_9236_().effects.forEach(e -> fx.merge(e.kind() + " " + e.name(), e.count(), Integer::sum));
            p.m_9236_().effects.clear();
            fx.forEach((k, n) -> sb.append("  level ").append(k).append(" x").append(n).append('\n'));
        }
        sinceShow.addAll(mc.takeMessages());
        sinceShow.forEach(m -> sb.append(m).append('\n'));
        sinceShow.clear();
        return sb.toString();
    }

    /** Reads input lines from standard input until its end; one argument "dedicated" starts a dedicated-style game. */
    public static void main(String[] args) throws Exception {
        Launcher launcher = start(args.length > 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String out = launcher.input(line);
            System.out.print("> " + line + "\n" + out + (out.isEmpty() || out.endsWith("\n") ? "" : "\n"));
        }
        launcher.stop();
        System.exit(0);
    }
}
