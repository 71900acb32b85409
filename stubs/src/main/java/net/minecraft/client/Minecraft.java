// Stand-in for Minecraft's Minecraft (host not available here): only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The local client of the integrated game: its player, level, options, screen, input, and one recorded frame per
 * tick. The launcher drives it: start, tick, renderFrame, and the input methods (pressKey ... scroll).
 */
public class Minecraft {
    private static Minecraft instance;
    /**
     * Fixed at 1, so frames show end-of-tick positions; the game passes the elapsed fraction of
     * the tick.
     */
    private static final float PARTIAL_TICK = 1.0f;
    /**
     * Full light for every entity; the game samples block and sky light at each one.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen */
    public Screen f_91080_;
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();
    /** hitResult: what the crosshair points at */
    public HitResult f_91077_;
    /** What the last frame drew. */
    public final FrameRecord frame = new FrameRecord();
    private final Window window = new Window(427, 240);
    private final RenderBuffers renderBuffers = new RenderBuffers(frame);
    private final GameRenderer gameRenderer = new GameRenderer();
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final SoundManager soundManager = new SoundManager();
    private EntityRenderDispatcher entityRenderDispatcher;
    private ClientPacketListener connection;
    private final Set<Integer> keysDown = new HashSet<>();
    private double mouseX, mouseY;
    private final List<String> messages = new ArrayList<>();
    private Component overlayMessage;
    private int overlayTime;
    private int rightClickDelay;
    private BlockPos destroyPos;
    private float destroyProgress;
    private boolean wasDead, sneakKey, sprintKey;
    private int soundsShown;

    /** The UUID of the player this client is about to be (set before the login, so messages sent during it wait). */
    private UUID expectedPlayer;

    private Minecraft() {
        SimpleChannel.localPlayerUuid = () -> f_91074_ != null ? f_91074_.m_20148_() : expectedPlayer;
        SimpleChannel.clientReady = () -> f_91074_ != null;
    }

    /** Before the server logs the player in: the client will be that player; messages to it wait until start. */
    public static Minecraft connecting(UUID playerId) {
        if (instance == null) instance = new Minecraft();
        instance.expectedPlayer = playerId;
        return instance;
    }

    /** getInstance (null before the first start) */
    public static Minecraft m_91087_() { return instance; }

    /** Creates the client (once per JVM) and joins it to the given server player: LocalPlayer with its id and UUID, ClientLevel on its level. */
    public static Minecraft start(ServerPlayer serverPlayer) {
        Minecraft mc = connecting(serverPlayer.m_20148_());
        if (mc.entityRenderDispatcher == null) {
            mc.entityRenderDispatcher = new EntityRenderDispatcher();
            ModLoader.postModEvent(new EntityRenderersEvent.AddLayers(mc.entityRenderDispatcher.playerRenderers, mc.entityRenderDispatcher.renderers));
        }
        mc.f_91073_ = new ClientLevel(mc, (ServerLevel) serverPlayer.m_9236_());
        mc.f_91074_ = new LocalPlayer(mc, mc.f_91073_, serverPlayer);
        mc.connection = new ClientPacketListener();
        mc.f_91080_ = null;
        mc.wasDead = mc.f_91074_.m_21224_();
        KeyMapping.releaseAll();
        SimpleChannel.deliverPending();
        return mc;
    }

    /** Leaves the world (before a server stop): ClientPlayerNetworkEvent.LoggingOut, then no player, level or screen. */
    public void disconnect() {
        if (f_91074_ == null) return;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_));
        if (f_91080_ != null) { MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(f_91080_)); f_91080_.m_7861_(); }
        f_91080_ = null;
        expectedPlayer = null;
        SimpleChannel.dropPending();
        f_91074_ = null;
        f_91073_ = null;
        connection = null;
    }

    /** The server player the local player mirrors (looked up by UUID, so a respawned player object is followed). */
    public ServerPlayer serverPlayer() {
        if (f_91074_ == null) return null;
        var server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer p = server == null ? null : server.m_6846_().m_11259_(f_91074_.m_20148_());
        return p;
    }

    // ---- accessors the mod calls
    /** setScreen: the old screen gets ScreenEvent.Closing; no screen while dead means the death screen. */
    public void m_91152_(Screen screen) {
        if (screen == null && f_91074_ != null && f_91074_.m_21224_()) screen = new DeathScreen(null, f_91073_.m_6106_().m_5466_());
        // No ScreenEvent.Opening is posted, so unlike Forge no listener can swap or cancel the
        // screen.
        if (f_91080_ != null && f_91080_ != screen) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(f_91080_));
            f_91080_.m_7861_();
        }
        if (f_91080_ == null && screen != null) { mouseX = window.m_85445_() / 2.0; mouseY = window.m_85446_() / 2.0; } // the mouse is released at the centre
        f_91080_ = screen;
        if (screen != null) {
            KeyMapping.releaseAll();
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    /** getWindow */
    public Window m_91268_() { return window; }

    /** renderBuffers */
    public RenderBuffers m_91269_() { return renderBuffers; }

    /** getConnection */
    public ClientPacketListener m_91403_() { return connection; }

    /** getTextureManager */
    public TextureManager m_91097_() { return textureManager; }

    /** getResourceManager */
    public ResourceManager m_91098_() { return resourceManager; }

    /** getSoundManager */
    public SoundManager m_91106_() { return soundManager; }

    public boolean isKeyDown(int glfwKey) { return keysDown.contains(glfwKey); }

    /** A chat line (or, with overlay, the action bar) for the local player; the server's messages to this player come here too. */
    public void receiveMessage(Component message, boolean overlay) {
        messages.add((overlay ? "[action bar] " : "[chat] ") + message.getString());
        if (overlay) { overlayMessage = message; overlayTime = 60; }
    }

    /** The server's messages to the local player (ServerPlayer.messages) move into the client's log. */
    private void drainServerMessages() {
        ServerPlayer sp = serverPlayer();
        if (sp == null) return;
        for (ServerPlayer.Message m : sp.messages) receiveMessage(m.text(), m.overlay());
        sp.messages.clear();
    }

    /** The chat and action-bar lines since the last call. */
    public List<String> takeMessages() {
        drainServerMessages();
        List<String> out = new ArrayList<>(messages);
        messages.clear();
        return out;
    }

    // ---- the client tick
    /** One client tick: sync from the server, ClientTickEvent START, crosshair pick, screen tick, the game's key handling, death screen, END. */
    public void tick() {
        if (f_91074_ == null) return;
        ServerPlayer sp = serverPlayer();
        if (sp == null) return;
        f_91074_.syncFrom(sp);
        f_91073_.syncPlayers();
        drainServerMessages();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (rightClickDelay > 0) rightClickDelay--;
        pick(sp);
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91080_ == null) handleKeybinds(sp);
        else { destroyPos = null; destroyProgress = 0; }
        boolean dead = f_91074_.m_21224_();
        if (dead && !wasDead) m_91152_(null); // no screen while dead = the death screen
        else if (!dead && (f_91080_ instanceof DeathScreen || f_91080_ instanceof DeathScreen.TitleConfirmScreen)) m_91152_(null);
        wasDead = dead;
        if (overlayTime > 0 && --overlayTime == 0) overlayMessage = null;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The crosshair target from the player's eyes along the look: the nearest entity within 3 blocks (6 in creative) before any block, else the block within 4.5 (5). */
    private void pick(ServerPlayer sp) {
        boolean creative = sp.m_7500_();
        double blockReach = creative ? 5.0 : 4.5, entityReach = creative ? 6.0 : 3.0;
        Vec3 eye = sp.m_146892_(), look = sp.m_20154_();
        Vec3 end = eye.m_82549_(look.m_82490_(Math.max(blockReach, entityReach)));
        BlockHitResult block = sp.m_9236_().m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(blockReach)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, sp));
        double best = block.m_6662_() == HitResult.Type.MISS ? entityReach : Math.min(entityReach, block.m_82450_().m_82554_(eye));
        EntityHitResult hit = ProjectileUtil.m_37287_(sp, eye, end, sp.m_20191_().m_82369_(look.m_82490_(entityReach)).m_82400_(1), e -> e.m_6087_() && !e.m_5833_(), best * best);
        f_91077_ = hit != null ? hit : block;
    }

    /** The game's own key handling: sneak/sprint keys set those states when they change; use and attack (the use goes to the server player's item use). */
    private void handleKeybinds(ServerPlayer sp) {
        boolean sneak = f_91066_.f_92090_.m_90857_(), sprint = f_91066_.f_92091_.m_90857_();
        if (sneak != sneakKey) sp.m_20260_(sneakKey = sneak);
        if (sprint != sprintKey) sp.m_6858_(sprintKey = sprint);
        KeyMapping use = f_91066_.f_92095_, attack = f_91066_.f_92096_;
        if (sp.m_6117_()) {
            if (!use.m_90857_()) sp.m_5810_();
            while (attack.m_90859_()) { }
            while (use.m_90859_()) { }
        } else {
            while (attack.m_90859_()) startAttack(sp);
            while (use.m_90859_()) startUseItem(sp);
        }
        if (use.m_90857_() && rightClickDelay == 0 && !sp.m_6117_()) startUseItem(sp);
        continueAttack(sp, attack.m_90857_());
    }

    private boolean interactionCancelled(int button, KeyMapping key, InteractionHand hand, ServerPlayer sp) {
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(button, key, hand);
        if (!MinecraftForge.EVENT_BUS.post(event)) return false;
        if (event.shouldSwingHand()) sp.m_6674_(hand);
        return true;
    }

    private void startUseItem(ServerPlayer sp) {
        rightClickDelay = 4;
        for (InteractionHand hand : InteractionHand.values()) {
            if (interactionCancelled(1, f_91066_.f_92095_, hand, sp)) return;
            ItemStack stack = sp.m_21120_(hand);
            if (stack.m_41619_()) continue;
            // Only the item's own use; the game first tries the aimed entity, then the aimed
            // block.
            InteractionResultHolder<ItemStack> result = stack.m_41682_(sp.m_9236_(), sp, hand);
            if (result.m_19089_().m_19077_()) {
                if (result.m_19095_() != stack) sp.m_21008_(hand, result.m_19095_());
                return;
            }
        }
    }

    private void startAttack(ServerPlayer sp) {
        if (interactionCancelled(0, f_91066_.f_92096_, InteractionHand.MAIN_HAND, sp)) return;
        // A swing at nothing sets no 10-tick miss delay, as the game does outside creative.
        if (f_91077_ instanceof EntityHitResult hit) sp.m_5706_(hit.m_82443_());
        sp.m_6674_(InteractionHand.MAIN_HAND);
    }

    /** Mining the aimed block while attack is held: each tick adds break speed / hardness / 30; a full bar posts BlockEvent.BreakEvent and, unless cancelled, breaks the block (drops unless creative). */
    private void continueAttack(ServerPlayer sp, boolean held) {
        if (!held || !(f_91077_ instanceof BlockHitResult hit) || hit.m_6662_() == HitResult.Type.MISS) { destroyPos = null; destroyProgress = 0; return; }
        if (interactionCancelled(0, f_91066_.f_92096_, InteractionHand.MAIN_HAND, sp)) return;
        BlockPos pos = hit.m_82425_();
        if (!pos.equals(destroyPos)) { destroyPos = pos; destroyProgress = 0; }
        BlockState state = sp.m_9236_().m_8055_(pos);
        if (state.m_60795_()) return;
        float hardness = state.m_60800_(sp.m_9236_(), pos);
        if (hardness < 0 && !sp.m_7500_()) return;
        float speed = sp.m_7500_() || hardness == 0 ? Float.MAX_VALUE : sp.getDigSpeed(state, pos);
        // Always /30; the game uses /100 when the tool cannot harvest the block. Speed 1, hardness
        // 1.5: about 0.022 a tick, 45 ticks.
        if (speed > 0) destroyProgress += speed == Float.MAX_VALUE ? 1.0f : speed / hardness / 30.0f;
        sp.m_6674_(InteractionHand.MAIN_HAND);
        if (destroyProgress >= 1.0f) {
            destroyPos = null;
            destroyProgress = 0;
            Level level = sp.m_9236_();
            // Drops unless creative; the game drops only when the tool can harvest the block.
            if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, sp))) level.m_46953_(pos, !sp.m_7500_(), sp);
        }
    }

    // ---- input from the launcher
    /** A key goes down: to the open screen, else to the key mappings (1-9 pick the hotbar slot, F1 hides the GUI). */
    public void pressKey(int glfwKey) {
        keysDown.add(glfwKey);
        if (f_91080_ != null) { f_91080_.m_7933_(glfwKey, 0, mods()); return; }
        if (glfwKey == 290) f_91066_.f_92062_ = !f_91066_.f_92062_;
        ServerPlayer sp = serverPlayer();
        // GLFW 49-57 are keys 1-9, so 51 picks slot 2; the game reads its rebindable hotbar
        // mappings.
        if (glfwKey >= 49 && glfwKey <= 57 && sp != null) sp.m_150109_().f_35977_ = glfwKey - 49;
        InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(glfwKey);
        KeyMapping.set(key, true);
        KeyMapping.click(key);
    }

    /** A key comes up: the key mappings let go of it, and the open screen gets the release. */
    public void releaseKey(int glfwKey) {
        keysDown.remove(glfwKey);
        KeyMapping.set(InputConstants.Type.KEYSYM.m_84895_(glfwKey), false);
        if (f_91080_ != null) f_91080_.m_7920_(glfwKey, 0, mods());
    }

    private int mods() { return (Screen.m_96638_() ? 1 : 0) | (isKeyDown(341) || isKeyDown(345) ? 2 : 0); }

    /** A typed character, to the open screen. */
    public void typeChar(char c) { if (f_91080_ != null) f_91080_.m_5534_(c, mods()); }

    /** A mouse button goes down: with a screen open it is a click there, else the mapping on that button (0 attack, 1 use). */
    public void pressMouse(int button) {
        if (f_91080_ != null) { f_91080_.m_6375_(mouseX, mouseY, button); return; }
        // No InputEvent.MouseButton.Pre is posted, so unlike Forge no listener can cancel the
        // click.
        InputConstants.Key key = InputConstants.Type.MOUSE.m_84895_(button);
        KeyMapping.set(key, true);
        KeyMapping.click(key);
    }

    /** A mouse button comes up. */
    public void releaseMouse(int button) {
        KeyMapping.set(InputConstants.Type.MOUSE.m_84895_(button), false);
        if (f_91080_ != null) f_91080_.m_6348_(mouseX, mouseY, button);
    }

    /** A left click at a GUI position (press and release). */
    public void click(double x, double y) {
        moveMouse(x, y);
        pressMouse(0);
        releaseMouse(0);
    }

    /** The mouse moves to a GUI position. */
    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ != null) f_91080_.m_94757_(x, y);
    }

    /** The mouse wheel: to the open screen, else InputEvent.MouseScrollingEvent and, unless cancelled, the hotbar slot. */
    public void scroll(double delta) {
        if (f_91080_ != null) { f_91080_.m_6050_(mouseX, mouseY, delta); return; }
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta, mouseX, mouseY))) return;
        ServerPlayer sp = serverPlayer();
        if (sp == null || sp.m_5833_() || delta == 0) return;
        Inventory inv = sp.m_150109_();
        // Positive delta moves left, wrapping slot 0 to 8; any non-zero delta is a full step,
        // where the game sums fractional scrolls.
        inv.f_35977_ = Math.floorMod(inv.f_35977_ - (int) Math.signum(delta), 9);
    }

    // ---- the frame
    /**
     * One frame: RenderTickEvent START, the entities (within 64 blocks, the local player only in third person -- never here),
     * RenderLevelStageEvent AFTER_PARTICLES, the HUD and RenderGuiEvent.Post, the screen between ScreenEvent.Render.Pre/Post,
     * RenderTickEvent END. Everything drawn is kept in {@link #frame}.
     */
    public void renderFrame() {
        frame.clear();
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, PARTIAL_TICK));
        if (f_91074_ != null && f_91073_ != null) {
            Camera camera = gameRenderer.m_109153_();
            camera.setup(f_91074_.m_20299_(PARTIAL_TICK), f_91074_.m_146908_(), f_91074_.m_146909_());
            PoseStack pose = new PoseStack();
            pose.m_252781_(Axis.f_252529_.m_252977_(camera.m_90589_()));
            pose.m_252781_(Axis.f_252436_.m_252977_(camera.m_90590_() + 180.0f));
            MultiBufferSource.BufferSource buffers = renderBuffers.m_110104_();
            Vec3 cam = camera.m_90583_();
            for (Entity e : f_91073_.m_104735_()) {
                // Fixed 64-block radius; the game culls by frustum and each entity's render
                // distance.
                if (e.m_20280_(f_91074_) > 64 * 64) continue; // the local player too, as in third person
                double x = e.f_19854_ + (e.m_20185_() - e.f_19854_) * PARTIAL_TICK;
                double y = e.f_19855_ + (e.m_20186_() - e.f_19855_) * PARTIAL_TICK;
                double z = e.f_19856_ + (e.m_20189_() - e.f_19856_) * PARTIAL_TICK;
                entityRenderDispatcher.m_114384_(e, x - cam.f_82479_, y - cam.f_82480_, z - cam.f_82481_, e.m_146908_(), PARTIAL_TICK, pose, buffers, FULL_BRIGHT);
            }
            buffers.m_109911_();
            // Only this stage is posted; the game posts the other RenderLevelStageEvent stages
            // too.
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, pose, PARTIAL_TICK, camera));
            buffers.m_109911_();
            GuiGraphics g = new GuiGraphics(this, buffers);
            frame.phase = "hud";
            if (!f_91066_.f_92062_ && overlayMessage != null) {
                String s = overlayMessage.getString();
                g.m_280614_(f_91062_, overlayMessage, window.m_85445_() / 2 - f_91062_.m_92895_(s) / 2, window.m_85446_() - 68, 0xFFFFFFFF, true);
            }
            // No RenderGuiEvent.Pre comes first, so unlike Forge no listener can cancel the HUD.
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(g, PARTIAL_TICK));
            if (f_91080_ != null) {
                frame.phase = "screen";
                Screen screen = f_91080_;
                if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, g, (int) mouseX, (int) mouseY, PARTIAL_TICK)))
                    screen.m_88315_(g, (int) mouseX, (int) mouseY, PARTIAL_TICK);
                MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, g, (int) mouseX, (int) mouseY, PARTIAL_TICK));
            }
            buffers.m_109911_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, PARTIAL_TICK));
    }

    /** For the launcher's show: the open screen, the last frame's drawn text/blits/items/vertex counts, and the sounds played since the last call. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("screen: ").append(f_91080_ == null ? "none" : f_91080_.getClass().getSimpleName() + " \"" + f_91080_.m_96636_().getString() + "\"").append('\n');
        if (f_91077_ != null) sb.append("crosshair: ").append(f_91077_ instanceof EntityHitResult e ? "entity #" + e.m_82443_().m_19879_()
                : f_91077_ instanceof BlockHitResult b && b.m_6662_() != HitResult.Type.MISS ? "block " + b.m_82425_() : "nothing").append('\n');
        sb.append(frame.describe());
        List<SoundInstance> played = soundManager.played;
        for (int i = soundsShown; i < played.size(); i++) sb.append("  sound ").append(played.get(i).m_7904_()).append('\n');
        soundsShown = played.size();
        return sb.toString();
    }
}
