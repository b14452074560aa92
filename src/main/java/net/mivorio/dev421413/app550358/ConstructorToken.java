/*
 * Stateless token that only package code can build, through the byte-marker constructor.
 */
package net.mivorio.dev421413.app550358;

public final class ConstructorToken {

    private ConstructorToken() {

    }

    ConstructorToken(final byte marker) {
        this();
    }

}
