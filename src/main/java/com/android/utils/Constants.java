/*
 * Holds app-wide string constants. UPDATE_DOWNLOAD_URL embeds the AppConfigManager base URL when
 * the class is initialized. FILE_PROVIDER_AUTHORITY is a format string filled with one argument.
 */
package com.android.utils;

import com.android.appconfig.AppConfigManager;
import com.unity3d.player.StringFog;

public class Constants {

    public static final String USER_AGENT = StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String BASE_URL = StringFog.decrypt(new byte[]{},
            new byte[]{});

    public static String mWXFrom = "";
    public static final String UPDATE_DOWNLOAD_URL = StringFog.decrypt(new byte[]{},
            new byte[]{}) + AppConfigManager.getInstance().getBaseUrl() + StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * It is not final, so other code may reassign it after initialization.
     */
    public static String FILE_PROVIDER_AUTHORITY = String.format(StringFog.decrypt(new byte[]{},
            new byte[]{}), StringFog.decrypt(new byte[]{},
            new byte[]{}));
}
