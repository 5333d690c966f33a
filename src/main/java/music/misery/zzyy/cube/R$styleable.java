/*
 * Holds two constant int arrays of attribute resource ids, appAttrs and gravityAttrs, read as
 * styleable attribute sets.
 */
package music.misery.zzyy.cube;

public final class R$styleable {
    public static final int[] appAttrs = {2130969218, 2130969219, 2130969609, 2130969635, 2130969636, 2130969637,
            2130969816, 2130969860, 2130969878};
    public static final int[] gravityAttrs = {16842927, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
            2130969108, 2130969109, 2130969110, 2130969247, 2130969362};
}
