package backend;

import com.appbox.baseutils.AesUtils;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Back end stand-in routes for com.android.utils jobs with screens.
 * - Remote config: a POST whose JSON body holds the app's facts AES-encrypted under its one (hidden) key. The answer
 *   holds the config, AES-encrypted, under the same key: every switch at its plain setting, no notice, and the
 *   package and version it was asked for.
 * - Update check: a GET on the app's package name (then the channel). The field names the caller reads are hidden
 *   (empty) in this copy, so one value under "" stands for status, message, file name and address: the stand-in
 *   answers the forced-update status, which is hidden (empty) too.
 * - Download: a GET on download/NAME answers that file, 256 KiB made from its name.
 */
final class ScreenRoutes implements BackendServer.Route {
    static final String DOWNLOAD = "/download/";

    @Override
    public BackendServer.Answer answer(BackendServer.Request request) throws Exception {
        if ("POST".equals(request.method)) {
            JSONObject facts;
            String key;
            try {
                JSONObject asked = new JSONObject(request.body);
                Iterator<String> keys = asked.keys();
                key = keys.next();
                facts = asked.length() == 1 ? new JSONObject(AesUtils.ጼ(asked.getString(key))) : null;
            } catch (Exception notTheConfigRequest) {
                return null;
            }
            if (facts == null || !facts.has("package")) {
                return null;
            }
            JSONObject config = new JSONObject();
            config.put("location_flag", false).put("sm_flag", true).put("td_flag", true).put("vv_flag", true)
                    .put("hs_flag", true).put("ck_flag", false).put("tly_flag", false).put("dir_flag", false)
                    .put("req_perm_flag", false).put("forbid_screen", false).put("ysdk_flag", true)
                    .put("notice_content", "").put("notice_delay", 0).put("per_dialog_delay", 0)
                    .put("package", facts.optString("package")).put("version", facts.optString("version"));
            return BackendServer.Answer.json(new JSONObject().put(key, AesUtils.ᜎ(config.toString())).toString());
        }
        if (!"GET".equals(request.method)) {
            return null;
        }
        if (request.path.startsWith(DOWNLOAD)) {
            byte[] name = request.path.substring(DOWNLOAD.length()).getBytes(StandardCharsets.UTF_8);
            byte[] file = new byte[256 * 1024];
            for (int i = 0; i < file.length; i++) {
                file[i] = name.length == 0 ? 0 : name[i % name.length];
            }
            return new BackendServer.Answer(200, "application/vnd.android.package-archive", file);
        }
        if (request.path.matches("/[A-Za-z]\\w*(\\.\\w+)+[^/]*")) {
            return BackendServer.Answer.json(new JSONObject().put("", "").toString());
        }
        return null;
    }
}
