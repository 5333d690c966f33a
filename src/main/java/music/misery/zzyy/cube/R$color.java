/*
 * Declares no color resource ids; this class has no members.
 */
package music.misery.zzyy.cube;

public final class R$color {}
