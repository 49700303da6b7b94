package com.jalraren.domain.model

import kotlinx.serialization.Serializable

/** An MCP server the user added in settings. */
@Serializable
data class McpServerConfig(
    @JvmField val id: String,
    @JvmField val name: String,
    /** The server's streamable-HTTP endpoint. */
    @JvmField val url: String,
    @JvmField val enabled: Boolean = false,
    /** Tools of this server that are left out of the agent's tool list. */
    @JvmField val disabledTools: Set<String> = emptySet(),
    /** Connect this server by itself at start and whenever the settings change. */
    @JvmField val autoConnect: Boolean = false,
) {
    /** A server can only be connected once it has an address. */
    fun isValid(): Boolean = url.isNotBlank()

    /**
     * Bits 1 to 5 have the values 2, 4, 8, 16 and 32. A clear bit takes the argument, so a cleared
     * name, url or disabledTools bit with a null argument throws at `!!`. For example, keepMask 61
     * (32+16+8+4+1) replaces only name.
     */
    companion object {
        /**
         * Copy for Java callers: a set bit of [keepMask] keeps the current value of that field
         * (bit 0 id, which is always kept, bit 1 name, ... bit 5 autoConnect).
         */
        @JvmStatic
        fun copy(
            config: McpServerConfig,
            name: String?,
            url: String?,
            enabled: Boolean,
            disabledTools: Set<String>?,
            autoConnect: Boolean,
            keepMask: Int,
        ): McpServerConfig = McpServerConfig(
            config.id,
            if (keepMask and 2 != 0) config.name else name!!,
            if (keepMask and 4 != 0) config.url else url!!,
            if (keepMask and 8 != 0) config.enabled else enabled,
            if (keepMask and 16 != 0) config.disabledTools else disabledTools!!,
            if (keepMask and 32 != 0) config.autoConnect else autoConnect,
        )
    }
}
