package com.meiqia.core;

/** Plain stand-in for Meiqia's scheduling rules. */
public enum MQScheduleRule {
    REDIRECT_GROUP
}
