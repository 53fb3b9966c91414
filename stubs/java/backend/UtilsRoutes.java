package backend;

import com.appbox.baseutils.AesUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;

/**
 * Back end stand-in routes for com.android.utils jobs without screens: the OAID certificate (a GET on the bare
 * address). It answers code 1 and the certificate for the asking host, Base64 then AES as the caller unpacks it.
 */
final class UtilsRoutes implements BackendServer.Route {
    @Override
    public BackendServer.Answer answer(BackendServer.Request request) throws Exception {
        if (!"GET".equals(request.method) || !"/".equals(request.path)) {
            return null;
        }
        List<String> host = request.headers.get("Host");
        String subject = "oaid-cert " + (host == null ? "" : host.get(0)) + " " + request.query;
        String pem = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getEncoder().encodeToString(subject.getBytes(StandardCharsets.UTF_8))
                + "\n-----END CERTIFICATE-----\n";
        JSONObject answer = new JSONObject();
        answer.put("code", 1);
        answer.put("data", AesUtils.ᜎ(Base64.getEncoder().encodeToString(pem.getBytes(StandardCharsets.UTF_8))));
        return BackendServer.Answer.json(answer.toString());
    }
}
