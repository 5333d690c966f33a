/*
 * Declares no animation resource ids; this class has no members.
 */
package music.misery.zzyy.cube;

public final class R$anim {}
