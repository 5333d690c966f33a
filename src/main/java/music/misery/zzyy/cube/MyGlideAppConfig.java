package music.misery.zzyy.cube;

import j6.a_2;

/**
 * Project configuration for Glide image loader.
 */
public class MyGlideAppConfig extends a_2 {
}
