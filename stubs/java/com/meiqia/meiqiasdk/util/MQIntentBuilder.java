package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

/** Plain stand-in for Meiqia's chat intent builder: the chat screen with the client's id, info and group. */
public class MQIntentBuilder {
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> info) {
        intent.putExtra("clientInfo", info);
        return this;
    }

    public MQIntentBuilder updateClientInfo(HashMap<String, String> info) {
        intent.putExtra("updateClientInfo", info);
        return this;
    }

    public MQIntentBuilder setScheduledGroup(String groupId) {
        intent.putExtra("scheduledGroup", groupId);
        return this;
    }

    public MQIntentBuilder setScheduleRule(MQScheduleRule rule) {
        intent.putExtra("scheduleRule", rule.name());
        return this;
    }

    public Intent build() {
        return intent;
    }
}
