// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.replace;

public interface ISplashRewardListener {
}
