package com.lanrotra.lang;

/**
 * Kinds of parsed response sections; every translation packet is a DICTIONARY.
 */
public enum PacketTypes {
    DICTIONARY
}
