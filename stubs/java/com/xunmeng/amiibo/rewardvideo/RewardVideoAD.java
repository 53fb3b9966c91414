// Plain stand-in for Xunmeng's ad SDK (Amiibo): only what the project calls (the type alone).
package com.xunmeng.amiibo.rewardvideo;

public class RewardVideoAD {
}
