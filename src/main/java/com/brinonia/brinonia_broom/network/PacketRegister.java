/*
 * Registers each custom network payload with NeoForge, pairing its type id, its stream codec for
 * encoding and decoding, and its handler. playToServer entries are payloads a client may send, and
 * playToClient entries are payloads the server sends. register must be passed the
 * RegisterPayloadHandlersEvent.
 */
package com.brinonia.brinonia_broom.network;

import com.brinonia.brinonia_broom.network.packet.C2SBroomActionPacket;
import com.brinonia.brinonia_broom.network.packet.C2SBroomSyncPacket;
import com.brinonia.brinonia_broom.network.packet.C2SChangeModePacket;
import com.brinonia.brinonia_broom.network.packet.C2SDismountPacket;
import com.brinonia.brinonia_broom.network.packet.C2SModKeyPacket;
import com.brinonia.brinonia_broom.network.packet.S2CBroomSyncPacket;
import com.brinonia.brinonia_broom.network.packet.S2CConfigSyncPacket;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketRegister {
    
    /**
     * Both sides register under this version, so changing it makes the payloads incompatible with
     * peers still using "1".
     */
    private static final String PROTOCOL_VERSION = "1";

    public static void register(final RegisterPayloadHandlersEvent event) {
        // Every payload below goes through this one versioned registrar.
        final PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);

        // C2S
        registrar.playToServer(
                C2SModKeyPacket.TYPE,
                C2SModKeyPacket.STREAM_CODEC,
                C2SModKeyPacket::handle
        );

        registrar.playToServer(
                C2SBroomSyncPacket.TYPE,
                C2SBroomSyncPacket.STREAM_CODEC,
                C2SBroomSyncPacket::handle
        );

        registrar.playToServer(
                C2SDismountPacket.TYPE,
                C2SDismountPacket.STREAM_CODEC,
                C2SDismountPacket::handle
        );

        registrar.playToServer(
                C2SChangeModePacket.TYPE,
                C2SChangeModePacket.STREAM_CODEC,
                C2SChangeModePacket::handle
        );

        // S2C
        registrar.playToClient(
                S2CBroomSyncPacket.TYPE,
                S2CBroomSyncPacket.STREAM_CODEC,
                S2CBroomSyncPacket::handle
        );

        registrar.playToClient(
                S2CConfigSyncPacket.TYPE,
                S2CConfigSyncPacket.STREAM_CODEC,
                S2CConfigSyncPacket::handle
        );

        // BellItem.use sends this packet; it is a client-to-server payload even though it follows
        // the S2C group.
        registrar.playToServer(
                C2SBroomActionPacket.TYPE,
                C2SBroomActionPacket.STREAM_CODEC,
                C2SBroomActionPacket::handle
        );
    }

}
