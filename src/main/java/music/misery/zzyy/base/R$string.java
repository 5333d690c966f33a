/*
 * Empty final class in the base package that declares no members at all.
 */
package music.misery.zzyy.base;

public final class R$string {
}
