package com.g.is;

import android.content.Context;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerResult;

import java.util.Map;

/**
 * Small working replacement for the report engine: builds each event from its name, its parameters, the set-up
 * values and the app's controller, and hands it to the log producer (the Aliyun stand-in). onEvent batches,
 * onEventNow sends at once; a failed send goes to the controller.
 */
public class AppReportEngine {
    private static AppReportEngine engine;

    private final CBuilder config;
    private final LogProducerClient client;

    private AppReportEngine(CBuilder config) {
        this.config = config;
        this.client = new LogProducerClient(config.project, config.logStoreName, (resultCode, reqId, errorMessage, logBytes, compressed) -> {
            if (resultCode != LogProducerResult.LOG_PRODUCER_OK.ordinal() && config.controller != null) {
                config.controller.setLogProducerClientError(resultCode, logBytes, errorMessage, reqId);
            }
        });
    }

    public static synchronized void initialize(Context context, CBuilder builder) {
        AConfig.context = context.getApplicationContext();
        engine = new AppReportEngine(builder);
    }

    public static synchronized AppReportEngine getAppReportEngine() {
        return engine;
    }

    public void onEvent(String eventName, Map<String, String> params) {
        client.addLog(build(eventName, params), 0);
    }

    public void onEventNow(String eventName, Map<String, String> params) {
        client.addLog(build(eventName, params), 1);
    }

    private Log build(String eventName, Map<String, String> params) {
        Log log = new Log();
        log.putContent("event", eventName);
        log.putContent("time", String.valueOf(System.currentTimeMillis()));
        log.putContent("channel", config.channel);
        log.putContent("sdk_version", config.sdkversion);
        log.putContent("device_id", AConfig.getDeviceID());
        log.putContent("package", AConfig.getPackageName());
        AppCustomController controller = config.controller;
        if (controller != null) {
            log.putContent("oaid", controller.getOaid());
            log.putContent("sm_id", controller.getSmId());
            UserInfo user = controller.getUserInfo();
            if (user != null) {
                log.putContent("user_id", user.getUserId());
            }
        }
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                log.putContent(param.getKey(), param.getValue());
            }
        }
        if (config.debug) {
            android.util.Log.d("AppReportEngine", eventName + " " + log.getContent());
        }
        return log;
    }

    /** The engine's set-up values. */
    public static class CBuilder {
        String channel;
        boolean debug;
        String project;
        String logStoreName;
        String sdkversion;
        AppCustomController controller;

        public CBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public CBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CBuilder setProject(String project) {
            this.project = project;
            return this;
        }

        public CBuilder setLogStoreName(String logStoreName) {
            this.logStoreName = logStoreName;
            return this;
        }

        public CBuilder setSdkversion(String sdkversion) {
            this.sdkversion = sdkversion;
            return this;
        }

        public CBuilder setAppCustomController(AppCustomController controller) {
            this.controller = controller;
            return this;
        }
    }
}
