// Stand-in for Minecraft's EntityDataSerializers (host not available here): only the members this mod calls.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class EntityDataSerializers {
    /** INT (as a varint) */
    public static final EntityDataSerializer<Integer> f_135028_ = of(FriendlyByteBuf::m_130130_, FriendlyByteBuf::m_130242_);
    /** OPTIONAL_UUID (presence flag, then the UUID) */
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = of(
            (buf, v) -> { buf.writeBoolean(v.isPresent()); v.ifPresent(buf::m_130077_); },
            buf -> buf.readBoolean() ? Optional.of(buf.m_130259_()) : Optional.empty());

    private static <T> EntityDataSerializer<T> of(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader) {
        return new EntityDataSerializer<>() {
            public void write(FriendlyByteBuf buf, T value) { writer.accept(buf, value); }
            public T read(FriendlyByteBuf buf) { return reader.apply(buf); }
        };
    }
}
