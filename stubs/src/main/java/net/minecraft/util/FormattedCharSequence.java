// Stand-in for Minecraft's FormattedCharSequence (host not available here): only the members this mod calls.
package net.minecraft.util;

/** A run of styled characters, handed one by one to a sink (which may stop the walk by answering false). */
@FunctionalInterface
public interface FormattedCharSequence {
    /** EMPTY */
    FormattedCharSequence f_13691_ = sink -> true;

    /** accept */
    boolean m_13731_(FormattedCharSink sink);
}
