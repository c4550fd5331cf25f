/*
 * Abstract base for parsed packets; WordReference checks that its first packet's type is
 * DICTIONARY before listing translations.
 */
package com.lanrotra.lang;

public abstract class WordReferencePacket {

    protected PacketTypes PacketType;

    public PacketTypes getPacketType() {
        return PacketType;
    }

    public void setPacketType(PacketTypes PacketType) {
        this.PacketType = PacketType;
    }

}
