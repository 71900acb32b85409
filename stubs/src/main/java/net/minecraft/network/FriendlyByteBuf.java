// Stand-in for Minecraft's FriendlyByteBuf (host not available here): only the members this mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** Packet data over a netty ByteBuf: its plain reads/writes plus varints, strings, UUIDs and components.
 *  Bad data: IllegalArgumentException when writing, IllegalStateException when reading (netty-codec is not here). */
public class FriendlyByteBuf {
    private static final int MAX_STRING = 32767;
    private final ByteBuf source;

    /**
     * Minecraft's FriendlyByteBuf extends ByteBuf, so every netty read and write is on it; this
     * stub only wraps a ByteBuf and offers just the methods below.
     */
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public int readableBytes() { return source.readableBytes(); }

    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
    public byte readByte() { return source.readByte(); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public long readLong() { return source.readLong(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public double readDouble() { return source.readDouble(); }

    /** writeVarInt: 7 bits a byte, low bits first, high bit = more follows */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            source.writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        source.writeByte(v);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = source.readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    /** writeUtf(text) */
    public FriendlyByteBuf m_130070_(String text) { return m_130072_(text, MAX_STRING); }

    /** writeUtf(text, maxLength): varint byte count, then UTF-8 bytes */
    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        // Only the character count is checked here; Minecraft also rejects text whose UTF-8 bytes
        // run past the encoded limit derived from maxLength.
        if (text.length() > maxLength) throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf() */
    public String m_130277_() { return m_130136_(MAX_STRING); }

    /** readUtf(maxLength) */
    public String m_130136_(int maxLength) {
        int len = m_130242_();
        if (len > maxLength * 4) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 4 + ")");
        if (len < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        if (len > source.readableBytes()) throw new IllegalStateException("Not enough bytes for a string of " + len + " bytes");
        byte[] bytes = new byte[len];
        source.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    /** writeCollection: varint count, then each element */
    public <T> void m_236828_(Collection<T> items, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(items.size());
        for (T t : items) writer.accept(this, t);
    }

    /** readList */
    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        int n = m_130242_();
        List<T> list = new ArrayList<>(Math.min(n, 65536));
        for (int i = 0; i < n; i++) list.add(reader.apply(this));
        return list;
    }

    /** writeComponent: contents (literal text or translation key + arguments), style, then the siblings */
    public FriendlyByteBuf m_130083_(Component c) {
        // This binary layout is the stub's own and does not follow the form in which Minecraft
        // writes components, so only this stub's readComponent reads it back.
        if (c.m_214077_() instanceof TranslatableContents t) {
            writeByte(1).m_130070_(t.m_237508_());
            m_130130_(t.getArgs().length);
            for (Object a : t.getArgs()) m_130083_(a instanceof Component ac ? ac : Component.literal(String.valueOf(a)));
        } else {
            // Contents that are neither literal nor translatable go out as empty text in this
            // stub, so they come back as an empty literal.
            writeByte(0).m_130070_(c.m_214077_() instanceof LiteralContents l ? l.text() : "");
        }
        Style s = c.getStyle();
        source.writeInt(s.getColor() == null ? -1 : s.getColor().getValue());
        writeFlag(s.bold()); writeFlag(s.italic()); writeFlag(s.underlined()); writeFlag(s.strikethrough()); writeFlag(s.obfuscated());
        writeBoolean(s.m_131182_() != null);
        if (s.m_131182_() != null) m_130130_(s.m_131182_().action().ordinal()).m_130070_(s.m_131182_().value());
        m_236828_(c.getSiblings(), FriendlyByteBuf::m_130083_);
        return this;
    }

    /** readComponent */
    public Component m_130238_() {
        MutableComponent c;
        if (readByte() == 1) {
            String key = m_130277_();
            Object[] args = new Object[m_130242_()];
            for (int i = 0; i < args.length; i++) args[i] = m_130238_();
            c = Component.m_237110_(key, args);
        } else {
            c = Component.literal(m_130277_());
        }
        int color = source.readInt();
        Boolean bold = readFlag(), italic = readFlag(), underlined = readFlag(), strike = readFlag(), obf = readFlag();
        ClickEvent click = readBoolean() ? new ClickEvent(ClickEvent.Action.values()[m_130242_()], m_130277_()) : null;
        c.setStyle(new Style(color < 0 ? null : TextColor.fromRgb(color), bold, italic, underlined, strike, obf, click));
        for (Component s : m_236845_(FriendlyByteBuf::m_130238_)) c.m_7220_(s);
        return c;
    }

    private void writeFlag(Boolean b) { source.writeByte(b == null ? 2 : b ? 1 : 0); }
    private Boolean readFlag() { byte b = source.readByte(); return b == 2 ? null : b == 1; }
}
