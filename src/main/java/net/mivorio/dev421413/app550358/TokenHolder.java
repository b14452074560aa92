/*
 * Holds one shared ConstructorToken, built once when the class initializes.
 */
package net.mivorio.dev421413.app550358;

final class TokenHolder {

    public static final ConstructorToken token = new ConstructorToken((byte) 0);

}
