package music.misery.zzyy.cube;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Project configuration for Glide image loader.
 */
@GlideModule
public class MyGlideAppConfig extends AppGlideModule {
}
