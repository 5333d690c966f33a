/*
 * Declares no view id constants; this class has no members.
 */
package music.misery.zzyy.cube;

public final class R$id {}
